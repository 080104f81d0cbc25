/*
 * Equips a miniature entity with a red mushroom in its main hand, red leather armour and blue
 * boots, and on each update puffs one block-dust particle at its position. The items live in
 * static finals that are set once at class load and shared by all instances. setEntityEquipment
 * passes them to nmsEntity, while onUpdate picks a fresh random material on each call.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.BlockMaterials;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class MushroomMiniature2 extends AbstractMiniature {

    private static final ItemStack mainHand;
    private static final ItemStack chestplate;
    private static final ItemStack leggings;
    private static final ItemStack boots;

    public MushroomMiniature2(ProCosmetics plugin, User user, MiniatureType miniatureType) {
        super(plugin, user, miniatureType);
    }

    @Override
    public void setEntityEquipment() {
        // These ItemStacks are shared by every instance, because the static block builds them only
        // once.
        nmsEntity.setMainHand(mainHand);
        nmsEntity.setChestplate(chestplate);
        nmsEntity.setLeggings(leggings);
        nmsEntity.setBoots(boots);
    }

    @Override
    public void onUpdate() {
        // This runs on every update. BLOCK_DUST needs BlockData, which is rebuilt on each call
        // from the material that BlockMaterials.randomItem() returns. It spawns one particle, spread 0.2
        // on x and z and not at all on y.
        nmsEntity.getLocation().getWorld()
                .spawnParticle(Particle.BLOCK_DUST,
                        nmsEntity.getLocation(), 1, 0.2, 0, 0.2, 0,
                        BlockMaterials.randomItem().getType().createBlockData());
    }

    static {
        mainHand = new ItemStack(Material.RED_MUSHROOM);
        // The chestplate and leggings share this red. The boots take blue instead, so they stand
        // apart from the rest of the outfit.
        Color color = Color.RED;
        chestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
        leggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
        boots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.BLUE).getItemStack();
    }
}
