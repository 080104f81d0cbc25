package se.pelnetra.procosmetics.util;

/**
 * A colour that changes to a new random one on each {@link #next()}.
 */
public class RandomColor {

    private int red, green, blue;

    public RandomColor() {
        next();
    }

    public void next() {
        red = VectorUtil.randomInt(0, 255);
        green = VectorUtil.randomInt(0, 255);
        blue = VectorUtil.randomInt(0, 255);
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
