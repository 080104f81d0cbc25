package se.pelnetra.procosmetics.util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.bukkit.entity.Entity;

/**
 * Remembers the entities the plug-in spawned, so that they can be told apart from others.
 */
public final class EntityMarker {

    private static final Set<Entity> MARKED = Collections.newSetFromMap(new WeakHashMap<>());

    private EntityMarker() {
    }

    public static void mark(Entity entity) {
        MARKED.add(entity);
    }

    public static boolean isMarked(Entity entity) {
        return MARKED.contains(entity);
    }
}
