/*
 * Gives a miniature entity a nether star to hold and a full set of leather armour in one colour,
 * with no per-update effect. The items are built once in the static block at class load, shared by
 * all instances, and handed to nmsEntity by setEntityEquipment.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class NetherStarMiniature extends AbstractMiniature {

    private static final ItemStack mainHand;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;


    public NetherStarMiniature(ProCosmetics plugin, User user, MiniatureType miniatureType) {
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
     * This is left empty, so this miniature shows no particle or other effect on updates.
     */
    @Override
    public void onUpdate() {

    }

    static {
        mainHand = new ItemStack(Material.NETHER_STAR);
        // fromBGR takes its components in blue, green, red order, so blue is 0, green 76 and red
        // 153. All three armour pieces use this colour.
        Color color = Color.fromBGR(0, 76, 153);
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).getItemStack();
    }
}
