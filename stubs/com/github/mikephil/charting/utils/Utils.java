// Stand-in for MPAndroidChart: the chart's number and geometry utilities that the axis renderer uses.
package com.github.mikephil.charting.utils;

public class Utils {

    /**
     * Rounds {@code number} to one significant digit, e.g. 23 gives 20, 0.068 gives 0.07 and 96
     * gives 100. Zero, NaN and infinities give 0.
     */
    public static float roundToNextSignificant(double number) {
        if (number == 0.0 || Double.isNaN(number) || Double.isInfinite(number)) {
            return 0f;
        }
        int digits = (int) Math.ceil(Math.log10(Math.abs(number)));
        double scale = Math.pow(10, 1 - digits);
        return (float) (Math.round(number * scale) / scale);
    }

    /** The next double above {@code d}; NaN and positive infinity stay as they are. */
    public static double nextUp(double d) {
        return Math.nextUp(d);
    }

    /**
     * Puts into {@code out} the point {@code distance} from {@code center} at {@code angle}
     * degrees (0 points right, angles turn clockwise on screen).
     */
    public static void getPosition(MPPointF center, float distance, float angle, MPPointF out) {
        double radians = Math.toRadians(angle);
        out.x = (float) (center.x + distance * Math.cos(radians));
        out.y = (float) (center.y + distance * Math.sin(radians));
    }
}
