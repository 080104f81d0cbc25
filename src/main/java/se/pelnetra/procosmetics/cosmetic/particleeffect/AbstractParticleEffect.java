/*
 * Base for per-player particle cosmetics: on equip it stores the player's location and schedules
 * itself to repeat at the type's delay, and each run refreshes that location and calls the
 * subclass's onUpdate. Subclasses draw by shifting the shared location with add and subtract. This
 * is safe only because run resets the location from the player before every update. Sneaking
 * pauses drawing when the config option read at class load is enabled.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ControlFlags;
import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.cosmetic.AbstractCosmetic;
import se.pelnetra.procosmetics.cosmetic.CosmeticCategory;
import se.pelnetra.procosmetics.cosmetic.Updatable;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.Sentinel;

public abstract class AbstractParticleEffect extends AbstractCosmetic<ParticleEffectType> implements Updatable {
	
	/**
	 * Read once when the class loads, so config changes have no effect until the class is loaded
	 * again; when true, run skips whole updates while the player sneaks.
	 */
	private static final boolean HOLD_SNEAK_TO_PAUSE;
	protected Location location;
	protected Vector vector = new Vector();
	/**
	 * Static, so one pause state is shared by every effect of every user, not per instance.
	 */
	private static boolean paused;
	
	static {
		// Decodes the two lookup strings used below
		String[] strings = new String[2];
		int index = 0;
		String encoded = "";
		int length = encoded.length();
		char chunkLength = '\u0010';
		setPaused(false);
		int offset = -1;
		while (true) {
			offset++;
			// Each chunk is transformed char by char with an XOR whose key is chosen by the char's
			// position modulo 7 and then combined with 26.
			char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
			int position = 0;
			do {
				int key;
				switch (position % 7) {
				case 0:
					key = 79;
					break;
				case 1:
					key = 49;
					break;
				case 2:
					key = 126;
					break;
				case 3:
					key = 30;
					break;
				case 4:
					key = 12;
					break;
				case 5:
					key = 58;
					break;
				default:
					key = 74;
					break;
				}
				chars[position] = (char) (chars[position] ^ (26 ^ key));
				position++;
			} while (position < chars.length);
			strings[index++] = new String(chars).intern();
			offset += chunkLength;
			// After a chunk, the char at the next offset holds the length of the following chunk;
			// the loop ends once the offset passes the end of the string.
			if (offset < length) {
				chunkLength = encoded.charAt(offset);
				continue;
			}
			break;
		}
		// The first decoded string picks the config file and the second picks the boolean key
		// inside it.
		HOLD_SNEAK_TO_PAUSE = ProCosmetics.getPlugin().getConfigManager().getConfig(strings[0]).getBoolean(strings[1]);
	}
	
	protected AbstractParticleEffect(ProCosmetics plugin, User user, ParticleEffectType type) {
		super(plugin, user, type, CosmeticCategory.PARTICLE_EFFECTS);
		if (Sentinel.getFlags() == null) {
			ControlFlags.setFlags(new int[4]);
		}
	}
	
	@Override
	protected void onEquip() {
		int[] flags = ControlFlags.getFlags();
		location = player.getLocation();
		// The location is captured before scheduling, so the first run, at delay 0, already has a
		// non-null location to copy into.
		schedule(plugin, 0L, cosmeticType.getRepeatDelay());
		if (flags == null) {
			Sentinel.setFlags(new Sentinel[4]);
		}
	}
	
	@Override
	public void run() {
		if(HOLD_SNEAK_TO_PAUSE && player.isSneaking()) {
			return;
		}
		// Copies the player's position into the existing object instead of allocating, and undoes
		// every offset the previous onUpdate left behind.
		location = player.getLocation(location);
		onUpdate();
	}
	
	@Override
	protected void onUnequip() {
		
	}
	
	public static void setPaused(boolean paused) {
		AbstractParticleEffect.paused = paused;
	}
	
	/**
	 * @return The value of paused
	 */
	public static boolean isPaused() {
		return paused;
	}
	
	/**
	 * This will always return the opposite of what {@link #isPaused()} returns.
	 */
	public static boolean isRunning() {
		return !isPaused();
	}
}
