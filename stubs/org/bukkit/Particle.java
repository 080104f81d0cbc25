// Stand-in for the server (Bukkit API): particle kinds (names before 1.20.5) and dust options
package org.bukkit;

public enum Particle {
    BLOCK_DUST, CLOUD, CRIT, CRIT_MAGIC, ENCHANTMENT_TABLE, EXPLOSION_HUGE, EXPLOSION_LARGE, FALLING_DUST, FIREWORKS_SPARK,
    FLAME, HEART, ITEM_CRACK, LAVA, NOTE, PORTAL, REDSTONE, SLIME, SMOKE_LARGE, SMOKE_NORMAL, SNOW_SHOVEL, SPELL_WITCH,
    VILLAGER_HAPPY, WATER_BUBBLE, WATER_DROP, WATER_SPLASH;

    public static class DustOptions {
        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) { this.color = color; this.size = size; }
        public float getSize() { return size; }
    }
}
