/*
 * On every update, moving or not, it places one happy-villager particle on a unit circle around
 * the location. The height bobs with a slower sine, and angle advances 1 per tick and wraps after
 * 360.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import org.bukkit.Particle;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.TrigTable;

public class VillagerHappyEffect extends AbstractParticleEffect {

    private static final float SPEED = 10.0f;

    private int angle;

    public VillagerHappyEffect(ProCosmetics plugin, User user, ParticleEffectType effectType) {
        super(plugin, user, effectType);
    }

    @Override
    public void onUpdate() {
        // SPEED acts on the angle: 10 degrees per tick, so a unit circle is traced every 36
        // ticks.
        float angleRad = SPEED * TrigTable.toRadians(angle);
        // Sine for X and cosine for Z start the circle at one block along positive Z.
        float x1 = TrigTable.sin(angleRad);
        float z1 = TrigTable.cos(angleRad);
        // Height ranges from 0.2 to 2.2. The factor 0.2 stretches one bob over five laps, or 180
        // ticks, so each counter cycle bobs twice.
        float height = TrigTable.sin(0.2f * angleRad) + 1.2f;

        location.getWorld().spawnParticle(Particle.VILLAGER_HAPPY, location.add(x1, height, z1), 0);

        angle++;
        if (angle > 360) {
            angle = 0;
        }
    }
}
