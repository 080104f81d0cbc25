/*
 * Wraps a server-side entity handle and controls what chosen players see of it by writing packets
 * straight to their connections. One of three constructors sets the handle: from an entity type,
 * as a falling block built through a cached reflective constructor, or from an existing Bukkit
 * entity. Setters either change state on the handle or cache equipment packets for later.
 * sendSpawnPacket registers a viewer and replays spawn, metadata, equipment, leash, velocity and
 * mount, while the broadcast methods reach every player in the viewer collection that spawn and
 * destroy maintain.
 */
package se.pelnetra.procosmetics.v1_21;

import com.mojang.datafixers.util.Pair;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPosition;
import net.minecraft.core.Vector3f;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.PacketPlayOutAnimation;
import net.minecraft.network.protocol.game.PacketPlayOutAttachEntity;
import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutEntityEquipment;
import net.minecraft.network.protocol.game.PacketPlayOutEntityHeadRotation;
import net.minecraft.network.protocol.game.PacketPlayOutEntityMetadata;
import net.minecraft.network.protocol.game.PacketPlayOutEntityStatus;
import net.minecraft.network.protocol.game.PacketPlayOutEntityTeleport;
import net.minecraft.network.protocol.game.PacketPlayOutEntityVelocity;
import net.minecraft.network.protocol.game.PacketPlayOutMount;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;
import net.minecraft.network.syncher.DataWatcher;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.util.MathHelper;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityAgeable;
import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.EntityLiving;
import net.minecraft.world.entity.EntityPose;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EnumItemSlot;
import net.minecraft.world.entity.EnumMoveType;
import net.minecraft.world.entity.ai.navigation.NavigationAbstract;
import net.minecraft.world.entity.ambient.EntityBat;
import net.minecraft.world.entity.animal.horse.EntityHorseDonkey;
import net.minecraft.world.entity.boss.enderdragon.EntityEnderDragon;
import net.minecraft.world.entity.decoration.EntityArmorStand;
import net.minecraft.world.entity.item.EntityFallingBlock;
import net.minecraft.world.entity.item.EntityItem;
import net.minecraft.world.entity.monster.EntityCreeper;
import net.minecraft.world.entity.monster.EntityGuardian;
import net.minecraft.world.entity.monster.EntitySlime;
import net.minecraft.world.entity.monster.EntityZombie;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.IBlockData;
import net.minecraft.world.phys.Vec3D;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_21_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_21_R1.block.data.CraftBlockData;
import org.bukkit.craftbukkit.v1_21_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_21_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_21_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.nms.NMSEntityType;

public class NMSEntity extends AbstractNMSEntity {

    /**
     * Shared by all instances and looked up once, on the first falling-block construction; later
     * constructions reuse the accessible constructor.
     */
    private static Constructor<EntityFallingBlock> fallingBlockConstructor;

    /**
     * Every packet and setter reads this handle; the id returned by getId comes from it, so all
     * packets address the same client-side entity.
     */
    private Entity entity;
    /**
     * Stays null until setLeashHolder runs, and sendLeashHolderPacket sends nothing while it is
     * null.
     */
    private Entity leashHolder;

    /**
     * The equipment packets are built by the setters and only sent by sendEntityEquipmentPacket,
     * so a slot set after a player's spawn reaches that player only on the next spawn.
     */
    private PacketPlayOutEntityEquipment helmetPacket;
    private PacketPlayOutEntityEquipment chestplatePacket;
    private PacketPlayOutEntityEquipment leggingsPacket;
    private PacketPlayOutEntityEquipment bootsPacket;

    private PacketPlayOutEntityEquipment mainHandPacket;
    private PacketPlayOutEntityEquipment offhandPacket;

    /**
     * Holds whichever list the last metadata send fetched; a null list means that call sent
     * nothing.
     */
    private List<DataWatcher.c<?>> watchedValues;

    public NMSEntity(World world, NMSEntityType entityType) {
        super(world, entityType);
        // The new handle belongs to the given world's server level but gets no position until
        // setPositionRotation runs.
        entity = ((EntityTypes) entityType.getNMSType()).a(((CraftWorld) world).getHandle());
    }

