// Stand-in for Fabric Loader's ClientModInitializer, which no reachable registry serves.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
