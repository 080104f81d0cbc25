/*
 * A miniature in orange leather armour with oak wood dust particles at its location. It is the
 * only miniature here whose setEntityEquipment leaves the main hand unset. The block data and
 * armour are built once in the static initialiser. onUpdate emits particles on every call rather
 * than on a tick interval.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class OakWoodMiniature extends AbstractMiniature {

    /**
     * Oak wood block data reused for every BLOCK_DUST particle; it is created once, not on each
     * update.
     */
    private static final BlockData particleData;
    private static final ItemStack leatherChestplate;
    private static final ItemStack leatherLeggings;
    private static final ItemStack leatherBoots;

    static {
        particleData = Material.OAK_WOOD.createBlockData();

        Color color = Color.ORANGE;

        leatherChestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leatherLeggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        leatherBoots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).getItemStack();
    }

    public OakWoodMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setChestplate(leatherChestplate);
        nmsEntity.setLeggings(leatherLeggings);
        nmsEntity.setBoots(leatherBoots);
    }

    @Override
    public void onUpdate() {
        World world = nmsEntity.getLocation().getWorld();

        // Spawns 2 particles per call, spread 0.2 on each horizontal axis and not at all
        // vertically.
        world.spawnParticle(Particle.BLOCK_DUST, nmsEntity.getLocation(), 2, 0.2D, 0.0D,
                0.2D, 0.0D, particleData);
    }
}
