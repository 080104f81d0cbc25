// Stand-in for the server (Bukkit API): an RGB colour
package org.bukkit;

public final class Color {
    public static final Color WHITE = fromRGB(0xFFFFFF), BLACK = fromRGB(0), RED = fromRGB(0xFF0000), BLUE = fromRGB(0xFF),
        LIME = fromRGB(0xFF00), GRAY = fromRGB(0x808080), ORANGE = fromRGB(0xFFA500), PURPLE = fromRGB(0x800080),
        AQUA = fromRGB(0xFFFF);
    private final int rgb;

    /**
     * Masks off the high bits, where Bukkit's fromRGB throws on a value above 0xFFFFFF.
     */
    private Color(int rgb) { this.rgb = rgb & 0xFFFFFF; }
    public static Color fromRGB(int rgb) { return new Color(rgb); }
    public static Color fromRGB(int r, int g, int b) { return new Color(r << 16 | g << 8 | b); }
    public static Color fromBGR(int b, int g, int r) { return fromRGB(r, g, b); }
    @Override public boolean equals(Object o) { return o instanceof Color c && c.rgb == rgb; }
    @Override public int hashCode() { return rgb; }
    @Override public String toString() { return "Color:" + Integer.toHexString(rgb); }
}
