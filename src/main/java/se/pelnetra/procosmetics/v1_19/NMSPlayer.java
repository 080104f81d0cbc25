/*
 * Maps the plugin's player abstraction onto the server's internal classes by casting Bukkit
 * objects to their CraftBukkit forms and using their handles. The network channel is read through
 * a field looked up once by reflection, while ping, spawning and item drops go through the Bukkit
 * API.
 */
package se.pelnetra.procosmetics.v1_19;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import io.netty.channel.Channel;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPosition;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.level.block.Blocks;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_19_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_19_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.AbstractNMSPlayer;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class NMSPlayer extends AbstractNMSPlayer {

    /**
     * Looked up once when the class loads and shared by every getChannel call; it is declared on
     * the connection class, so it is read from the player's connection object.
     */
    private static final Field networkManagerField = ReflectionUtil.getDeclaredField(PlayerConnection.class, "h");

    @Override
    public Channel getChannel(@Nonnull Player player) {
        EntityPlayer nmsPlayer = ((CraftPlayer) player).getHandle();

        try {
            // Takes the network manager from the player's connection and returns its channel; if
            // reflective access is refused, null is returned, so callers must allow for no
            // channel.
            return ((NetworkManager) networkManagerField.get(nmsPlayer.b)).m;
        } catch (IllegalAccessException ex) {
            return null;
        }
    }

    @Override
    public int getPing(@Nonnull Player player) {
        return player.getPing();
    }

    @Override
    public GameProfile getProfile(@Nonnull Player player) {
        return ((CraftPlayer) player).getHandle().fI();
    }

    @Override
    public String getPropertyValue(@Nonnull Property property) {
        return property.getValue();
    }

    @Override
    public void playChestAnimation(@Nonnull Block block, boolean open) {
        Location location = block.getLocation();
        // Uses whole block coordinates for the block event, which sends action 1 with value 1 to
        // open or 0 to close; chests get one block constant and every other material the other.
        BlockPosition position = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
        ((CraftWorld) location.getWorld()).getHandle()
                .a(position, block.getType() == Material.CHEST ? Blocks.cu : Blocks.fF, 1, open ? 1 : 0);
    }

    @Nonnull
    @Override
    public <T extends Entity> T spawn(@Nonnull Location location, @Nonnull Class<T> type, @Nonnull Consumer<T> consumer) {
        // Bukkit's spawn expects its own Consumer type, so the standard callback is adapted with a
        // method reference.
        return location.getWorld().spawn(location, type, (org.bukkit.util.Consumer<T>) consumer::accept);
    }

    @Nonnull
    @Override
    public Item dropItem(@Nonnull Location location, @Nonnull ItemStack item, @Nonnull Consumer<Item> consumer) {
        // Same Consumer adaptation as in spawn.
        return location.getWorld().dropItem(location, item, (org.bukkit.util.Consumer<Item>) consumer::accept);
    }

}
