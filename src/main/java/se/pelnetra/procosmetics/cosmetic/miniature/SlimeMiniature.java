/*
 * Dresses a miniature entity in lime leather armour with a slime ball in its main hand, and on
 * every fifteenth tick draws a ring of happy-villager particles around it. The items are static
 * finals set once at class load and shared by all instances. setEntityEquipment passes them to
 * nmsEntity, and onUpdate reads the inherited tick counter and location.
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

public class SlimeMiniature extends AbstractMiniature {

    private static final ItemStack mainHand;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    public SlimeMiniature(ProCosmetics plugin, User user, MiniatureType miniatureType) {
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
        // The ring is drawn only when tick is a multiple of 15, such as 0, 15 or 30.
        if (tick % 15 == 0) {
            VectorUtil.circle(nmsEntity.getLocation(), 8, 0.3, 1.5, l -> {
                l.getWorld().spawnParticle(Particle.VILLAGER_HAPPY, l, 0);
            });
        }
    }

    static {
        mainHand = new ItemStack(Material.SLIME_BALL);
        Color color = Color.LIME;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).getItemStack();
    }
}
