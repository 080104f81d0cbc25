/*
 * A miniature in black leather chestplate, leggings and boots, holding redstone. The items are
 * built once in the static initialiser. setEntityEquipment places them on nmsEntity, and onUpdate
 * is empty, so nothing changes after equipping.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ItemBuilder;

public class RedstoneMiniature extends AbstractMiniature {

	/**
	 * Static, so the same ItemStack objects go to every RedstoneMiniature; changing one changes
	 * them all.
	 */
	private static final ItemStack heldItem;
	private static final ItemStack leatherChestplate;
	private static final ItemStack leatherLeggings;
	private static final ItemStack leatherBoots;

	static {

		heldItem = new ItemStack(Material.REDSTONE);

		Color color = Color.BLACK;

		leatherChestplate = new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(color).getItemStack();
		leatherLeggings = new ItemBuilder(Material.LEATHER_LEGGINGS).setLeatherArmorColor(color).getItemStack();
		leatherBoots = new ItemBuilder(Material.LEATHER_BOOTS).setLeatherArmorColor(color).getItemStack();
	}

	public RedstoneMiniature(ProCosmetics plugin, User user, MiniatureType type) {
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
