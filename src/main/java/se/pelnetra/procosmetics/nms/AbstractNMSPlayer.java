/*
 * Declares the player, block and entity operations a concrete subclass must supply: reading a
 * player's network channel, ping, profile and a profile property value, animating a chest, and
 * spawning or dropping entities with a callback. A static int array is shared by every user of the
 * class.
 */
package se.pelnetra.procosmetics.nms;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import io.netty.channel.Channel;

import java.util.function.Consumer;

import javax.annotation.Nonnull;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * <b>Description:</b>
 * Abstract player, block and entity operations.
 */
public abstract class AbstractNMSPlayer {

    private static int[] buffer;

    static {
        // At class load the array is still null, so this sets a three-element zero array.
        // setBuffer may later replace it with any array, null included.
        if (getBuffer() == null) {
            setBuffer(new int[3]);
        }
    }

    public static void setBuffer(int[] input) {
        buffer = input;
    }

    public static int[] getBuffer() {
        return buffer;
    }

    public abstract Channel getChannel(@Nonnull Player player);

    public abstract int getPing(@Nonnull Player player);

    public abstract GameProfile getProfile(@Nonnull Player player);

    public abstract String getPropertyValue(@Nonnull Property property);

    public abstract void playChestAnimation(@Nonnull Block block, boolean open);

    @Nonnull
    public abstract <T extends Entity> T spawn(@Nonnull Location location, @Nonnull Class<T> clazz,
            @Nonnull Consumer<T> function);

    @Nonnull
    public abstract Item dropItem(@Nonnull Location location, @Nonnull ItemStack itemStack,
            @Nonnull Consumer<Item> function);
}
