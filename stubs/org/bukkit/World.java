// Stand-in for the server (Bukkit API): a world of blocks and entities
package org.bukkit;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Consumer;

/**
 * Declares only a subset of the Bukkit World methods, so code built against this stub cannot call
 * any of the others.
 */
public interface World {
    String getName();
    Block getBlockAt(int x, int y, int z);
    Block getBlockAt(Location location);
    List<Player> getPlayers();
    <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<T> function);
    Item dropItem(Location location, ItemStack item, Consumer<Item> function);
    FallingBlock spawnFallingBlock(Location location, BlockData data);
    @Deprecated FallingBlock spawnFallingBlock(Location location, Material material, byte data);
    void playSound(Location location, Sound sound, float volume, float pitch);
    void playEffect(Location location, Effect effect, int data);
    <T> void playEffect(Location location, Effect effect, T data);
    void spawnParticle(Particle particle, Location location, int count);
    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);
    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
    <T> void spawnParticle(Particle particle, Location location, int count, T data);
    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, T data);
    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data);
}
