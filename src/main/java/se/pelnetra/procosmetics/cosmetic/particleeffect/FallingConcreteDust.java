/*
 * Sprinkles falling dust, tinted like a randomly chosen concrete block, around the effect's
 * location. A moving user gets a tight puff half a block up, and the wider cloud two blocks up
 * follows unless the moving branch returns first.
 */
package se.pelnetra.procosmetics.cosmetic.particleeffect;

import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.data.BlockData;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.ReflectionUtil;

public class FallingConcreteDust extends AbstractParticleEffect {

    private static final Random random = new Random();
    /**
     * Block data that colours FALLING_DUST; RED_CONCRETE is listed twice, so red comes up in 2 of
     * 10 draws.
     */
    private static final List<BlockData> concreteBlocks = List.of(
            Material.RED_CONCRETE.createBlockData(),
            Material.PINK_CONCRETE.createBlockData(),
            Material.PURPLE_CONCRETE.createBlockData(),
            Material.BLUE_CONCRETE.createBlockData(),
            Material.CYAN_CONCRETE.createBlockData(),
            Material.YELLOW_CONCRETE.createBlockData(),
            Material.RED_CONCRETE.createBlockData(),
            Material.GREEN_CONCRETE.createBlockData(),
            Material.LIME_CONCRETE.createBlockData(),
            Material.ORANGE_CONCRETE.createBlockData());

    public FallingConcreteDust(ProCosmetics plugin, User user, ParticleEffectType type) {
        super(plugin, user, type);
    }

    @Override
    public void onUpdate() {
        int[] trig = ReflectionUtil.getTrig();

        if (user.isMoving()) {

            // Four particles spread 0.1 on x and z only; location.add changes location itself, so
            // a following cloud starts 2.5 blocks above the original point.
            player.getWorld().spawnParticle(
                    Particle.FALLING_DUST,
                    location.add(0, 0.5, 0),
                    4,
                    0.1f,
                    0,
                    0.1f,
                    concreteBlocks.get(random.nextInt(concreteBlocks.size())));

            if (trig != null) {
                return;
            }
        }

        // A spread of 0.4 sideways and 1 vertically gives a looser cloud, and a fresh colour is
        // drawn for it.
        player.getWorld().spawnParticle(
                Particle.FALLING_DUST,
                location.add(0, 2, 0),
                4,
                0.4f,
                1,
                0.4f,
                concreteBlocks.get(random.nextInt(concreteBlocks.size())));
    }
}
