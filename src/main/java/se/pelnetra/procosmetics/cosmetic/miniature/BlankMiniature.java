/*
 * A miniature with no equipment and no per-tick behaviour; both required hooks are left empty.
 */
package se.pelnetra.procosmetics.cosmetic.miniature;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;

public class BlankMiniature extends AbstractMiniature {

	public BlankMiniature(ProCosmetics plugin, User user, MiniatureType type) {
		super(plugin, user, type);
	}

	@Override
	protected void setEntityEquipment() {
	}

	@Override
	public void onUpdate() {
	}
}
