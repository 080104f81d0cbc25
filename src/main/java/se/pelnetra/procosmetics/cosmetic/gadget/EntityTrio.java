/*
 * An immutable record of three NMS entity wrappers, plus one static string key that gets a default
 * value when the class initialises.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import se.pelnetra.procosmetics.nms.AbstractNMSEntity;

public record EntityTrio(AbstractNMSEntity first, AbstractNMSEntity second, AbstractNMSEntity third) {

    public AbstractNMSEntity getThird() {
        return third;
    }

    /**
     * Static, so every caller of getKey sees the same value, and setKey replaces it for all of
     * them.
     */
    private static String key;
    public static void setKey(String key) {
        EntityTrio.key = key;
    }
    public static String getKey() {
        return key;
    }
    static {
        if (getKey() == null) setKey("oZieFb");
    }
}
