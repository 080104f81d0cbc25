package se.pelnetra.procosmetics.cosmetic.gadget;

import org.bukkit.Location;
import org.bukkit.util.Vector;

import se.pelnetra.procosmetics.ProCosmetics;
import se.pelnetra.procosmetics.user.User;
import se.pelnetra.procosmetics.util.VectorUtil;

/**
 * A gadget that places a structure where the owner stands. It is used on the ground where the
 * structure's space is free, and unequipping removes what was placed.
 */
public abstract class StructureGadget<T extends StructureGadget.Structure> extends AbstractGadget {

    protected final T structure;

    protected StructureGadget(ProCosmetics plugin, User user, GadgetType type, T structure) {
        super(plugin, user, type);
        this.structure = structure;
    }

    @Override
    protected void onGadgetUnequip() {
        structure.remove();
    }

    @Override
    protected boolean checkOnGround() {
        return true;
    }

    @Override
    protected boolean isEnoughSpace() {
        return structure.isFree(player.getLocation());
    }

    @Override
    public boolean unequipOnTeleport() {
        // Structure gadgets teleport players, their owner too, onto or off what they place.
        return false;
    }

    /**
     * Parts placed around a location: each part is "x y z MATERIAL", an offset from the centre of
     * the location's block (before rotation) and the material it shows, optionally followed by
     * "waterlogged".
     */
    public abstract static class Structure {

        private final String[] parts;

        protected Structure(String[] parts) {
            this.parts = parts;
        }

        /**
         * Places every part, turned to the location's yaw rounded to a quarter turn.
         *
         * @return that turn in radians, for {@link VectorUtil#rotateAroundY(Vector, double)}
         */
        public double place(Location location) {
            double rotation = getRotation(location);
            for (String part : parts) {
                String[] values = part.split(" ");
                place(getLocation(location, values, rotation), values);
            }
            return rotation;
        }

        /**
         * @return whether every part would be placed in air
         */
        public boolean isFree(Location location) {
            double rotation = getRotation(location);
            for (String part : parts) {
                if (!getLocation(location, part.split(" "), rotation).getBlock().getType().isAir()) {
                    return false;
                }
            }
            return true;
        }

        protected abstract void place(Location location, String[] part);

        /**
         * Removes what was placed.
         */
        public abstract void remove();

        private static double getRotation(Location location) {
            return -Math.toRadians(90 * (Math.round(location.getYaw() / 90) & 3));
        }

        private static Location getLocation(Location origin, String[] part, double rotation) {
            Vector offset = new Vector(Double.parseDouble(part[0]), Double.parseDouble(part[1]), Double.parseDouble(part[2]));
            Location location = origin.getBlock().getLocation().add(0.5, 0, 0.5).add(VectorUtil.rotateAroundY(offset, rotation));
            location.setYaw((float) -Math.toDegrees(rotation));
            return location;
        }
    }
}
