package se.pelnetra.procosmetics;

import static java.util.stream.Collectors.counting;
import static java.util.stream.Collectors.groupingBy;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.craftbukkit.host.HostPlayer;
import org.bukkit.craftbukkit.host.HostServer;

/**
 * Runs the plug-in on the stand-in server: a player joins, runs /cosmetics, and what the player
 * was sent over two seconds is printed. Argument: the player's name (default Steve).
 */
public class Example {

    public static void main(String[] args) throws IOException {
        String name = args.length > 0 ? args[0] : "Steve";
        HostServer server = new HostServer("1.21.1-R0.1-SNAPSHOT");
        File dataFolder = Files.createTempDirectory("cosmetics").toFile();
        server.loadPlugin(dataFolder);

        HostPlayer player = server.join(name);
        server.dispatchCommand(player, "cosmetics");
        server.tick(40);

        System.out.println(name + " was sent:");
        player.getMessages().forEach(message -> System.out.println("  chat: " + message));
        Map<String, Long> packets = player.getPackets().stream()
                .collect(groupingBy(packet -> packet.getClass().getSimpleName(), TreeMap::new, counting()));
        packets.forEach((type, count) -> System.out.println("  packet " + type + " x" + count));

        server.quit(player);
    }
}