    public NMSEntity(World world, BlockData blockData) {
        super(world, blockData);

        // If any reflective step fails the stack trace is printed and entity is left unset.
        try {
            if (fallingBlockConstructor == null) {
                fallingBlockConstructor = EntityFallingBlock.class.getDeclaredConstructor(
                        net.minecraft.world.level.World.class,
                        double.class, double.class, double.class,
                        IBlockData.class
                );
                // Needed because the constructor is not public; without it newInstance throws
                // IllegalAccessException.
                fallingBlockConstructor.setAccessible(true);
            }

            // The block is placed at the origin; callers move it with setPositionRotation before
            // spawning.
            entity = fallingBlockConstructor.newInstance(
                    ((CraftWorld) world).getHandle(), 0D, 0D, 0D,
                    ((CraftBlockData) blockData).getState()
            );

        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public NMSEntity(org.bukkit.entity.Entity entity) {
        super(entity);
        // Wraps the live handle, so setters here change the real entity and not a copy.
        this.entity = ((CraftEntity) entity).getHandle();
    }

    @Override
    public void sendSpawnPacket(Player player) {
        // The player joins the viewers first, so broadcasts sent while the follow-up packets are
        // written also reach them.
        viewers.add(player);
        PlayerConnection connection = ((CraftPlayer) player).getHandle().c;
        // The data argument is the block's id for a falling block and 0 for every other type.
        PacketPlayOutSpawnEntity sentPacket = new PacketPlayOutSpawnEntity(
                entity.an(),
                entity.cz(),
                entity.dt(), entity.dv(), entity.dz(),
                entity.dG(),
                entity.dE(),
                entity.am(),
                ((entity instanceof EntityFallingBlock) ? Block.i(((EntityFallingBlock) entity).t()) : 0),
                entity.dr(),
                entity.ct());
        // The follow-up packets address the entity by the id this spawn packet introduces, so they
        // are sent only after it.
        connection.b(sentPacket);
        sendEntityMetadataPacket(player);
        sendEntityEquipmentPacket(player);
        sendLeashHolderPacket(player);
        sendVelocityPacket(player);
        sendMountPacket(player);
    }

    @Override
    public void sendDestroyPacket(Player player) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().c;
        connection.b(new PacketPlayOutEntityDestroy(entity.an()));
        // Removing after the send means a destroy for a player who never spawned it still writes
        // the packet.
        viewers.remove(player);
    }

    @Override
    public void sendPacketsToViewers(Object... objects) {
        for (Player viewer : getViewers()) {
            PlayerConnection connection = ((CraftPlayer) viewer).getHandle().c;
            for (Object object : objects) {
                // Each argument is cast to Packet; passing anything else throws ClassCastException
                // partway through the loop.
                connection.b((Packet) object);
            }
        }
    }

    @Override
    public void sendEntityMetadataPacket(Player player) {
        // Uses ar().c(), while the broadcast in sendMetadataPacket uses ar().b().
        watchedValues = entity.ar().c();
        if (watchedValues != null) {
            PlayerConnection connection = ((CraftPlayer) player).getHandle().c;
            connection.b(new PacketPlayOutEntityMetadata(entity.an(), watchedValues));
        }
    }

    @Override
    public void sendEntityEquipmentPacket(Player player) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().c;

        // Slots never set are skipped; hands go first, then helmet, chestplate, leggings and
        // boots.
        if (mainHandPacket != null) {
            connection.b(mainHandPacket);
        }
        if (offhandPacket != null) {
            connection.b(offhandPacket);
        }

        if (helmetPacket != null) {
            connection.b(helmetPacket);
        }
        if(chestplatePacket != null){
            connection.b(chestplatePacket);
        }
        if(leggingsPacket != null){
            connection.b(leggingsPacket);
        }
        if(bootsPacket != null){
            connection.b(bootsPacket);
        }
    }

    @Override
    public void sendPositionRotationPacket(Location location) {
        // The early return for an equal location keeps a still entity from flooding viewers with
        // identical teleports.
        if (location == null || location.equals(this.currentLocation)) {
            return;
        }

        // setPositionRotation stores a clone, so a caller who later mutates their Location cannot
        // make the equality check above pass by accident.
        setPositionRotation(location);
        sendPacketsToViewers(new PacketPlayOutEntityTeleport(entity));

        // Only living entities get a head rotation packet, since the teleport alone does not carry
        // it.
        if (entity instanceof EntityLiving) {
            sendHeadRotationPacket();
        }
    }

    @Override
    public void sendMetadataPacket() {
        watchedValues = entity.ar().b();
        if (watchedValues != null) {
            sendPacketsToViewers(new PacketPlayOutEntityMetadata(entity.an(), watchedValues));
        }
    }

