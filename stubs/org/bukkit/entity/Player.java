// Stand-in for the server (Bukkit API): a connected player
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public interface Player extends LivingEntity, CommandSender {
    boolean isOnline();
    boolean isSneaking();
    boolean isFlying();
    void setAllowFlight(boolean allow);
    void setWalkSpeed(float speed);
    int getPing();
    PlayerInventory getInventory();
    void playSound(Location location, Sound sound, float volume, float pitch);
    void playSound(Location location, String sound, float volume, float pitch);
    void sendBlockChange(Location location, BlockData data);
    void hidePlayer(Plugin plugin, Player player);
    void showPlayer(Plugin plugin, Player player);
    boolean canSee(Player player);
    Spigot spigot();

    class Spigot {
        /**
         * This always throws here, while in Spigot it sends the components to the player at the
         * given chat position.
         */
        public void sendMessage(ChatMessageType position, BaseComponent... components) { throw new UnsupportedOperationException(); }
    }
}
