// Stand-in for the server (host runtime): the server, its clock, plug-ins, commands and event bus
package org.bukkit.craftbukkit.host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class HostServer implements Server, PluginManager {
    private static final String[] PACKAGES = {"v1_21_R1", "v1_19_R3", "v1_18_R2", "v1_17_R1", "v1_16_R3"};
    private static final AtomicInteger ENTITY_IDS = new AtomicInteger();
    private static HostServer instance;
    private final String version;
    private final String craftPackage;
    private final int minor;
    private final Map<String, HostWorld> worlds = new LinkedHashMap<>();
    private final Map<UUID, HostPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final HostScheduler scheduler = new HostScheduler(this);
    private final Console console = new Console();
    private long currentTick;

    public HostServer(String bukkitVersion) {
        version = bukkitVersion;
        instance = this;
        HandlerList.unregisterAll();
        Bukkit.setServer(this);
        minor = Integer.parseInt(version.split("[.-]")[1]);
        craftPackage = Arrays.stream(PACKAGES).filter(p -> Integer.parseInt(p.substring(3, 5)) <= minor).findFirst().orElse(null);
        createWorld("world");
    }

    @SuppressWarnings("unchecked")
    private <T> T make(String name, Supplier<T> fallback, Class<?>[] types, Object... args) {
        if (craftPackage != null) try {
            return (T) Class.forName("org.bukkit.craftbukkit." + craftPackage + "." + name).getConstructor(types).newInstance(args);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // this version has no such class: the host class stands in
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return fallback.get();
    }

    public static HostServer get() { return instance; }
    public static int nextEntityId() { return ENTITY_IDS.incrementAndGet(); }
    public long getCurrentTick() { return currentTick; }
    public int getMinorVersion() { return minor; }
    public HostScheduler getScheduler() { return scheduler; }
    public Console getConsoleSender() { return console; }
    public HostWorld getWorld() { return worlds.values().iterator().next(); }
    public HostWorld createWorld(String name) {
        return worlds.computeIfAbsent(name, n -> make("CraftWorld", () -> new HostWorld(this, n), new Class<?>[] {HostServer.class, String.class}, this, n));
    }
    public HostEntity createEntity(HostWorld world, EntityType type, Location location) {
        return make("entity.CraftEntity", () -> new HostEntity(world, type, location), new Class<?>[] {HostWorld.class, EntityType.class, Location.class}, world, type, location);
    }
    @Override public BlockData createBlockData(Material material) {
        return make("block.data.CraftBlockData", () -> new HostBlockData(material), new Class<?>[] {Material.class}, material);
    }

    public HostPlayer join(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        HostWorld w = getWorld();
        HostPlayer p = make("entity.CraftPlayer", () -> new HostPlayer(w, name, id), new Class<?>[] {HostWorld.class, String.class, UUID.class}, w, name, id);
        players.put(id, p);
        w.addEntity(p);
        callEvent(new PlayerJoinEvent(p));
        return p;
    }
    public void quit(Player player) {
        callEvent(new PlayerQuitEvent(player));
        players.remove(player.getUniqueId());
        player.remove();
    }
    public void tick() {
        currentTick++;
        scheduler.run(currentTick);
        for (HostWorld w : List.copyOf(worlds.values())) w.tick();
    }
    public void tick(int n) { for (int i = 0; i < n; i++) tick(); }

    public Plugin loadPlugin(File dataFolder) {
        PluginDescriptionFile d;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalStateException("No plugin.yml on the class path");
            d = new PluginDescriptionFile(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JavaPlugin.prepare(this, d, dataFolder);
        JavaPlugin plugin;
        try {
            plugin = (JavaPlugin) Class.forName(d.getMain()).getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + d.getMain(), e);
        }
        for (Map.Entry<String, Map<String, Object>> c : d.getCommands().entrySet()) {
            Map<String, Object> info = c.getValue() == null ? Map.of() : c.getValue();
            Object a = info.get("aliases");
            List<String> aliases = a == null ? List.of() : a instanceof List<?> l ? l.stream().map(String::valueOf).toList() : List.of(a.toString());
            PluginCommand cmd = new PluginCommand(c.getKey(), plugin);
            if (info.get("usage") != null) cmd.setUsage(info.get("usage").toString());
            commands.putIfAbsent(cmd.getName().toLowerCase(), cmd);
            commands.put(d.getName().toLowerCase() + ":" + cmd.getName().toLowerCase(), cmd);
            for (String alias : aliases) commands.putIfAbsent(alias.toLowerCase(), cmd);
        }
        plugin.setEnabled(true);
        return plugin;
    }

    /**
     * An unknown command only returns false here, while Bukkit's server also sends the sender its
     * unknown-command message.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = (commandLine.startsWith("/") ? commandLine.substring(1) : commandLine).split(" ");
        PluginCommand cmd = commands.get(parts[0].toLowerCase());
        if (cmd == null) return false;
        cmd.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] parts = (commandLine.startsWith("/") ? commandLine.substring(1) : commandLine).split(" ", -1);
        PluginCommand cmd = commands.get(parts[0].toLowerCase());
        return cmd == null ? List.of() : cmd.tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }
    @Override public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    @Override public String getBukkitVersion() { return version; }
    @Override public Collection<HostPlayer> getOnlinePlayers() { return List.copyOf(players.values()); }
    @Override public HostPlayer getPlayer(UUID id) { return players.get(id); }
    @Override public PluginManager getPluginManager() { return this; }

    /**
     * The plugin argument is ignored, whereas Bukkit registers each handler under the plugin so
     * that disabling the plugin unregisters its handlers.
     */
    @Override public void registerEvents(Listener listener, Plugin plugin) { HandlerList.register(listener); }
    public void callEvent(Event event) { HandlerList.call(event); }

    public static class Console implements CommandSender {
        private final List<String> messages = new ArrayList<>();

        @Override public void sendMessage(String message) { messages.add(message); }
        public List<String> getMessages() { return messages; }
    }
}
