// Stand-in for the server (Minecraft 1.17-1.21 internals): an entity type by its key; a(World) creates an entity of the type's class.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.world.entity.ambient.EntityBat;
import net.minecraft.world.entity.animal.horse.EntityHorseDonkey;
import net.minecraft.world.entity.decoration.EntityArmorStand;
import net.minecraft.world.entity.item.EntityFallingBlock;
import net.minecraft.world.entity.item.EntityItem;
import net.minecraft.world.entity.monster.EntityGuardian;
import net.minecraft.world.entity.monster.EntitySlime;
import net.minecraft.world.level.World;

public class EntityTypes<T extends Entity> {
	private static final Map<String, EntityTypes<?>> TYPES = new HashMap<>();

	static {
		add("armor_stand", EntityArmorStand::new); add("item", EntityItem::new); add("falling_block", EntityFallingBlock::new);
		add("snowball", Entity::new); add("bat", EntityBat::new); add("donkey", EntityHorseDonkey::new);
		add("guardian", EntityGuardian::new); add("slime", EntitySlime::new);
		// Rabbits, horses, cats, wolves and sheep get the plain ageable class, and snowballs a
		// plain entity, instead of their own classes as in the game.
		for (String key : new String[] {"rabbit", "horse", "cat", "wolf", "sheep"}) add(key, EntityAgeable::new);
	}

	private final String key;
	private final BiFunction<EntityTypes<T>, World, T> factory;

	private EntityTypes(String key, BiFunction<EntityTypes<T>, World, T> factory) { this.key = key; this.factory = factory; }
	private static <T extends Entity> void add(String key, BiFunction<EntityTypes<T>, World, T> factory) { TYPES.put(key, new EntityTypes<>(key, factory)); }
	public static Optional<EntityTypes<?>> a(String key) { return Optional.ofNullable(TYPES.get(key)); }
	public static EntityTypes<?> byKey(String key) { return a(key).orElseGet(() -> new EntityTypes<>(key, EntityInsentient::new)); }
	public T a(World world) { return factory.apply(this, world); }
	public String getKey() { return key; }
	@Override public String toString() { return key; }
}
