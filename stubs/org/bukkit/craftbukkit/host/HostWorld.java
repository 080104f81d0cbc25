// Stand-in for the server (host runtime): a world of blocks and entities that logs particles, sounds and effects
package org.bukkit.craftbukkit.host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Consumer;

public class HostWorld implements World {
    public record ParticleRecord(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, Object data) {}
    public record SoundRecord(Location location, Object sound, float volume, float pitch) {}

    private record Pos(int x, int y, int z) {}

    private final HostServer server;
    private final String name;
    private final Map<Pos, BlockData> blocks = new HashMap<>();
    private final List<HostEntity> entities = new ArrayList<>();
    private final List<ParticleRecord> particles = new ArrayList<>();
    private final List<SoundRecord> sounds = new ArrayList<>();
    private final List<String> effects = new ArrayList<>();

    public HostWorld(HostServer server, String name) { this.server = server; this.name = name; }
    public HostServer getServer() { return server; }
    @Override public String getName() { return name; }
    public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }
    public List<ParticleRecord> getParticleLog() { return particles; }
    public List<SoundRecord> getSoundLog() { return sounds; }
    public List<String> getEffectLog() { return effects; }
    public void recordEffect(String effect) { effects.add(effect); }
    static String at(Location l) { return l.getX() + " " + l.getY() + " " + l.getZ(); }

    public BlockData getBlockData(int x, int y, int z) {
        BlockData d = blocks.get(new Pos(x, y, z));
        // A block that was never set reads as stone below y 64 and air from y 64 up, in place of
        // the world's generated terrain.
        return d != null ? d.clone() : server.createBlockData(y < 64 ? Material.STONE : Material.AIR);
    }
    public void setBlockData(int x, int y, int z, BlockData data) { blocks.put(new Pos(x, y, z), data.clone()); }
    public Material getType(int x, int y, int z) { BlockData d = blocks.get(new Pos(x, y, z)); return d != null ? d.getMaterial() : y < 64 ? Material.STONE : Material.AIR; }
    @Override public HostBlock getBlockAt(int x, int y, int z) { return new HostBlock(this, x, y, z); }
    @Override public HostBlock getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    public void addEntity(HostEntity e) { if (!entities.contains(e)) entities.add(e); }
    public void removeEntity(HostEntity e) { entities.remove(e); }
    void tick() { for (HostEntity e : List.copyOf(entities)) if (e.isValid()) e.tick(); }
    public List<Entity> getEntities() { return List.copyOf(entities); }
    @Override public List<Player> getPlayers() { return entities.stream().filter(e -> e instanceof Player p && p.isOnline()).map(e -> (Player) e).toList(); }
    public List<Entity> getNearbyEntities(Location l, double x, double y, double z) {
        // An entity's location point is tested against the box around l, whereas Bukkit tests
        // whether the entity's bounding box overlaps that box.
        return entities.stream().filter(e -> Math.abs(e.loc().getX() - l.getX()) <= x && Math.abs(e.loc().getY() - l.getY()) <= y
            && Math.abs(e.loc().getZ() - l.getZ()) <= z).map(e -> (Entity) e).toList();
    }

    public <T extends Entity> T spawn(Location location, Class<T> clazz) { return spawn(location, clazz, null); }
    @Override public <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<T> function) {
        HostEntity e = server.createEntity(this, EntityType.of(clazz), location);
        T t = clazz.cast(e);
        // From 1.20 a fireball or wither skull starts along its spawn direction; it has no gravity or drag (see HostEntity.physics).
        if (server.getMinorVersion() >= 20 && (e.getType() == EntityType.FIREBALL || e.getType() == EntityType.WITHER_SKULL)) e.setVelocity(location.getDirection());
        if (function != null) function.accept(t);
        addEntity(e);
        return t;
    }
    @Override public Item dropItem(Location location, ItemStack item, Consumer<Item> function) {
        return spawn(location, Item.class, i -> {
            i.setItemStack(item);
            if (function != null) function.accept(i);
        });
    }
    @Override public FallingBlock spawnFallingBlock(Location location, BlockData data) { return spawn(location, FallingBlock.class, f -> ((HostEntity) f).setBlockData(data)); }
    /**
     * The legacy data byte is ignored, whereas Bukkit uses it together with the material to pick
     * the block.
     */
    @Override public FallingBlock spawnFallingBlock(Location location, Material material, byte data) { return spawnFallingBlock(location, material.createBlockData()); }

    @Override public void playSound(Location l, Sound sound, float volume, float pitch) { sounds.add(new SoundRecord(l.clone(), sound, volume, pitch)); }
    @Override public void playEffect(Location l, Effect effect, int data) { effects.add(effect + " " + at(l) + " " + data); }
    @Override public <T> void playEffect(Location l, Effect effect, T data) { effects.add(effect + " " + at(l) + " " + data); }
    @Override public void spawnParticle(Particle p, Location l, int count) { spawnParticle(p, l, count, 0, 0, 0, 1, null); }
    @Override public void spawnParticle(Particle p, Location l, int count, double x, double y, double z) { spawnParticle(p, l, count, x, y, z, 1, null); }
    @Override public void spawnParticle(Particle p, Location l, int count, double x, double y, double z, double extra) { spawnParticle(p, l, count, x, y, z, extra, null); }
    @Override public <T> void spawnParticle(Particle p, Location l, int count, T data) { spawnParticle(p, l, count, 0, 0, 0, 1, data); }
    @Override public <T> void spawnParticle(Particle p, Location l, int count, double x, double y, double z, T data) { spawnParticle(p, l, count, x, y, z, 1, data); }
    @Override public <T> void spawnParticle(Particle p, Location l, int count, double x, double y, double z, double extra, T data) {
        Class<?> type = switch (p) {
            case REDSTONE -> Particle.DustOptions.class;
            case ITEM_CRACK -> ItemStack.class;
            case BLOCK_DUST, FALLING_DUST -> BlockData.class;
            default -> Void.class;
        };
        if (type == Void.class ? data != null : !type.isInstance(data)) throw new IllegalArgumentException(p + " needs " + type.getSimpleName() + " data, not " + data);
        particles.add(new ParticleRecord(p, l.clone(), count, x, y, z, extra, data));
    }
}
