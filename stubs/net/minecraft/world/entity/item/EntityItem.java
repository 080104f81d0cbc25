// Stand-in for the server (Minecraft 1.17-1.21 internals): a dropped item entity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.World;

public class EntityItem extends Entity {
	public EntityItem(EntityTypes<?> type, World world) { super(type, world); data.define("item", null); }
	public void a(ItemStack item) { data.set("item", item); }
}
