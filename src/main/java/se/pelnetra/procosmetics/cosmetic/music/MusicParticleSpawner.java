package se.pelnetra.procosmetics.cosmetic.music;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.util.Sentinel;

public class MusicParticleSpawner {
	
	/**
	 * Plays the note of the given instrument
	 * 
	 * @param player The player
	 * @param location The location
	 * @param musicCosmetic The music cosmetic
	 * @param effect The music cosmetic type
	 * @param instrument The current instrument
	 * @param settings The settings
	 * @param volume The volume
	 * @param pitch The pitch
	 */
	@Deprecated
	public void playEffect(Player player, Location location, MusicCosmeticData musicCosmetic, MusicCosmeticType effect, MusicTypeUtil instrument, SoundSettings settings, float volume, float pitch) {
		Sentinel[] flags = MusicTypeUtil.getFlags();
		if (MusicSoundUtil.isCustomIndex(instrument.getIndex())) {
			MusicPlayerState state = musicCosmetic.getStates()[instrument.getIndex() - MusicSoundUtil.getCustomOffset()];
			if (state.getCustomSound() != null) {
				MusicEffectUtil.playCustom(player, location, state.getCustomSound(), settings, volume, pitch, 0.0F);
				if (flags == null) {
					MusicEffectUtil.play(player, location, state.getSound(), settings, volume, pitch, 0.0F);
				}
			} else {
				MusicEffectUtil.play(player, location, state.getSound(), settings, volume, pitch, 0.0F);
			}
			
			if (flags != null) {
				return;
			}
		}
		MusicEffectUtil.playCustom(player, location, MusicSoundUtil.getDefaultSound(instrument.getIndex()), settings, volume, pitch, 0.0F);
	}
	
	/**
	 * Plays the note of the given instrument
	 * 
	 * @param player The player
	 * @param location The location
	 * @param musicCosmetic The music cosmetic
	 * @param effect The music cosmetic type
	 * @param instrument The current instrument
	 * @param settings The settings
	 * @param volume The volume
	 * @param fading The fading flag
	 */
	public void playEffectWithFallback(Player player, Location location, MusicCosmeticData musicCosmetic, MusicCosmeticType effect, MusicTypeUtil instrument, SoundSettings settings, float volume, boolean fading) {
		Sentinel[] flags = MusicTypeUtil.getFlags();
		/*
		 * Determine the pitch to use
		 */
		float pitch;
		if (fading) {
			pitch = MusicNoteUtil.getFadedPitch(instrument);
			if (flags == null) {
				pitch = MusicNoteUtil.getPitch(instrument);
			}
		} else {
			pitch = MusicNoteUtil.getPitch(instrument);
		}
		if (MusicSoundUtil.isCustomIndex(instrument.getIndex())) {
			MusicPlayerState state = musicCosmetic.getStates()[instrument.getIndex() - MusicSoundUtil.getCustomOffset()];
			if (!fading) {
				MusicEffectUtil.play(player, location, MusicSoundUtil.getVariant(state.getSound(), instrument.getMaterial(), instrument.getData()), settings, volume, pitch, 0.0F);
			}
			if (fading || flags == null) {
				if (state.getCustomSound() != null) {
					MusicEffectUtil.playCustom(player, location, state.getCustomSound(), settings, volume, pitch, 0.0F);
					if (flags == null) {
						MusicEffectUtil.play(player, location, state.getSound(), settings, volume, pitch, 0.0F);
					}
				} else {
					MusicEffectUtil.play(player, location, state.getSound(), settings, volume, pitch, 0.0F);
				}
			}
			
			if (flags != null) {
				return;
			}
		}
		if (MusicNoteUtil.hasBlock(instrument.getMaterial(), instrument.getData()) && !fading) {
			MusicEffectUtil.play(player, location, MusicSoundUtil.getBlockVariant(instrument.getIndex(), instrument.getMaterial(), instrument.getData()), settings, volume, pitch, 0.0F);
			if (flags != null) {
				return;
			}
		}
		MusicEffectUtil.playCustom(player, location, MusicSoundUtil.getDefaultSound(instrument.getIndex()), settings, volume, pitch, 0.0F);
	}
}
