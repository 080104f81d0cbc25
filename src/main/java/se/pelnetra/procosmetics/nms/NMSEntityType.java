package se.pelnetra.procosmetics.nms;

import java.util.Locale;

import net.minecraft.world.entity.EntityTypes;

/**
 * <b>Description:</b>
 * The entity types the plugin creates as packet entities.
 */
public enum NMSEntityType {

    ARMOR_STAND,
    BAT,
    CAT,
    DONKEY,
    GUARDIAN,
    HORSE,
    ITEM,
    RABBIT,
    SLIME,
    SNOWBALL,
    WOLF;

    /**
     * Returns the running version's entity type, looked up by the lower-case name, e.g.
     * "armor_stand".
     */
    public Object getNMSType() {
        return EntityTypes.a(name().toLowerCase(Locale.ROOT)).orElseThrow();
    }
}
