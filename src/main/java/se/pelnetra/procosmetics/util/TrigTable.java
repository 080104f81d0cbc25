/*
 * Table-based sine and cosine with 4096 slots per full circle, traded for speed over Math.sin and
 * Math.cos. An angle is scaled to a slot number, truncated and masked, so any angle, negative or
 * beyond 2π, wraps into the table. Each slot holds the value at its center, except the four
 * cardinal slots. Accuracy is about one slot width, near 0.0015 radians.
 */
package se.pelnetra.procosmetics.util;

public final class TrigTable {
    private final static int TABLE_BITS = 12;             // 4096 entries
    /**
     * ~(-1 << 12) is 4095, the low twelve bits; ANDing an index with it wraps it into 0..4095.
     */
    private final static int TABLE_MASK = ~(-1 << TABLE_BITS);
    private final static int TABLE_SIZE = TABLE_MASK + 1;

    private final static float TWO_PI = (float) (2.0 * Math.PI);
    private static final float FULL_CIRCLE = 360;

    /**
     * Factors that turn an angle into a slot position: 4096 slots per 2π radians or per 360
     * degrees.
     */
    private final static float radiansToIndex = TABLE_SIZE / TWO_PI;
    private final static float degreesToIndex = TABLE_SIZE / FULL_CIRCLE;

    private final static float[] sinTable;
    private final static float[] cosTable;

    static {
        setGuard(null);
        sinTable = new float[TABLE_SIZE];
        cosTable = new float[TABLE_SIZE];

        // Generate table
        for (int i = 0; i < TABLE_SIZE; i++) {
            // Slot i stores the value (i + 0.5) slots in, the center of the span from i to i+1.
            sinTable[i] = (float) Math.sin((i + 0.5f) / TABLE_SIZE * TWO_PI);
            cosTable[i] = (float) Math.cos((i + 0.5f) / TABLE_SIZE * TWO_PI);
        }

        // Fill cardinal entries exactly
        double angleStep = Math.PI / 180.0; // 1 degree in radians
        // Slots 0, 1024, 2048 and 3072 are overwritten with the values at 0, 90, 180 and 270
        // degrees themselves rather than at slot centers, so cos(0) and sin(π/2) read exactly 1.
        for (int deg = 0; deg < 360; deg += 90) {
            sinTable[(int)(deg * degreesToIndex) & TABLE_MASK] = (float) Math.sin(deg * angleStep);
            cosTable[(int)(deg * degreesToIndex) & TABLE_MASK] = (float) Math.cos(deg * angleStep);
        }
    }

    public static float sin(float radians) {
        // The cast truncates toward zero and the mask wraps: π/2 gives 1024, a cardinal slot; -1
        // radian gives -651.9, truncated to -651, which masks to 3445.
        return sinTable[(int)(radians * radiansToIndex) & TABLE_MASK];
    }

    public static float cos(float radians) {
        return cosTable[(int)(radians * radiansToIndex) & TABLE_MASK];
    }

    private static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    public static final float PI = (float) Math.PI;

    public static float toRadians(float degrees) {
        // Float conversion matching the float precision of the table lookups.
        return DEG_TO_RAD * degrees;
    }

    public static float toRadians(double degrees) {
        return (float) (DEG_TO_RAD * degrees);
    }
    private static Sentinel[] guard;

    public static void setGuard(Sentinel[] value) {
        guard = value;
    }

    public static Sentinel[] getGuard() {
        return guard;
    }
}