    @Override
    public void sendIronGolemAttackAnimationPacket() {
        // Status byte 4 is the value this method uses for the iron golem attack.
        sendPacketsToViewers(new PacketPlayOutEntityStatus(entity, (byte) 4));
    }

    @Override
    public void sendEntityAnimationPacket() {
        sendPacketsToViewers(new PacketPlayOutAnimation(entity, 0));
    }

    @Override
    public void sendLeashHolderPacket(Player player) {
        // Sent only when a holder exists and is either not a player or a player the receiver can
        // see.
        if (leashHolder != null && (!(leashHolder instanceof EntityPlayer) || player
                .canSee((Player) leashHolder.getBukkitEntity()))) {
            PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().c;
            playerConnection.b(new PacketPlayOutAttachEntity(entity, leashHolder));
        }
    }

    @Override
    public void sendVelocityPacket(Player player) {
        Vec3D velocity = entity.dr();
        // A zero vector sends nothing, since a spawned entity starts with no motion on the client.
        if (velocity.a() != 0 || velocity.b() != 0 || velocity.c() != 0) {
            PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().c;
            playerConnection.b(new PacketPlayOutEntityVelocity(entity));
        }
    }

    @Override
    public void sendVelocityPacket() {
        Vec3D velocity = entity.dr();
        if (velocity.a() != 0 || velocity.b() != 0 || velocity.c() != 0) {
            sendPacketsToViewers(new PacketPlayOutEntityVelocity(entity));
        }
    }

    @Override
    public void sendMountPacket(Player player) {
        // A mount packet goes out only when cS() holds at least one entry.
        if (!entity.cS().isEmpty()) {
            EntityPlayer nmsPlayer = ((CraftPlayer) player).getHandle();
            PacketPlayOutMount mountPacket = new PacketPlayOutMount(entity);
            nmsPlayer.c.b(mountPacket);
        }
    }

    @Override
    public void setMainHand(ItemStack itemStack) {
        // Building the packet reads entity.an() now, so the id is fixed into the cached packet.
        mainHandPacket = new PacketPlayOutEntityEquipment(entity.an(), Collections.singletonList(
                new Pair<>(EnumItemSlot.a, CraftItemStack.asNMSCopy(itemStack))));
    }

    @Override
    public void setOffhandHand(ItemStack itemStack) {
        offhandPacket = new PacketPlayOutEntityEquipment(entity.an(), Collections.singletonList(
                new Pair<>(EnumItemSlot.b, CraftItemStack.asNMSCopy(itemStack))));
    }

    @Override
    public void setHelmet(ItemStack itemStack) {
        helmetPacket = new PacketPlayOutEntityEquipment(entity.an(), Collections.singletonList(
                new Pair<>(EnumItemSlot.f, CraftItemStack.asNMSCopy(itemStack))));
    }

    @Override
    public void setChestplate(ItemStack chestplate){
        chestplatePacket = new PacketPlayOutEntityEquipment(entity.an(), Collections.singletonList(
                new Pair<>(EnumItemSlot.e, CraftItemStack.asNMSCopy(chestplate))));
    }

    @Override
    public void setLeggings(ItemStack leggings){
        leggingsPacket = new PacketPlayOutEntityEquipment(entity.an(), Collections.singletonList(
                new Pair<>(EnumItemSlot.d, CraftItemStack.asNMSCopy(leggings))));
    }

    @Override
    public void setBoots(ItemStack boots){
        bootsPacket = new PacketPlayOutEntityEquipment(entity.an(), Collections.singletonList(
                new Pair<>(EnumItemSlot.c, CraftItemStack.asNMSCopy(boots))));
    }

    @Override
    public void setPositionRotation(Location location) {
        // Stored for the equality check in sendPositionRotationPacket; changing the handle alone
        // does not notify viewers.
        this.currentLocation = location.clone();
        entity.o(location.getX(), location.getY(), location.getZ());
        entity.t(location.getYaw());
        entity.u(location.getPitch());
    }

    @Override
    public void sendHeadRotationPacket() {
        // Degrees are scaled to 256 steps per turn: a yaw of 90 gives 64, and 270 gives 192, which
        // the byte cast wraps to -64.
        float yaw = this.entity.dE() * 256.0F / 360.0F;
        sendPacketsToViewers(new PacketPlayOutEntityHeadRotation(entity, (byte) (int) yaw));
    }

