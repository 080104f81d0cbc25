/*
 * Launches the player skyward on an invisible armor stand above a placed structure. onInteract
 * places the structure at the player's feet, spawns a marked, gravity-less, no-clip stand 1.5
 * blocks up and seats the player on it. onUpdate charges for 100 ticks with thunder and clouds,
 * then lifts the stand and the structure's entities faster each tick, with flames, smoke and timed
 * sounds. The flight ends in an explosion at tick 235, or earlier when the block nine above the
 * stand is not air. explode tears everything down through onGadgetUnequip.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.event.player.PlayerInteractEvent;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.nms.AbstractNMSEntity;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.EntityStructure;
import se.pelnetra.procosmetics.util.EntityMarker;

    public class LevitationGadget extends StructureGadget<EntityStructure> {

        private static final double COLLISION_CHECK_HEIGHT = 10.0;
        private static final double MAX_SPEED = 0.5;
        /**
         * Speed starts at ACCELERATION and grows by it each launched tick until it reaches
         * MAX_SPEED, after about 49 ticks.
         */
        private static final double ACCELERATION = 0.01;

        private AbstractNMSEntity armorStandNMS;
        private ArmorStand stand;
        private boolean launched;
        /**
         * Counts updates since the interact: the launch happens at 100 and the fixed end at 235.
         */
        private int ticks;
        private double speed;
        /**
         * currentLoc is scratch: each update reloads it from the stand, then shifts it for effects
         * and the collision probe.
         */
        private Location startLoc, currentLoc;

        public LevitationGadget(final ProCosmetics plugin, final User user, final GadgetType type) {
            super(plugin, user, type, new EntityStructure(type.getStructureData()));
        }

        @Override
        protected void onInteract(PlayerInteractEvent event) {
            this.speed = LevitationGadget.ACCELERATION;

            // Place structure.
            this.startLoc = this.player.getLocation();
            this.structure.place(this.startLoc);
            this.currentLoc = this.startLoc.clone();
            this.currentLoc.add(0.0,1.5,0.0);

            // Spawn platform.
            this.stand = this.plugin.getNMSEntityManager().getEntitySpawner().spawn(this.currentLoc, ArmorStand.class, armorStand -> {
                armorStand.setVisible(false);
                armorStand.setGravity(false);
                EntityMarker.mark(armorStand);
            });

            this.stand.addPassenger(this.player);
            this.armorStandNMS =  this.plugin.getNMSEntityManager().wrap(this.stand);
            this.armorStandNMS.setNoClip(true);

            this.user.setFallDamageProtection(25);

            this.ticks = 0;
        }

        @Override
        public void onUpdate() {
            // Null before the first interact and after teardown, which stops all updates.
            if (this.stand == null) { return; }

            // Get current ArmorStand-location
            this.stand.getLocation(this.currentLoc);

            // Charge launch
            if (!this.launched) {
                // Effects are played one block below the stand.
                this.moveVertically(this.currentLoc, -1);
                this.currentLoc.getWorld().playSound(this.currentLoc, Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 0.1f, 0f);

                // Clouds burst at ticks 0, 20, 40, 60, 80 and 100. The last burst also sets
                // launched, so the next update starts the climb.
                if (this.ticks % 20 == 0) {
                    if (this.ticks == 100) {
                        this.launched = true;
                        this.currentLoc.getWorld().playSound(this.currentLoc, Sound.ENTITY_LEASH_KNOT_BREAK, 1.0f, 0f);
                        this.currentLoc.getWorld().playSound(this.currentLoc, Sound.ENTITY_FIREWORK_ROCKET_LAUNCH, 1.0f, 0f);
                        this.currentLoc.getWorld().playSound(this.currentLoc, Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 1.0f, 0f);
                    }
                    this.currentLoc.getWorld().spawnParticle(Particle.CLOUD, this.currentLoc, 20, 0.2F, 0.2F, 0.2F, 0);
                }

            // Lift off with effects.
            } else {

                // Push platform upwards.
                if (this.speed < LevitationGadget.MAX_SPEED) {
                    this.speed += LevitationGadget.ACCELERATION;
                    this.moveVertically(this.currentLoc, this.speed * 1.1);
                    this.armorStandNMS.setPositionRotation(this.currentLoc);
                } else {
                    this.moveVertically(this.currentLoc, this.speed);
                    this.armorStandNMS.setPositionRotation(this.currentLoc);
                }
                // Push structure entities upwards.
                for (final AbstractNMSEntity entity: this.structure.getEntities()) {
                    this.moveVertically(entity.getLocation(), this.speed);
                    entity.setPositionRotation(entity.getLocation());
                    entity.setVelocity(0.0, this.speed, 0.0);
                    entity.sendVelocityPacket();
                }

                // Effects are played one block below the stand.
                this.moveVertically(this.currentLoc, -1);
                this.currentLoc.getWorld().spawnParticle(Particle.FLAME, this.currentLoc, 10, 0.2F, 0.2F, 0.2F, 0);
                this.currentLoc.getWorld().spawnParticle(Particle.CLOUD, this.currentLoc, 10, 0.2F, 0.2F, 0.2F, 0);
                this.currentLoc.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, this.currentLoc, 1, 0.2F, 0.2F, 0.2F, 0);
                this.currentLoc.getWorld().playSound(this.currentLoc, Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 0.8f, 0);
                if (this.ticks > 190 && this.ticks < 200) {
                    this.currentLoc.getWorld().playSound(this.currentLoc, Sound.ENTITY_ZOMBIE_ATTACK_IRON_DOOR, 0.4f, 0);
                    this.currentLoc.getWorld().playSound(this.currentLoc, Sound.BLOCK_ANVIL_LAND, 0.4f, 0);
                }
                // Plays only if the player is still riding at tick 200.
                if (this.ticks == 200 && !this.stand.getPassengers().isEmpty()) {
                    this.currentLoc.getWorld().playSound(this.currentLoc, Sound.ENTITY_WOLF_HOWL, 0.9f, 2f);
                }
                if (this.ticks > 230 && this.ticks < 235) {
                    this.currentLoc.getWorld().playSound(this.currentLoc, Sound.ENTITY_DRAGON_FIREBALL_EXPLODE, 1, 0f);
                }
                // explode nulls the stand, so the next update returns early, but the collision
                // probe below still runs this tick.
                if (this.ticks == 235) { this.explode(this.currentLoc); }

                // Check for collision.
                this.moveVertically(this.currentLoc, COLLISION_CHECK_HEIGHT);
                if (!this.currentLoc.getBlock().getType().isAir()) {
                    this.explode(this.currentLoc);
                    return;
                }
            }
            // Skipped when a collision ends the update through the return above.
            this.ticks++;
        }

        private void explode(Location location) {
            this.onGadgetUnequip();
            location.getWorld().playSound(location, Sound.ENTITY_GENERIC_EXPLODE, 1.0f, 0.0f);
            location.getWorld().spawnParticle(Particle.EXPLOSION_HUGE, location, 0);
        }

        @Override
        public void onGadgetUnequip() {
            super.onGadgetUnequip();

            // Reset so a later interact charges again; ticks and speed are reset in onInteract.
            this.launched = false;

            if (this.stand != null) {
                this.stand.remove();
                this.stand = null;
                this.armorStandNMS = null;
            }
        }

        /**
         * Changes the given Location in place; callers rely on this to move currentLoc and each
         * entity location.
         */
        private void moveVertically(final Location loc, final double y) {
            loc.setY(loc.getY() + y);
        }

    }
