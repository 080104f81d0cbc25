/*
 * A miniature in white leather armour holding a poppy, with a ring of firework sparks every 15
 * ticks. The items are built once in the static initialiser and placed on nmsEntity by
 * setEntityEquipment. onUpdate produces the periodic effect.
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

public class PoppyMiniature extends AbstractMiniature {

	/**
	 * Static, so every PoppyMiniature shares these ItemStack objects.
	 */
	private static final ItemStack heldItem;
	private static final ItemStack leatherChestplate;
	private static final ItemStack leatherLeggings;
	private static final ItemStack leatherBoots;

	static {

		heldItem = new ItemStack(Material.POPPY);

		Color color = Color.WHITE;

		leatherChestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
		leatherLeggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
		leatherBoots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).getItemStack();
	}

	public PoppyMiniature(ProCosmetics plugin, User user, MiniatureType type) {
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
		// True only when tick is a multiple of 15 (0, 15, 30 ...). VectorUtil.circle then calls
		// back with locations around the entity, and a FIREWORKS_SPARK is spawned at each with
		// count 0.
		if (this.tick % 15 == 0) {
			VectorUtil.circle(nmsEntity.getLocation(), 8,
					0.3D, 1.5D, (loc) ->
							loc.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, loc, 0));
		}
	}
}
