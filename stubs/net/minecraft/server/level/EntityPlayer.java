// Stand-in for the server (Minecraft 1.17-1.21 internals): the server-side player: its connection (b up to 1.19, c in 1.21) and profile.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.entity.EntityLiving;
import net.minecraft.world.entity.EntityTypes;

import org.bukkit.craftbukkit.host.HostPlayer;

public class EntityPlayer extends EntityLiving {
	public final PlayerConnection b, c;
	private final GameProfile profile;

	public EntityPlayer(WorldServer world, HostPlayer player, GameProfile profile) {
		super(EntityTypes.byKey("player"), world);
		b = c = new PlayerConnection(player);
		this.profile = profile;
	}
	public GameProfile getProfile() { return profile; }
	public GameProfile fq() { return profile; }
	public GameProfile fI() { return profile; }
}
