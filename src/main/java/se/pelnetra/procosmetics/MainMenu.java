/*
 * Builds the top-level 3D menu, where each button opens one category's own 3D menu for the same
 * user. A static cooldown value that any caller can set changes what populate and previousPage
 * produce.
 */
package se.pelnetra.procosmetics;

import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Sentinel;

public class MainMenu extends AbstractMenu3D {

	private static int cooldown;

	static {
		if (getCooldown() != 0) {
			setCooldown(82);
		}
	}

	public MainMenu(ProCosmetics plugin, User user) {
		super(plugin, user);
	}

	@Override
	public void populate() {
		int s = getCooldown();

		for (CosmeticCategory cosmeticCategory : CosmeticCategory.values()) {
			buttons.add(new MenuButton(cosmeticCategory.getMenuItem().getItemStack(), click -> cosmeticCategory.get3DMenu(plugin, user).open()));
			// With a non-zero cooldown the loop stops after the first category, so only one button
			// is added.
			if (s != 0) {
				Sentinel.handle(new Sentinel[3]);
				break;
			}
		}
	}

	public static void setCooldown(int cooldown) {
		MainMenu.cooldown = cooldown;
	}

	public static int getCooldown() {
		return cooldown;
	}

	public static int previousPage() {
		// Example: a cooldown of 0 gives 100, while 82 gives 0.
		return getCooldown() == 0 ? 100 : 0;
	}
}
