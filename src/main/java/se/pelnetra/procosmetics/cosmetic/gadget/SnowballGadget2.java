/*
 * Throws a snowball carrying a random block item from the player's eyes and, when it lands, passes
 * every block within 2.5 of the impact to the block restore manager with that item and a restore
 * delay. onInteract spawns each snowball and records it in the projectiles list. onProjectileHit
 * consumes an entry from that list before acting, and onGadgetUnequip removes snowballs still in
 * flight and empties the list. Ground and space checks always pass, and teleporting does not
 * unequip the gadget.
 */
package se.pelnetra.procosmetics.cosmetic.gadget;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.BlockMaterials;
import se.pelnetra.procosmetics.util.EntityMarker;
import se.pelnetra.procosmetics.util.VectorUtil;

public class SnowballGadget2 extends AbstractGadget {
    
    /**
     * Snowballs launched by this instance that have not yet hit or been cleared; membership
     * decides whether a hit belongs to this gadget.
     */
    private final List<Projectile> projectiles = new ArrayList<>();
    
    private static final double blastRadius = 2.5D;
    private static final int restoreDelay = 5;
    /**
     * Compared against nextDouble(), which lies in [0,1), so about 60% of the changed blocks show
     * the step effect.
     */
    private static final double effectChance = 0.6D;
    
    public SnowballGadget2(ProCosmetics plugin, User user, GadgetType type) {
        super(plugin, user, type);
        setAsynchronousUpdate(true);
    }
    
    @Override
    protected void onInteract(PlayerInteractEvent event) {
        Location loc = player.getEyeLocation();
        
        Snowball snowball = plugin.getNMSEntityManager().getEntitySpawner().spawn(loc,
                Snowball.class, snowball0 -> {
                    snowball0.setVelocity(loc.getDirection().multiply(2D));
                    snowball0.setShooter(player);
                    snowball0.setItem(BlockMaterials.randomItem());
                    EntityMarker.mark(snowball0);
                });
        
        projectiles.add(snowball);
        loc.getWorld().playSound(loc, Sound.ENTITY_CHICKEN_EGG, 1.0F, 1.0F);
    }
    
    @Override
    public void onUpdate() {}
    
    @Override
    public void onGadgetUnequip() {
        for (Entity projectile : projectiles) {
            projectile.remove();
        }
    
        projectiles.clear();
    }
    
    @Override
    protected boolean checkOnGround() {
        return false;
    }
    
    @Override
    protected boolean isEnoughSpace() {
        return true;
    }
    
    @Override
    public boolean unequipOnTeleport() {
        return false;
    }
    
    @EventHandler
    public void onProjectileHit(ProjectileHitEvent event) {
        Projectile projectile = event.getEntity();
    
        if (!(projectile instanceof Snowball)) {
            return;
        }
        
        Snowball snowball = (Snowball) projectile;
        
        // remove() both tests ownership and drops the entry, so a snowball from anyone else is
        // ignored and each owned one blasts only once.
        if (!projectiles.remove(snowball)) {
            return;
        }
        
        // The centre is pushed one velocity step ahead: a snowball at (10,64,10) moving (0,-1,2)
        // blasts around (10,63,12).
        Location loc = snowball.getLocation().add(snowball.getVelocity());
        
        snowball.getWorld().playSound(loc, Sound.BLOCK_STONE_BREAK, 1.0F, 0.0F);
    
        ItemStack item = snowball.getItem();
    
        List<Block> blocks = VectorUtil.getBlocksInRadius(loc, blastRadius);
    
        for (Block block : blocks) {
            if (plugin.getBlockRestoreManager().setBlock(block,
                    item, true, restoreDelay)) {
            
                if (VectorUtil.RANDOM.nextDouble() < effectChance) {
                    Location fxLoc = block.getLocation(loc);
                    loc.getWorld().playEffect(fxLoc, Effect.STEP_SOUND, item.getType());
                }
            }
        }
        snowball.remove();
        event.setCancelled(true);
    }
}
