/*
 * Gives a miniature entity tall grass to hold and a white leather chestplate, leggings and boots,
 * with no per-update effect. The four items are built once when the class loads, shared by all
 * instances, and assigned to nmsEntity in setEntityEquipment.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class TallGrassMiniature2 extends AbstractMiniature {

    private static final ItemStack mainHand;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    public TallGrassMiniature2(ProCosmetics plugin, User user, MiniatureType miniatureType) {
        super(plugin, user, miniatureType);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setMainHand(mainHand);
        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    /**
     * This is empty, so this miniature shows no particles or other effect on updates.
     */
    @Override
    public void onUpdate() {

    }

    static {
        mainHand = new ItemStack(Material.TALL_GRASS);
        // All three armour pieces use this one colour, so the outfit is uniform.
        Color color = Color.WHITE;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).getItemStack();
    }
}
