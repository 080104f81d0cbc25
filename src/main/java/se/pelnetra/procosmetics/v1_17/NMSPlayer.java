/*
 * Implements the player and world helpers of AbstractNMSPlayer. Some methods cast Bukkit objects
 * to their CraftBukkit classes and reach into the server handles; others delegate straight to
 * Bukkit calls. Each instance method works only on its arguments. The one shared state is the
 * static strings array, which NMSEquipment.onPlayerEnter reads through getStrings.
 */
package se.pelnetra.procosmetics.v1_17;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import io.netty.channel.Channel;

import java.util.function.Consumer;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPosition;
import net.minecraft.world.level.block.Blocks;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_17_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.AbstractNMSPlayer;

public class NMSPlayer extends AbstractNMSPlayer {

    private static String[] strings;

    static {
        // Runs once at class load, and replaces the array with a new one-element array only if
        // strings is already non-null at that moment.
        if (getStrings() != null) {
            setStrings(new String[1]);
        }
    }

    @Override
    public Channel getChannel(@Nonnull Player player) {
        // The cast means any Player that is not a CraftPlayer fails with a ClassCastException;
        // getProfile has the same precondition.
        return ((CraftPlayer) player).getHandle().b.a.k;
    }

    @Override
    public int getPing(@Nonnull Player player) {
        return player.getPing();
    }

    @Override
    public GameProfile getProfile(@Nonnull Player player) {
        return ((CraftPlayer) player).getHandle().getProfile();
    }

    @Override
    public String getPropertyValue(@Nonnull Property property) {
        return property.getValue();
    }

    @Override
    public void playChestAnimation(@Nonnull Block block, boolean open) {
        Location location = block.getLocation();
        // Coordinates are the block's integer ones. The block action then uses Blocks.bX when the
        // type is CHEST and Blocks.ex for any other type, with 1 as the action and 1 or 0 as its
        // value for open or closed.
        BlockPosition position = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
        ((CraftWorld) location.getWorld()).getHandle().playBlockAction(position, block.getType() == Material.CHEST ? Blocks.bX : Blocks.ex, 1, open ? 1 : 0);
    }

    @Nonnull
    @Override
    public <T extends Entity> T spawn(@Nonnull Location location, @Nonnull Class<T> type, @Nonnull Consumer<T> consumer) {
        // consumer::accept adapts the java.util.function.Consumer to the consumer type World.spawn
        // takes, so the caller's setup runs through Bukkit's own spawn.
        return location.getWorld().spawn(location, type, consumer::accept);
    }

    @Nonnull
    @Override
    public Item dropItem(@Nonnull Location location, @Nonnull ItemStack item, @Nonnull Consumer<Item> itemConsumer) {
        // Uses the same adaptation as spawn, here for a dropped item entity.
        return location.getWorld().dropItem(location, item, itemConsumer::accept);
    }

    /**
     * Replaces the array for every reader, including the null check in NMSEquipment.onPlayerEnter.
     */
    public static void setStrings(String[] strings) {
        NMSPlayer.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }
}
