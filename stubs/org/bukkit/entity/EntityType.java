// Stand-in for the server (Bukkit API): entity kinds (names before 1.20.5) with their API type
package org.bukkit.entity;

/**
 * Holds only fifteen of Bukkit's entity kinds, each mapped to its API interface.
 */
public enum EntityType {
    PLAYER(Player.class), ARMOR_STAND(ArmorStand.class), DROPPED_ITEM(Item.class), FALLING_BLOCK(FallingBlock.class),
    SNOWBALL(Snowball.class), ENDER_PEARL(EnderPearl.class), FIREBALL(Fireball.class), WITHER_SKULL(WitherSkull.class),
    FIREWORK(Firework.class), PRIMED_TNT(TNTPrimed.class), FISHING_HOOK(FishHook.class), HORSE(Horse.class),
    DONKEY(Donkey.class), SHEEP(Sheep.class), SLIME(Slime.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> c) { entityClass = c; }
    public static EntityType of(Class<?> c) {
        for (EntityType t : values()) if (t.entityClass == c) return t;
        throw new IllegalArgumentException("Cannot spawn an entity for " + c.getName());
    }
}