    @Override
    public void setInvisible(boolean flag) {
        entity.k(flag);
    }

    @Override
    public void setLeashHolder(org.bukkit.entity.Entity leashHolder) {
        this.leashHolder = ((CraftEntity) leashHolder).getHandle();
    }

    /**
     * This and the type-specific setters below change nothing when the handle is not of the
     * checked type.
     */
    @Override
    public void setBaby(boolean baby) {
        if (entity instanceof EntityAgeable) {
            ((EntityAgeable) entity).a(baby);
        }
    }

    @Override
    public void setZombieBaby(boolean baby) {
        if (entity instanceof EntityZombie) {
            ((EntityZombie) entity).a(baby);
        }
    }

    @Override
    public void setArmorStandSmall(boolean flag) {
        if (entity instanceof EntityArmorStand) {
            ((EntityArmorStand) entity).u(flag);
        }
    }

    @Override
    public void setArmorStandBasePlate(boolean flag) {
        // The flag is inverted before it reaches b, so true here passes false.
        if (entity instanceof EntityArmorStand) {
            ((EntityArmorStand) entity).b(!flag);
        }
    }

    @Override
    public void setArmorStandArms(boolean flag) {
        if (entity instanceof EntityArmorStand) {
            ((EntityArmorStand) entity).a(flag);
        }
    }

    @Override
    public void setArmorStandMarker(boolean flag) {
        if (entity instanceof EntityArmorStand) {
            ((EntityArmorStand) entity).v(flag);
        }
    }

    @Override
    public void setGuardianAttackTarget(int id) {
        if (entity instanceof EntityGuardian) {
            ((EntityGuardian) entity).b(id);
        }
    }

    @Override
    public void setSlimeSize(int size) {
        if (entity instanceof EntitySlime) {
            ((EntitySlime) entity).a(size, true);
        }
    }

    @Override
    public void setSilent(boolean flag) {
        entity.e(flag);
    }

    @Override
    public void setBatSleeping(boolean flag) {
        if (entity instanceof EntityBat) {
            ((EntityBat) entity).x(flag);
        }
    }

    @Override
    public void setCreeperIgnited(boolean flag) {
        // true passes 1 and false passes -1.
        if (entity instanceof EntityCreeper) {
            ((EntityCreeper) entity).b(flag ? 1 : -1);
        }
    }

    @Override
    public void setCreeperPowered(boolean flag) {
        if (entity instanceof EntityCreeper) {
            ((EntityCreeper) entity).setPowered(flag);
        }
    }

    @Override
    public boolean isCreeperPowered() {
        return entity instanceof EntityCreeper && ((EntityCreeper) entity).a();
    }

    @Override
    public void setSneaking(boolean flag) {
        // true selects EntityPose.f and false selects EntityPose.a.
        entity.b(flag ? EntityPose.f : EntityPose.a);
    }

    @Override
    public void setGravity(boolean flag) {
        // Inverted like the base plate flag: true here passes false to f.
        entity.f(!flag);
    }

    @Override
    public void setCustomName(String customName) {
        // Called before the name is set, so the name is applied with p already set to true.
        entity.p(true);
        entity.b(IChatBaseComponent.b(customName));
    }

    @Override
    public void setHeadPose(float x, float y, float z) {
        if (entity instanceof EntityArmorStand) {
            ((EntityArmorStand) entity).a(new Vector3f(x, y, z));
        }
    }

    @Override
    public void setBodyPose(float x, float y, float z) {
        if (entity instanceof EntityArmorStand) {
            ((EntityArmorStand) entity).b(new Vector3f(x, y, z));
        }
    }

    @Override
    public void setLeftArmPose(float x, float y, float z) {
        if (entity instanceof EntityArmorStand) {
            ((EntityArmorStand) entity).c(new Vector3f(x, y, z));
        }
    }

    @Override
    public void setRightArmPose(float x, float y, float z) {
        if (entity instanceof EntityArmorStand) {
            ((EntityArmorStand) entity).d(new Vector3f(x, y, z));
        }
    }

    @Override
    public void setLeftLegPose(float x, float y, float z) {
        if (entity instanceof EntityArmorStand) {
            ((EntityArmorStand) entity).e(new Vector3f(x, y, z));
        }
    }

    @Override
    public void setRightLegPose(float x, float y, float z) {
        if (entity instanceof EntityArmorStand) {
            ((EntityArmorStand) entity).f(new Vector3f(x, y, z));
        }
    }

