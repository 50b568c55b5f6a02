// Stand-in for the game and its loader: it starts the mod's entrypoints as fabric.mod.json names
// them, then plays the game's part through commands read on standard input, one a line.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public final class GameHost {
    private static final Map<String, class_1304> SLOTS = Map.of(
            "head", class_1304.field_6169,
            "chest", class_1304.field_6174,
            "legs", class_1304.field_6172,
            "feet", class_1304.field_6166,
            "offhand", class_1304.field_6171);
    private static final String HELP = String.join("\n",
            "commands:",
            "  wear SLOT ITEM MAX DAMAGE   SLOT: head, chest, legs, feet or offhand; MAX 0: takes no damage",
            "  damage SLOT N | remove SLOT | arm left|right",
            "  tick [N] | render [W H] | hide",
            "  menu | click LABEL | slide LABEL PERCENT");

    private final class_310 client = class_310.method_1551();
    private final Map<String, class_1792> items = new HashMap<>();
    private final List<ModMenuApi> modMenuEntrypoints = new ArrayList<>();
    private int ticks;

    public static void main(String[] args) throws Exception {
        GameHost host = new GameHost();
        host.start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            System.out.println(host.run(line));
        }
    }

    /**
     * Puts a player in a world, then does what the loader does: creates each entrypoint class that
     * fabric.mod.json names, and calls the client ones.
     */
    public void start() throws Exception {
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687);

        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(
                GameHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry must be a plain class-name string here, built through its no-argument
        // constructor. Fabric Loader also accepts an object that names an adapter and a value, and
        // it runs any main entrypoints before the client ones.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
            modMenuEntrypoints.add((ModMenuApi) create(name));
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /**
     * Runs one command line and returns what it prints.
     */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            return switch (words[0]) {
                case "wear" -> {
                    int maxDamage = Integer.parseInt(words[3]);
                    class_1792 item = items.computeIfAbsent(words[2], class_1792::new);
                    player().method_5673(slot(words[1]), new class_1799(item, maxDamage, Integer.parseInt(words[4])));
                    yield "worn: " + words[2] + " on " + words[1];
                }
                case "damage" -> {
                    class_1799 stack = player().method_6118(slot(words[1]));
                    stack.method_7974(stack.method_7919() + Integer.parseInt(words[2]));
                    yield words[1] + ": " + stack + " damage " + stack.method_7919() + " of " + stack.method_7936();
                }
                case "remove" -> {
                    player().method_5673(slot(words[1]), class_1799.field_8037);
                    yield "removed " + words[1];
                }
                case "arm" -> {
                    player().setMainArm(words[1].equals("left") ? class_1306.field_6182 : class_1306.field_6183);
                    yield "main arm: " + words[1];
                }
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "render" -> render(words.length > 2 ? Integer.parseInt(words[1]) : class_310.WINDOW_WIDTH,
                        words.length > 2 ? Integer.parseInt(words[2]) : class_310.WINDOW_HEIGHT);
                case "hide" -> {
                    client.field_1690.field_1842 = !client.field_1690.field_1842;
                    yield "hud hidden: " + client.field_1690.field_1842;
                }
                case "menu" -> {
                    class_437 modList = new class_437(class_2561.method_43470("Mods")) {
                    };
                    // Only the first modmenu entrypoint is asked for a config screen, and its
                    // parent is a bare screen titled Mods rather than Mod Menu's own mod list
                    // screen.
                    client.method_1507(modMenuEntrypoints.get(0).getModConfigScreenFactory().create(modList));
                    yield screen();
                }
                case "click" -> {
                    ((class_4185) widget(class_4185.class, words[1])).method_25306();
                    yield screen();
                }
                case "slide" -> {
                    ((class_357) widget(class_357.class, words[1])).setValue(Integer.parseInt(words[2]) / 100.0D);
                    yield screen();
                }
                default -> HELP;
            };
        } catch (RuntimeException exception) {
            return exception + "\n" + HELP;
        }
    }

    private class_746 player() {
        return client.field_1724;
    }

    private static class_1304 slot(String name) {
        class_1304 slot = SLOTS.get(name);
        if (slot == null) {
            throw new IllegalArgumentException("no slot " + name);
        }
        return slot;
    }

    private String tick(int count) {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < count; i++) {
            ticks++;
            // Cleared first so that each tick reports only the sounds its listeners played.
            client.field_1687.sounds().clear();
            // Only END_CLIENT_TICK fires, and only when a tick command asks for it; the game ticks
            // twenty times a second, and Fabric API also fires START_CLIENT_TICK.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            client.field_1687.sounds().forEach(sound -> output.append("tick ").append(ticks)
                    .append(": sound ").append(sound.sound().id()).append(' ').append(sound.category())
                    .append(" volume ").append(sound.volume()).append(" pitch ").append(sound.pitch()).append('\n'));
        }
        return output + "ticked " + count;
    }

    private String render(int width, int height) {
        class_332 context = new class_332(width, height);
        // The HUD is drawn only on command, with a tick counter that offers no methods.
        HudElementRegistry.renderAll(context, new class_9779() {
        });
        return Stream.concat(context.draws().stream().map(Object::toString), Stream.of(context.draws().size() + " draws"))
                .collect(Collectors.joining("\n"));
    }

    private String screen() {
        class_437 screen = client.field_1755;
        if (screen == null || screen.method_25396().isEmpty()) {
            return "screen: " + (screen == null ? "none" : screen.method_25440());
        }
        return screen.method_25396().stream()
                .map(widget -> "[" + widget.x + "," + widget.y + "] " + widget.method_25369())
                .collect(Collectors.joining("\n"));
    }

    private class_339 widget(Class<? extends class_339> type, String label) {
        return client.field_1755.method_25396().stream()
                .filter(widget -> type.isInstance(widget) && widget.method_25369().toString().startsWith(label))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no such widget: " + label));
    }
}
