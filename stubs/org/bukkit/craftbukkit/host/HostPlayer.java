// Stand-in for the server (host runtime): a connected player that logs what it is sent, with host actions for tests
package org.bukkit.craftbukkit.host;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class HostPlayer extends HostEntity implements Player {
    public record BlockChange(Location location, BlockData data) {}

    private final String name;
    private boolean online = true, sneaking, flying, allowFlight;
    private float walkSpeed = 0.2f;
    private int ping;
    private HostEntity hook;
    private final Set<UUID> hidden = new HashSet<>();
    private final List<String> messages = new ArrayList<>(), actionBars = new ArrayList<>();
    private final List<BlockChange> blockChanges = new ArrayList<>();
    private final List<HostWorld.SoundRecord> sounds = new ArrayList<>();
    private final List<Object> packets = new ArrayList<>();
    private final Spigot spigot = new Spigot() {
        @Override public void sendMessage(ChatMessageType position, BaseComponent... components) {
            (position == ChatMessageType.ACTION_BAR ? actionBars : messages).add(BaseComponent.toPlainText(components));
        }
    };

    public HostPlayer(HostWorld world, String name, UUID uuid) {
        super(world, EntityType.PLAYER, world.getSpawnLocation());
        this.name = name; this.uuid = uuid;
    }

    public List<String> getMessages() { return messages; }
    public List<String> getActionBars() { return actionBars; }
    public List<BlockChange> getBlockChanges() { return blockChanges; }
    public List<HostWorld.SoundRecord> getSounds() { return sounds; }
    public List<Object> getPackets() { return packets; }
    public void receivePacket(Object packet) { packets.add(packet); }
    public void setPing(int ping) { this.ping = ping; }

    @Override public String getName() { return name; }
    /**
     * The message is logged with its colour codes stripped, while a real player receives the codes
     * as sent.
     */
    @Override public void sendMessage(String message) { messages.add(ChatColor.stripColor(message)); }
    @Override public boolean isOnline() { return online; }
    @Override public boolean isValid() { return online && super.isValid(); }
    @Override public void remove() { online = false; super.remove(); }
    @Override public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean b) { sneaking = b; }
    public double getEyeHeight() { return sneaking ? 1.27 : 1.62; }
    @Override public boolean isFlying() { return flying; }
    public void setFlying(boolean b) { flying = b; }
    public boolean getAllowFlight() { return allowFlight; }
    @Override public void setAllowFlight(boolean b) { allowFlight = b; if (!b) flying = false; }
    @Override public void setWalkSpeed(float s) {
        if (s < -1 || s > 1) throw new IllegalArgumentException(s + " is too high");
        walkSpeed = s;
    }
    @Override public int getPing() { return ping; }
    @Override public void playSound(Location l, Sound sound, float volume, float pitch) { sounds.add(new HostWorld.SoundRecord(l.clone(), sound, volume, pitch)); }
    @Override public void playSound(Location l, String sound, float volume, float pitch) { sounds.add(new HostWorld.SoundRecord(l.clone(), sound, volume, pitch)); }
    @Override public void sendBlockChange(Location l, BlockData data) { blockChanges.add(new BlockChange(l.clone(), data.clone())); }
    @Override public void hidePlayer(Plugin plugin, Player player) { hidden.add(player.getUniqueId()); }
    @Override public void showPlayer(Plugin plugin, Player player) { hidden.remove(player.getUniqueId()); }
    @Override public boolean canSee(Player player) { return !hidden.contains(player.getUniqueId()); }
    @Override public Spigot spigot() { return spigot; }

    /** Host action: a click with the item in hand; a block action clicks the block looked at (PHYSICAL: the one at the feet). */
    public PlayerInteractEvent interact(Action action) {
        Block block = action == Action.PHYSICAL ? world.getBlockAt(location) : action.name().endsWith("_BLOCK") ? targetBlock() : null;
        if (action.name().endsWith("_BLOCK") && block == null) throw new IllegalStateException(name + " looks at no block in reach");
        return interact(action, block);
    }
    public PlayerInteractEvent interact(Action action, Block block) {
        ItemStack hand = inventory.getItem(inventory.getHeldItemSlot());
        Vector at = block == null ? null : hitPoint(block);
        PlayerInteractEvent e = call(new PlayerInteractEvent(this, action, hand, block, at));
        if (!e.isCancelled() && hand != null && hand.getType() == Material.FISHING_ROD && action.name().startsWith("RIGHT")) fish();
        return e;
    }
    private Location ray(double distance) { return getEyeLocation().add(getLocation().getDirection().multiply(distance)); }
    private Block targetBlock() {
        for (double d = 0; d <= 5; d += 0.05) if (!ray(d).getBlock().getType().isAir()) return ray(d).getBlock();
        return null;
    }
    private Vector hitPoint(Block b) {
        for (double d = 0; d <= 5; d += 0.05) if (ray(d).getBlock().equals(b)) return ray(d).subtract(b.getLocation()).toVector();
        return new Vector(0.5, 1, 0.5);
    }
    private void fish() {
        if (hook == null || !hook.isValid()) {
            Location eye = getEyeLocation();
            hook = (HostEntity) world.spawn(eye, FishHook.class, h -> { h.setShooter(this); h.setVelocity(eye.getDirection()); });
            if (call(new PlayerFishEvent(this, hook, PlayerFishEvent.State.FISHING)).isCancelled()) hook.remove();
        } else if (!call(new PlayerFishEvent(this, hook, hook.isOnGround() ? PlayerFishEvent.State.IN_GROUND : PlayerFishEvent.State.REEL_IN)).isCancelled()) {
            hook.remove();
        }
    }
    /** Host action: right-clicks an entity (both interact events, as the client sends both). */
    public void interactEntity(Entity target) {
        call(new PlayerInteractAtEntityEvent(this, target));
        call(new PlayerInteractEntityEvent(this, target));
    }
    /** Host action: hits an entity for 1 damage. */
    public boolean attack(Entity target) { return ((HostEntity) target).damage(1, this, DamageCause.ENTITY_ATTACK); }
    /** Host action: walks to a location (PlayerMoveEvent; another world teleports). */
    public boolean moveTo(Location to) {
        if (to.getWorld() != null && to.getWorld() != world) return teleport(to);
        HostBlock before = world.getBlockAt(location);
        PlayerMoveEvent e = call(new PlayerMoveEvent(this, to.clone()));
        if (e.isCancelled()) return false;
        setLocation(e.getTo());
        HostBlock after = world.getBlockAt(location);
        if (!after.equals(before) && after.getType().name().endsWith("PRESSURE_PLATE")) step(after);
        return true;
    }
    @Override void step(Block block) { interact(Action.PHYSICAL, block); }
    @Override public boolean teleport(Location to) {
        if (!isValid() || !passengers.isEmpty()) return false;
        PlayerTeleportEvent e = call(new PlayerTeleportEvent(this, to.clone()));
        if (e.isCancelled()) return false;
        dismount(true);
        setLocation(e.getTo());
        fallDistance = 0;
        return true;
    }
    @Override protected void die() {
        dead = true;
        call(new PlayerDeathEvent(this));
    }
    /** Host action: a dead player respawns at the default world's spawn (the inventory is kept). */
    public void respawn() { respawn(world.getServer().getWorld().getSpawnLocation()); }
    /** Host action: a dead player respawns at the given point, such as a bed in another world. */
    public void respawn(Location at) {
        if (!dead) throw new IllegalStateException(name + " is not dead");
        dead = false; health = 20; fallDistance = 0; velocity.zero();
        PlayerRespawnEvent e = call(new PlayerRespawnEvent(this, at));
        setLocation(e.getRespawnLocation());
    }
    @Override void tick() {
        expire();
        if (dead || vehicle != null) return;
        Location from = getLocation();
        physics();
        if (!from.equals(location) && call(new PlayerMoveEvent(this, getLocation())).isCancelled()) { setLocation(from); velocity.zero(); }
    }
}
