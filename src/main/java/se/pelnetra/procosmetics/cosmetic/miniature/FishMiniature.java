/*
 * A miniature in leather armour dyed RGB(180,200,230), holding a tropical fish, with water splash
 * particles around it. The items are built once in the static initialiser and placed on nmsEntity
 * by setEntityEquipment. onUpdate adds the only ongoing effect.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class FishMiniature extends AbstractMiniature {

    /**
     * Shared by every FishMiniature because it is static; mutating it would affect each of them.
     */
    private static final ItemStack heldItem;
    private static final ItemStack leatherChestplate;
    private static final ItemStack leatherLeggings;
    private static final ItemStack leatherBoots;

    static {
        heldItem = new ItemStack(Material.TROPICAL_FISH);

        Color color = Color.fromRGB(180, 200, 230);
        leatherChestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leatherLeggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        leatherBoots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).getItemStack();
    }

    public FishMiniature(ProCosmetics plugin, User user, MiniatureType type) {
        super(plugin, user, type);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setMainHand(heldItem);
        nmsEntity.setChestplate(leatherChestplate);
        nmsEntity.setLeggings(leatherLeggings);
        nmsEntity.setBoots(leatherBoots);
    }

    @Override
    public void onUpdate() {
        // Fires only when tick is a multiple of 5 (e.g. 0, 5, 10), spawning 4 particles spread 0.1
        // sideways and 1.0 vertically, with an extra value of 0.
        if (this.tick % 5 == 0) {
            nmsEntity.getLocation().getWorld().spawnParticle(Particle.WATER_SPLASH, nmsEntity.getLocation(), 4, 0.1D, 1.0D, 0.1D, 0.0D);
        }
    }
}
