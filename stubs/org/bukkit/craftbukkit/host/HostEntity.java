// Stand-in for the server (host runtime): an entity of any non-player kind, with simple physics on each tick
package org.bukkit.craftbukkit.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.DyeColor;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Donkey;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.WitherSkull;
import org.bukkit.entity.Firework;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;
import org.spigotmc.event.entity.EntityDismountEvent;

/**
 * One class stands for every non-player kind, so instanceof succeeds for all these interfaces on
 * any entity, unlike the server, where each entity implements only the interfaces of its own kind.
 */
public class HostEntity implements ArmorStand, Item, FallingBlock, Snowball, EnderPearl, FishHook, WitherSkull, Firework, TNTPrimed, Horse, Donkey, Sheep, Slime {
    protected HostWorld world;
    protected final EntityType type;
    protected final int id = HostServer.nextEntityId();
    protected UUID uuid = UUID.randomUUID();
    protected Location location;
    protected Vector velocity = new Vector();
    protected boolean valid = true, dead, gravity = true, invulnerable, collidable = true, visualFire, persistent = true, removeWhenFarAway;
    protected int ticksLived;
    protected double health = 20, fallDistance;
    protected final HostInventory inventory = new HostInventory();
    protected final List<HostEntity> passengers = new ArrayList<>();
    protected HostEntity vehicle;
    private final Map<PotionEffect, Long> potions = new LinkedHashMap<>();
    private boolean visible = true, small, basePlate = true, dropItem = true, hurtEntities, incendiary, charged, chest, baby;
    private ItemStack item;
    private int pickupDelay = 10, fuseTicks = 80, size = 1;
    private BlockData blockData;
    private ProjectileSource shooter;
    private float yield = 1;
    private HostItemMeta fireworkMeta = new HostItemMeta();
    private Entity source;
    private Object skip;
    private Horse.Color horseColor = Horse.Color.BROWN;
    private DyeColor sheepColor = DyeColor.WHITE;

    public HostEntity(HostWorld world, EntityType type, Location location) {
        this.world = world; this.type = type; this.location = location.clone(); this.location.setWorld(world);
    }

    static <E extends Event> E call(E event) { HandlerList.call(event); return event; }
    Location loc() { return location; }
    double height() {
        return type == null ? 0.25 : switch (type) {
            case PLAYER -> 1.8;
            case ARMOR_STAND -> small ? 0.9875 : 1.975;
            case HORSE, DONKEY -> 1.5;
            case SHEEP -> baby ? 0.65 : 1.3;
            case SLIME -> 0.52 * size;
            case FALLING_BLOCK, PRIMED_TNT -> 0.98;
            default -> 0.25;
        };
    }
    boolean isLiving() { return type != null && switch (type) { case PLAYER, ARMOR_STAND, HORSE, DONKEY, SHEEP, SLIME -> true; default -> false; }; }
    boolean isProjectile() { return switch (type) { case SNOWBALL, ENDER_PEARL, FIREBALL, WITHER_SKULL -> true; default -> false; }; }
    boolean contains(Location l, double grow) {
        return Math.abs(l.getX() - location.getX()) <= 0.3 + grow && Math.abs(l.getZ() - location.getZ()) <= 0.3 + grow
            && l.getY() >= location.getY() - grow && l.getY() <= location.getY() + height() + grow;
    }

