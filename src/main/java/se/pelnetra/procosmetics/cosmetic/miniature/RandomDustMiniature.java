/*
 * Dresses a miniature entity in grey leather armour with an egg-basket icon in its main hand, and
 * on every fifteenth tick draws a ring of redstone dust. Each point of the ring gets its own
 * random colour. The armour pieces are static finals built once at class load and shared by every
 * instance. The held item is fetched from MenuIcon each time setEntityEquipment runs.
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
import se.pelnetra.procosmetics.util.Sentinel;
import se.pelnetra.procosmetics.util.VectorUtil;

public class RandomDustMiniature extends AbstractMiniature {

    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;


    public RandomDustMiniature(ProCosmetics plugin, User user, MiniatureType miniatureType) {
        super(plugin, user, miniatureType);
    }

    @Override
    public void setEntityEquipment() {
        // Unlike the armour, the held ItemStack is requested from MenuIcon on every call rather
        // than cached in a static field.
        nmsEntity.setMainHand(MenuIcon.EGG_BASKET.getItemStack());
        int state = MiniatureGuard.getState();
        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
        if (state == 0) {
            Sentinel.check(new Sentinel[1]);
        }
    }

    @Override
    public void onUpdate() {
        // The ring is drawn only when tick is a multiple of 15, for example 0, 15 or 30.
        if (tick % 15 == 0) {
            VectorUtil.circle(nmsEntity.getLocation(), 8, 0.3, 0, l -> {
                // The three randomInt calls sit inside the callback, so each point gets its own
                // colour. Color.fromRGB throws if a component is outside 0 to 255, so these bounds
                // must stay inside that range. The dust size is 1.
                l.getWorld().spawnParticle(Particle.REDSTONE, l, 1, new Particle.DustOptions(Color.fromRGB(VectorUtil.randomInt(0, 255), VectorUtil.randomInt(0, 255), VectorUtil.randomInt(0, 255)), 1));
            });
        }
    }

    static {
        Color color = Color.GRAY;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).getItemStack();
    }
}
