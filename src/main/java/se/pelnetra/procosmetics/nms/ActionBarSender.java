/*
 * Sends a text message to a player's action bar through the Spigot API.
 */
package se.pelnetra.procosmetics.nms;

import javax.annotation.Nonnull;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.entity.Player;

/**
 * <b>Description:</b>
 * Sends action bar messages to players.
 */
public class ActionBarSender {

    public static void sendActionBar(@Nonnull Player player, @Nonnull String message) {
        // The ACTION_BAR type shows the text above the hotbar rather than in chat.
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(message).create());
    }
}