    @Override public int getEntityId() { return id; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public EntityType getType() { return type; }
    @Override public String getName() { return String.valueOf(type); }
    @Override public HostWorld getWorld() { return world; }
    @Override public Location getLocation() { return location.clone(); }
    @Override public Location getLocation(Location l) {
        if (l != null) { l.setWorld(world); l.setX(location.getX()); l.setY(location.getY()); l.setZ(location.getZ()); l.setYaw(location.getYaw()); l.setPitch(location.getPitch()); }
        return l;
    }
    @Override public Vector getVelocity() { return velocity.clone(); }
    @Override public void setVelocity(Vector v) { velocity = v.clone(); }
    @Override public boolean teleport(Location to) {
        if (!isValid() || !passengers.isEmpty()) return false;
        dismount(true);
        setLocation(to);
        return true;
    }
    protected void setLocation(Location to) {
        HostWorld w = to.getWorld() == null ? world : (HostWorld) to.getWorld();
        if (w != world) { world.removeEntity(this); world = w; if (valid) w.addEntity(this); }
        location = to.clone(); location.setWorld(world);
        for (HostEntity p : passengers) {
            Location l = location.clone(); l.setYaw(p.location.getYaw()); l.setPitch(p.location.getPitch()); p.setLocation(l);
        }
    }
    @Override public boolean isOnGround() { return world.getType(location.getBlockX(), (int) Math.floor(location.getY() - 0.01), location.getBlockZ()).isSolid(); }
    @Override public boolean isValid() { return valid && !dead; }
    public boolean isDead() { return !valid || dead; }
    @Override public void remove() {
        if (!valid) return;
        valid = false;
        world.removeEntity(this);
        for (HostEntity p : List.copyOf(passengers)) p.dismount(true);
        dismount(true);
    }
    @Override public int getTicksLived() { return ticksLived; }
    @Override public List<Entity> getPassengers() { return List.copyOf(passengers); }
    @Override public Entity getPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    @Override public boolean addPassenger(Entity e) {
        HostEntity p = (HostEntity) e;
        if (p == this || p.vehicle == this || !valid || !p.isValid()) return false;
        p.dismount(true);
        p.vehicle = this; passengers.add(p);
        Location l = location.clone(); l.setYaw(p.location.getYaw()); l.setPitch(p.location.getPitch()); p.setLocation(l);
        return true;
    }
    @Override public boolean eject() {
        boolean had = !passengers.isEmpty();
        for (HostEntity p : List.copyOf(passengers)) p.dismount(false);
        return had;
    }
    boolean dismount(boolean force) {
        HostEntity v = vehicle;
        if (v == null) return false;
        vehicle = null; v.passengers.remove(this);
        if (!call(new EntityDismountEvent(this, v)).isCancelled() || force || !v.valid) return true;
        vehicle = v; v.passengers.add(this);
        return false;
    }
    @Override public Entity getVehicle() { return vehicle; }
    @Override public void setPersistent(boolean b) { persistent = b; }
    @Override public void setInvulnerable(boolean b) { invulnerable = b; }
    @Override public void setGravity(boolean b) { gravity = b; }
    @Override public void setVisualFire(boolean b) { visualFire = b; }
    @Override public void playEffect(EntityEffect effect) { world.recordEffect("entityEffect " + getEntityId() + " " + effect); }

    public double getEyeHeight() { return height() * 0.85; }
    @Override public Location getEyeLocation() { return getLocation().add(0, getEyeHeight(), 0); }
    public double getHealth() { return health; }
    @Override public HostInventory getEquipment() { return inventory; }
    @Override public HostInventory getInventory() { return inventory; }
    @Override public void setCollidable(boolean b) { collidable = b; }
    public boolean isCollidable() { return collidable; }
    @Override public void setRemoveWhenFarAway(boolean b) { removeWhenFarAway = b; }
    @Override public boolean addPotionEffect(PotionEffect e) {
        potions.keySet().removeIf(p -> p.getType() == e.getType());
        potions.put(e, world.getServer().getCurrentTick() + e.getDuration());
        return true;
    }
    @Override public void playHurtAnimation(float yaw) { world.recordEffect("hurtAnimation " + getEntityId() + " " + yaw); }
    @Override public <T extends Projectile> T launchProjectile(Class<? extends T> c) {
        Location eye = getEyeLocation();
        return world.spawn(eye, c, p -> { p.setShooter(this); p.setVelocity(eye.getDirection().multiply(1.5)); });
    }
    public boolean damage(double amount, DamageCause cause) { return damage(amount, null, cause); }
    public boolean damage(double amount, Entity damager, DamageCause cause) {
        if (isDead() || invulnerable && cause != DamageCause.VOID) return false;
        EntityDamageEvent e = call(damager == null ? new EntityDamageEvent(this, cause, amount) : new EntityDamageByEntityEvent(damager, this, cause, amount));
        if (e.isCancelled()) return false;
        health = Math.max(0, health - e.getDamage());
        if (health == 0) die();
        return true;
    }
    protected void die() { remove(); }

    @Override public ItemStack getItemStack() { return item; }
    @Override public void setItemStack(ItemStack s) { item = s == null ? null : s.clone(); }
    @Override public void setPickupDelay(int d) { pickupDelay = d; }
    @Override public void setVisible(boolean b) { visible = b; }
    @Override public void setSmall(boolean b) { small = b; }
    @Override public void setBasePlate(boolean b) { basePlate = b; }
    @Override public BlockData getBlockData() { return blockData == null ? null : blockData.clone(); }
    public void setBlockData(BlockData d) { blockData = d.clone(); }
    @Override public void setDropItem(boolean b) { dropItem = b; }
    @Override public void setHurtEntities(boolean b) { hurtEntities = b; }
    @Override public void setShooter(ProjectileSource s) { shooter = s; }
    @Override public ItemStack getItem() { return item == null ? new ItemStack(Material.SNOWBALL) : item.clone(); }
    @Override public void setItem(ItemStack s) { setItemStack(s); }
    @Override public void setYield(float y) { yield = y; }
    @Override public void setIsIncendiary(boolean b) { incendiary = b; }
    @Override public void setCharged(boolean b) { charged = b; }
    @Override public FireworkMeta getFireworkMeta() { return fireworkMeta.clone(); }
    @Override public void setFireworkMeta(FireworkMeta m) { fireworkMeta = ((HostItemMeta) m).clone(); }
    /**
     * Explodes at once, inside this call, where Bukkit only marks the firework to explode at the
     * next opportunity.
     */
    @Override public void detonate() {
        if (!valid) return;
        List<String> kinds = fireworkMeta.getEffects().stream().map(e -> e.getType().name()).toList();
        world.recordEffect("firework " + HostWorld.at(location) + " " + kinds);
        // Damage here falls off linearly with distance and ignores blocks in between, where the
        // game scales it by the square root of the remaining distance fraction and needs line of
        // sight.
        if (!kinds.isEmpty()) hurt(5, (5 + 2 * kinds.size()) / 5.0);
        remove();
    }
    @Override public void setFuseTicks(int t) { fuseTicks = t; }
    @Override public void setSource(Entity e) { source = e; }
    @Override public void setColor(Horse.Color c) { horseColor = c; }
    @Override public void setCarryingChest(boolean b) { chest = b; }
    @Override public void setBaby() { baby = true; }
    @Override public DyeColor getColor() { return sheepColor; }
    @Override public void setColor(DyeColor c) { sheepColor = c; }
    @Override public void setSize(int s) { size = s; }

    void tick() {
        expire();
        if (location.getY() < -128) { remove(); return; }
        if (vehicle != null) return;
        if (type == EntityType.PRIMED_TNT && --fuseTicks <= 0) { explode(4, false); return; }
        if (type == EntityType.FIREWORK && ticksLived > 10 * (fireworkMeta.getPower() + 1)) { detonate(); return; }
        if (type == EntityType.DROPPED_ITEM) { if (pickupDelay > 0) pickupDelay--; else if (pickUp()) return; }
        HostBlock before = world.getBlockAt(location);
        physics();
        HostBlock after = world.getBlockAt(location);
        if (valid && !after.equals(before) && after.getType().name().endsWith("PRESSURE_PLATE")) step(after);
    }
    void expire() {
        ticksLived++;
        long now = world.getServer().getCurrentTick();
        potions.values().removeIf(end -> end <= now);
    }
    void step(Block block) { if (!isProjectile()) call(new EntityInteractEvent(this, block)); }
    private boolean pickUp() {
        for (Player p : world.getPlayers()) {
            HostPlayer hp = (HostPlayer) p;
            if (!hp.isValid() || !hp.contains(location, 1) || call(new EntityPickupItemEvent(hp, this)).isCancelled() || !hp.inventory.addItem(item)) continue;
            remove();
            return true;
        }
        return false;
    }
    void physics() {
        double g = switch (type) {
            case PLAYER -> 0.08;
            case FIREWORK -> -0.04;
            case SNOWBALL, ENDER_PEARL, FISHING_HOOK -> 0.03;
            case FIREBALL, WITHER_SKULL -> 0;
            default -> 0.04;
        };
        if (gravity && !(this instanceof Player p && p.isFlying()) && (g < 0 || !isOnGround())) velocity.setY(velocity.getY() - g);
        double len = velocity.length();
        if (len == 0) return;
        int n = (int) Math.ceil(len / 0.25);
        Vector d = velocity.clone().multiply(1.0 / n);
        for (int i = 0; i < n && valid; i++) {
            Location next = location.clone().add(d);
            HostBlock b = world.getBlockAt(next);
            if (isProjectile()) {
                HostEntity hit = world.getEntities().stream().map(e -> (HostEntity) e)
                    .filter(e -> e != this && e != skip && e != shooter && e.isValid() && e.isLiving() && e.vehicle != this && e.contains(next, 0.125)).findFirst().orElse(null);
                if (hit != null || !b.equals(skip) && b.getType().isSolid()) {
                    if (hit != null) setLocation(next);
                    hit(hit, hit == null ? b : null);
                    return;
                }
                setLocation(next);
            } else if (!b.getType().isSolid()) {
                fallDistance = Math.max(0, fallDistance - d.getY());
                setLocation(next);
            } else if (type == EntityType.FIREWORK) {
                detonate();
                return;
            } else if (d.getY() < 0 && !world.getBlockAt(location.clone().add(d.getX(), 0, d.getZ())).getType().isSolid()) {
                next.setY(b.y() + 1);
                setLocation(next);
                land();
                return;
            } else {
                velocity.setX(0).setZ(0);
                if (d.getY() > 0) velocity.setY(0);
                return;
            }
        }
        if (g != 0) velocity.multiply(0.98);
        if (isOnGround() && !isProjectile()) velocity.setX(velocity.getX() * 0.5).setZ(velocity.getZ() * 0.5);
    }
    private void land() {
        velocity.setY(0);
        // Takes the exact excess over three blocks, where the game rounds fall damage up to a
        // whole number.
        if (isLiving() && fallDistance > 3) damage(fallDistance - 3, DamageCause.FALL);
        fallDistance = 0;
        if (type == EntityType.DROPPED_ITEM || type == EntityType.FISHING_HOOK) velocity.zero();
        if (type != EntityType.FALLING_BLOCK) return;
        HostBlock b = world.getBlockAt(location);
        if (!call(new EntityChangeBlockEvent(this, b)).isCancelled()) b.setBlockData(blockData);
        remove();
    }
    private void hit(HostEntity entity, Block block) {
        if (call(new ProjectileHitEvent(this, entity)).isCancelled()) { skip = entity != null ? entity : block; return; }
        if (entity != null) entity.damage(0, this, DamageCause.PROJECTILE);
        if (type == EntityType.FIREBALL || type == EntityType.WITHER_SKULL) { explode(yield, incendiary); return; }
        if (type == EntityType.ENDER_PEARL && shooter instanceof HostPlayer p) {
            Location to = getLocation(); to.setYaw(p.location.getYaw()); to.setPitch(p.location.getPitch());
            // Only teleports the thrower, where the game also deals fall damage to them.
            p.teleport(to);
        }
        remove();
    }
    private void hurt(double radius, double damage) {
        for (Entity e : world.getNearbyEntities(location, radius, radius, radius)) {
            HostEntity h = (HostEntity) e;
            double dist = h.location.distance(location);
            if (h != this && h.isLiving() && dist <= radius) h.damage(damage * (radius - dist), this, DamageCause.ENTITY_EXPLOSION);
        }
    }
    void explode(float power, boolean fire) {
        ExplosionPrimeEvent prime = call(new ExplosionPrimeEvent(this, power, fire));
        if (!prime.isCancelled()) {
            float r = prime.getRadius();
            int ir = (int) Math.ceil(r);
            List<Block> blocks = new ArrayList<>();
            for (int x = -ir; x <= ir; x++) for (int y = -ir; y <= ir; y++) for (int z = -ir; z <= ir; z++) {
                HostBlock b = world.getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z);
                // Every non-air block inside the sphere is taken, whatever its blast resistance,
                // unlike game explosions, which trace rays that hard blocks can stop.
                if (x * x + y * y + z * z <= r * r && !b.getType().isAir()) blocks.add(b);
            }
            EntityExplodeEvent e = call(new EntityExplodeEvent(this, blocks));
            if (!e.isCancelled()) {
                world.recordEffect("explosion " + HostWorld.at(location) + " " + r);
                for (Block b : e.blockList()) b.setType(Material.AIR);
                // Damage ignores cover between the blast and each entity, unlike game explosions,
                // which scale it by how exposed the entity is.
                hurt(2 * r, 3.5);
            }
        }
        remove();
    }
    @Override public String toString() { return type + "#" + getEntityId() + "@" + HostWorld.at(location); }
}
