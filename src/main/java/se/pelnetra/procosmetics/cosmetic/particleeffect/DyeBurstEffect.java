/*
 * Spawns item-crack particles from red dye, green dye and bone meal. While the user moves, it
 * makes a small burst 0.6 above the location. Otherwise it puts a burst on a circle of radius 1
 * above the head, and the angle counter advances only on those updates.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;
import se.pelnetra.procosmetics.util.TrigTable;

public class DyeBurstEffect extends AbstractParticleEffect {

    /**
     * The same three stacks are shared by every instance and passed as particle data.
     */
    private static final List<ItemStack> DYE_ITEMS = List.of(
            new ItemStack(Material.RED_DYE),
            new ItemStack(Material.GREEN_DYE),
            new ItemStack(Material.BONE_MEAL)
    );

    private static final float SPEED = 10.0f;

    /**
     * Counts in degrees and is multiplied by SPEED before use.
     */
    private int angle;

    public DyeBurstEffect(ProCosmetics plugin, User user, ParticleEffectType effectType) {
        super(plugin, user, effectType);
    }

    @Override
    public void onUpdate() {
        int[] flags = ReflectionUtil.getFlags();

        location.add(0, 0.6, 0);

        if (user.isMoving()) {
            for (ItemStack stack : DYE_ITEMS) {
                location.getWorld().spawnParticle(Particle.ITEM_CRACK, location, 2, 0.2, 0.2, 0.2, 0, stack);

                if (flags == null) {
                    return;
                }
            }
            // Returning here means the orbit is drawn only while the user stands still.
            if (flags != null) {
                return;
            }
        }

        // SPEED multiplies the degrees: 10 per tick, one lap of radius 1 every 36 ticks.
        float angleRad = SPEED * TrigTable.toRadians(angle);
        float x1 = TrigTable.cos(angleRad);
        float z1 = TrigTable.sin(angleRad);

        // Together with the earlier 0.6, this puts the point 2.4 above the start and one block out
        // from the vertical axis.
        location.add(x1, 1.8, z1);

        for (ItemStack stack : DYE_ITEMS) {
            location.getWorld().spawnParticle(Particle.ITEM_CRACK, location, 3, 0.2, 0.2, 0.2, 0, stack);
            if (flags == null) {
                break;
            }
        }

        // Values 0 to 360 are drawn. 360 times 10 is 3600 degrees, exactly ten laps, so the reset
        // to 0 lands on the same point as 360.
        angle++;
        if (angle > 360) {
            angle = 0;
        }
    }
}
