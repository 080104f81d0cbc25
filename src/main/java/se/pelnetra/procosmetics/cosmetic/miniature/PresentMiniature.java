/*
 * Dresses a miniature entity in all-red leather armour with a green present icon in its main hand,
 * and on each update scatters one snow-shovel particle at its location. The items are built once
 * when the class loads and shared by every instance. setEntityEquipment assigns them to nmsEntity.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;
import se.pelnetra.procosmetics.util.MenuIcon;

public class PresentMiniature extends AbstractMiniature {

    private static final ItemStack mainHand;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    public PresentMiniature(ProCosmetics plugin, User user, MiniatureType miniatureType) {
        super(plugin, user, miniatureType);
    }

    @Override
    public void setEntityEquipment() {
        nmsEntity.setMainHand(mainHand);
        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {
        // This runs on every update and does not wait for every fifteenth tick. It spawns one
        // particle, spread 0.1 on x and z and 0 on y, with extra data 0.
        nmsEntity.getLocation().getWorld().spawnParticle(Particle.SNOW_SHOVEL, nmsEntity.getLocation(), 1, 0.1, 0, 0.1, 0);
    }

    static {
        // The held item comes from the MenuIcon present icon rather than from a plain Material.
        mainHand = MenuIcon.GREEN_PRESENT.getItemStack();
        Color color = Color.RED;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).getItemStack();
    }
}