    @Override
    public void setNoClip(boolean noClip) {
        // Writes the public field directly; no other state is touched.
        this.entity.ag = noClip;
    }

    @Override
    public void setNoAI(boolean noAI) {
        if (entity instanceof EntityInsentient) {
            ((EntityInsentient) entity).u(noAI);
        }
    }

    @Override
    public void setInvulnerable(boolean flag) {
        entity.n(flag);
    }

    @Override
    public void setPersistent(boolean flag) {
        // Goes through the Bukkit wrapper rather than the handle.
        entity.getBukkitEntity().setPersistent(flag);
    }

    @Override
    public void setDonkeyStanding(boolean flag) {
        if (entity instanceof EntityHorseDonkey) {
            ((EntityHorseDonkey) entity).C(flag);
        }
    }

    @Override
    public void setYaw(float yaw) {
        this.entity.t(yaw);
    }

    @Override
    public void setPitch(float pitch) {
        this.entity.u(pitch);
    }

    @Override
    public void move(org.bukkit.util.Vector vector) {
        // Moves the handle through EnumMoveType.a by the given offset.
        this.entity.a(EnumMoveType.a,
                new Vec3D(vector.getX(), vector.getY(), vector.getZ()));
    }

    @Override
    public void moveRide(Player player) {
        // Speeds come straight from the rider's bo and bq fields each call; nothing is kept
        // between calls.
        EntityLiving nmsPlayer = ((CraftPlayer) player).getHandle();

        float sidewaysSpeed = nmsPlayer.bo;
        float verticalSpeed = 0.0F;
        float forwardSpeed = nmsPlayer.bq;

        boolean jump = false;
        try {
            // jumpingField is inherited; if access fails the stack trace is printed and jump stays
            // false.
            jump = (Boolean) jumpingField.get(nmsPlayer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The ride copies the rider's yaw and pitch, and o below also receives that yaw.
        this.setYaw(nmsPlayer.dE());
        this.setPitch(nmsPlayer.dG());

        // Casting assumes a living entity; any other type throws ClassCastException here.
        EntityLiving entity = (EntityLiving) this.entity;
        entity.o(nmsPlayer.dE());

        // Backward input is halved, so a forwardSpeed of -1.0 becomes -0.5.
        if (forwardSpeed < 0) {
            forwardSpeed = forwardSpeed * 0.5F;
        }
        // A jump while aF() holds keeps a quarter of the horizontal velocity and sets the vertical
        // part to 0.5: a horizontal 0.4 becomes 0.1.
        if (entity.aF() && jump) {
            Vec3D currentDelta = entity.dr();
            double deltaFactor = 0.25D;
            entity.n(currentDelta.c * deltaFactor, 0.5D, currentDelta.e * deltaFactor);
        }
        // When aF() is false the speed is a fixed 0.3.
        float moveSpeed = entity.aF() ? getDefaultRideSpeed() : (float) 0.3;

        // While bf() holds the speed factor is a flat 0.02 and velocity is damped by 0.8 per call.
        if (entity.bf()) {
            double startY = entity.dv();
            float factor = 0.8F;

            entity.a(0.02F, new Vec3D(sidewaysSpeed, verticalSpeed, forwardSpeed));
            entity.a(EnumMoveType.a, entity.dr());

            double xThrust = entity.dr().c * factor;
            double yThrust = entity.dr().d * 0.800000011920929D;
            double zThrust = entity.dr().e * factor;
            // With a vertical velocity of 0.1 the result is 0.1 × 0.8 − 0.02 = 0.06.
            double fallingVelocity = yThrust - 0.02D;

            // When Q holds and the g check passes for the moved offset raised by 0.6, the vertical
            // velocity becomes 0.3 in place of the damped value.
            if (entity.Q && entity.g(entity.dr().c, entity.dr().d + 0.6000000238418579D - entity.dv()
                    + startY, entity.dr().e)) {
                fallingVelocity = 0.30000001192092896D;
            }

            entity.n(xThrust, fallingVelocity, zThrust);
            entity.s(false);
        } else {

            // y is reused: first the cK() coordinate for the block lookup, then the first velocity
            // component.
            double y = entity.cK().b;
            float inertia = 0.51F;

            // Without aF() the inertia stays at 0.51; with it, a block slipperiness of 0.6 gives
            // 0.6 × 0.91 = 0.546.
            if (entity.aF()) {
                BlockPosition currentPosition = new BlockPosition(
                        MathHelper.a(entity.dt()),
                        MathHelper.a(y) - 1,
                        MathHelper.a(entity.dz())
                );
                IBlockData blockState = entity.dO().a_(currentPosition);
                float slipperiness = blockState.b().h();
                inertia = slipperiness * 0.91F;
            }
            // The speed is divided by the inertia cubed, so less inertia gives more push. With
            // moveSpeed 0.2 and inertia 0.546 the result is about 0.265.
            float speedFactor = moveSpeed * (0.21600002F / (inertia * inertia * inertia));
            applyRotatedVelocity(speedFactor, new Vec3D(sidewaysSpeed, verticalSpeed, forwardSpeed));

            y = entity.dr().c;
            double y1 = entity.dr().d;
            double y2 = entity.dr().e;

            entity.a(EnumMoveType.a, new Vec3D(y, y1, y2));
            // Horizontal velocity keeps the inertia fraction and vertical loses 0.08 then keeps
            // 98%: from a vertical 0 the next value is -0.0784.
            entity.n(y * inertia, (y1 - 0.08D) * 0.98F, y2 * inertia);
            entity.s(false);
        }
    }

    /**
     * Rotates the input by the entity's current yaw, combines it with the current velocity through
     * e, and stores the result through i.
     */
    public void applyRotatedVelocity(float speed, Vec3D input) {
        Vec3D relative = rotateVelocity(input, speed, entity.dE());
        Vec3D movement = entity.dr().e(relative);
        entity.i(movement);
    }

    // Scales the input (normalized when longer than 1) and rotates it by the yaw
    private static Vec3D rotateVelocity(Vec3D input, float speed, float yaw) {

        // Using the squared length avoids a square root; below 1.0E-7 the input counts as no input
        // and Vec3D.b is returned.
        double lengthSquared = input.f();

        if (lengthSquared < 1.0E-7D) {
            return Vec3D.b;
        } else {
            // An input of length 1 or less keeps its size, so a half-pressed key yields half the
            // speed.
            Vec3D scaled = (lengthSquared > 1.0D ? input.d() : input).a(speed);
            // The yaw in degrees is scaled by π/180 before the sin and cos calls; with input (0,
            // 0, 1), speed 0.265 and yaw 90, the result is (-0.265, 0, 0).
            float sin = MathHelper.a(yaw * 0.017453292F);
            float cos = MathHelper.b(yaw * 0.017453292F);

            // Only the horizontal plane is rotated: x' = x·cos − z·sin and z' = z·cos + x·sin. The
            // vertical component passes through unchanged.
            return new Vec3D(scaled.c * cos - scaled.e * sin, scaled.d,
                    scaled.e * cos + scaled.c * sin);
        }
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        this.entity.n(x, y, z);
    }

    @Override
    public void goToLocation(Location location, double speed) {
        if (entity instanceof EntityInsentient) {
            NavigationAbstract navigation = ((EntityInsentient) this.entity).N();
            // The target is set first and a(speed) is then called with the same speed;
            // non-insentient entities ignore the call.
            navigation.a(location.getX(), location.getY(), location.getZ(), speed);
            navigation.a(speed);
        }

    }

    @Override
    public void setHurtTicks(int hurtTicks) {
        // Only the ender dragon's aO field is written; other types are left unchanged.
        if (entity instanceof EntityEnderDragon) {
            ((EntityEnderDragon) entity).aO = hurtTicks;
        }
    }

    @Override
    public void setEntityItemStack(ItemStack itemStack) {
        if (entity instanceof EntityItem) {
            net.minecraft.world.item.ItemStack nmsStack = CraftItemStack.asNMSCopy(itemStack);
            ((EntityItem) entity).a(nmsStack);
        }
    }

    @Override
    public Object getNMSEntity() {
        return this.entity;
    }

    @Override
    public org.bukkit.entity.Entity getBukkitEntity() {
        return this.entity.getBukkitEntity();
    }

    @Override
    public int getId() {
        return this.entity.an();
    }

    @Override
    public void removePathfinder() {
        try {
            // The cast sits inside the try, so a non-insentient entity prints a ClassCastException
            // and nothing is cleared.
            EntityInsentient nmsEntity = (EntityInsentient) this.entity;
            // Both the bW and bX collections are emptied, leaving the entity with no entries in
            // either.
            nmsEntity.bW.b().clear();
            nmsEntity.bX.b().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
