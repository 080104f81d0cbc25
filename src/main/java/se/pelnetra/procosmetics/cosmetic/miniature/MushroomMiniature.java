/*
 * A miniature holding a red mushroom, with white leather chestplate and leggings and boots dyed
 * RGB(255,220,180). The items are built once in the static initialiser. setEntityEquipment applies
 * them to nmsEntity, and onUpdate does nothing.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class MushroomMiniature extends AbstractMiniature {

	/**
	 * Static, so every MushroomMiniature shares these ItemStack objects.
	 */
	private static final ItemStack heldItem;
	private static final ItemStack leatherChestplate;
	private static final ItemStack leatherLeggings;
	private static final ItemStack leatherBoots;

	static {

		heldItem = new ItemStack(Material.RED_MUSHROOM);

		Color color = Color.WHITE;

		leatherChestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
		leatherLeggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
		// Boots take their own colour rather than the shared white.
		leatherBoots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(Color.fromRGB(255, 220, 180)).getItemStack();
	}

	public MushroomMiniature(ProCosmetics plugin, User user, MiniatureType type) {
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
	public void onUpdate() {}
}
