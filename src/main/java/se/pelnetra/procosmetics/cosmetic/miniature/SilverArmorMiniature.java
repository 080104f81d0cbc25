/*
 * Puts a single-colour leather chestplate, leggings and boots on a miniature entity and adds no
 * per-update effect. The armour is built once in the static block at class load and shared by
 * every instance.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class SilverArmorMiniature extends AbstractMiniature {

    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    public SilverArmorMiniature(ProCosmetics plugin, User user, MiniatureType miniatureType) {
        super(plugin, user, miniatureType);
    }

    /**
     * Only the three armour slots are set here; this method sets no main-hand item.
     */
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
        // fromBGR reads its components as blue 182, green 182 and red 192.
        Color color = Color.fromBGR(182, 182, 192);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).getItemStack();
    }
}
