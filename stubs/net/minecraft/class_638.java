// Stand-in for the game's ClientWorld (class_638): it plays no sound, it records each one.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_638 {
    private final List<PlayedSound> sounds = new ArrayList<>();

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch, boolean useDistance) {
        sounds.add(new PlayedSound(sound, category, volume, pitch));
    }

    /**
     * The stand-in's own: the sounds played so far, oldest first.
     */
    public List<PlayedSound> sounds() {
        return sounds;
    }

    public record PlayedSound(class_3414 sound, class_3419 category, float volume, float pitch) {
    }
}
