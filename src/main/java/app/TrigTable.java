package app;

/**
 * Lookup tables for ClockFace. The index is a table angle from 0 to 359 with 90 at 12 o'clock,
 * decreasing clockwise, and the values are scaled by 10000. ClockFace takes cosTable as the
 * rightward offset and sinTable as the upward offset. For example, angle 0 (3 o'clock) gives
 * cosTable 10000 and sinTable 0.
 */
public final class TrigTable {

    /**
     * Indices outside 0 to 359 throw, so angles must be reduced mod 360 first.
     */
    public static int[] sinTable = new int[360];
    public static int[] cosTable = new int[360];

    static {
        for (int i = 0; i < 360; i++) {
            double radians = Math.toRadians(i);
            // Rounds half up. For example, sin 30° is 0.5 and gives 5000, and sin 45° gives 7071.
            sinTable[i] = (int) Math.floor(Math.sin(radians) * 10000 + 0.5);
            cosTable[i] = (int) Math.floor(Math.cos(radians) * 10000 + 0.5);
        }
    }
}
