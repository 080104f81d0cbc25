package se.pelnetra.procosmetics.nms;

import org.bukkit.World;
import org.bukkit.entity.Entity;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.util.McVersion;
import se.pelnetra.procosmetics.util.VersionUtil;

/**
 * <b>Description:</b>
 * Picks the version adapters for the running server and creates its packet entities.
 */
public class NMSEntityManager {

    private final AbstractNMSPlayer entitySpawner;
    private final Class<?> entityClass;

    public NMSEntityManager(ProCosmetics plugin) {
        this.entitySpawner = (AbstractNMSPlayer) newInstance(findAdapter("NMSPlayer"), new Class<?>[0]);
        // Null on versions that have no packet entity adapter.
        this.entityClass = findAdapter("NMSEntity");
    }

    /**
     * Returns the adapter class of the given name from the package of the server's version, or
     * else from the newest older package that has it; null when none has it.
     */
    static Class<?> findAdapter(String name) {
        McVersion[] versions = McVersion.values();
        for (int i = versions.length - 1; i >= 0; i--) {
            if (VersionUtil.isAtLeast(versions[i])) {
                try {
                    return Class.forName(ProCosmetics.class.getPackageName() + "." + versions[i].name() + "." + name);
                } catch (ClassNotFoundException e) {
                    // This version has no such adapter: the next older one is tried.
                }
            }
        }
        return null;
    }

    private static Object newInstance(Class<?> clazz, Class<?>[] types, Object... args) {
        try {
            return clazz.getConstructor(types).newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public AbstractNMSPlayer getEntitySpawner() {
        return entitySpawner;
    }

    /**
     * Creates an entity of the type that is not yet shown to anyone.
     */
    public AbstractNMSEntity createEntity(World world, NMSEntityType type) {
        return (AbstractNMSEntity) newInstance(entityClass, new Class<?>[] {World.class, NMSEntityType.class}, world, type);
    }

    /**
     * Wraps an entity that exists in the world.
     */
    public AbstractNMSEntity wrap(Entity entity) {
        return (AbstractNMSEntity) newInstance(entityClass, new Class<?>[] {Entity.class}, entity);
    }
}
