// Stand-in for the server (Bukkit API): a firework explosion shape
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    /**
     * Only three shapes exist here, while Bukkit's Type also has BURST and CREEPER.
     */
    public enum Type { BALL, BALL_LARGE, STAR }

    private final boolean flicker, trail;
    private final List<Color> colors, fadeColors;
    private final Type type;

    private FireworkEffect(boolean flicker, boolean trail, List<Color> colors, List<Color> fadeColors, Type type) {
        this.flicker = flicker; this.trail = trail; this.colors = colors; this.fadeColors = fadeColors; this.type = type;
    }
    public static Builder builder() { return new Builder(); }
    public Type getType() { return type; }

    public static final class Builder {
        private boolean flicker, trail;
        private final List<Color> colors = new ArrayList<>(), fade = new ArrayList<>();
        private Type type = Type.BALL;

        public Builder flicker(boolean b) { flicker = b; return this; }
        public Builder trail(boolean b) { trail = b; return this; }
        /**
         * A null array or colour throws NullPointerException here, where Bukkit throws
         * IllegalArgumentException.
         */
        public Builder withColor(Color... c) { colors.addAll(List.of(c)); return this; }
        public Builder withFade(Color... c) { fade.addAll(List.of(c)); return this; }
        public Builder with(Type t) { type = t; return this; }
        public FireworkEffect build() {
            if (colors.isEmpty()) throw new IllegalStateException("No colors");
            return new FireworkEffect(flicker, trail, List.copyOf(colors), List.copyOf(fade), type);
        }
    }
}
