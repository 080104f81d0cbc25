/*
 * Holds a box's fixed width, height and depth, and gives the sideways sizes as half extents around
 * a centre.
 */
package se.pelnetra.procosmetics.nms;

public class BoxSize {

    private final double width;
    private final double height;
    private final double depth;

    public BoxSize(double width, double height, double depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    /**
     * For example, a width of 0.6 gives 0.3 on each side of the centre, while the height is
     * returned whole.
     */
    public double getHalfWidth() {
        return width / 2;
    }

    public double getHeight() {
        return height;
    }

    public double getHalfDepth() {
        return depth / 2;
    }
}
