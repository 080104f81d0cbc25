/*
 * Dresses a miniature entity with green dye in its main hand and leather armour, and on every
 * fifteenth tick draws a ring of happy-villager particles around it. The four items are built once
 * in the static block when the class loads, and every instance shares them. setEntityEquipment
 * hands them to nmsEntity. onUpdate reads the inherited tick counter and the entity's location.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;
import se.pelnetra.procosmetics.util.VectorUtil;

public class GreenVillagerMiniature extends AbstractMiniature {

    private static final ItemStack mainHand;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    public GreenVillagerMiniature(ProCosmetics plugin, User user, MiniatureType miniatureType) {
        super(plugin, user, miniatureType);
    }

    @Override
    public void setEntityEquipment() {
        // The same ItemStack objects go to every miniature of this class, so changing one here
        // changes them all.
        nmsEntity.setMainHand(mainHand);
        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {
        // The ring is drawn only when tick is a multiple of 15, such as 0, 15 or 30, so it appears
        // once in every fifteen updates.
        if (tick % 15 == 0) {
            VectorUtil.circle(nmsEntity.getLocation(), 8, 0.3, 1.5, l -> {
                l.getWorld().spawnParticle(Particle.VILLAGER_HAPPY, l, 0);
            });
        }
    }

    static {
        mainHand = new ItemStack(Material.GREEN_DYE);
        Color color = Color.fromRGB(0, 100, 0);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.fromRGB(255, 220, 180)).getItemStack();
    }
}
