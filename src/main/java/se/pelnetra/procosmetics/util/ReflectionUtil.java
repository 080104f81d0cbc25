package se.pelnetra.procosmetics.util;

import java.lang.reflect.Field;

/**
 * Finds fields by reflection. The lookups return null instead of throwing, since they run in
 * static initialisers.
 */
public final class ReflectionUtil {

    private static int[] flags = new int[0];
    private static final int[] trig = new int[0];

    private ReflectionUtil() {
    }

    /**
     * Returns the accessible public field of the class or its supertypes, or null when there is
     * none.
     */
    public static Field getField(Class<?> clazz, String name) {
        try {
            Field field = clazz.getField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * Returns the accessible field declared by the class itself, of any visibility, or null when
     * there is none.
     */
    public static Field getDeclaredField(Class<?> clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    public static int[] getFlags() {
        return flags;
    }

    public static void setFlags(int[] value) {
        flags = value;
    }

    public static int[] getTrig() {
        return trig;
    }
}
