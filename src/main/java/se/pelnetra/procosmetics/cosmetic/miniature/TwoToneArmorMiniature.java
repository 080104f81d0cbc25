/*
 * Puts a leather chestplate and leggings in one colour and boots in a second colour on a miniature
 * entity. It sets no held item and has no per-update effect. The armour is built once at class
 * load and shared by every instance.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class TwoToneArmorMiniature extends AbstractMiniature {

    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    public TwoToneArmorMiniature(ProCosmetics plugin, User user, MiniatureType miniatureType) {
        super(plugin, user, miniatureType);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {
    }

    static {
        // fromBGR takes blue, green, red in that order, so this colour is blue 204, green 102 and
        // red 0. The chestplate and leggings use it.
        Color color = Color.fromBGR(204, 102, 0);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        // The boots get a separate colour of blue 50, green 210 and red 255, which gives the
        // outfit its second tone.
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.fromBGR(50, 210, 255)).getItemStack();
    }
}
