// Stand-in for MPAndroidChart: the chart's number and geometry utilities that the axis renderer uses.
package f0;

public class i {

    /**
     * Rounds {@code number} to one significant digit, e.g. 23 gives 20, 0.068 gives 0.07 and 96
     * gives 100. Zero, NaN and infinities give 0.
     */
    public static float y(double number) {
        if (number == 0.0 || Double.isNaN(number) || Double.isInfinite(number)) {
            return 0f;
        }
        int digits = (int) Math.ceil(Math.log10(Math.abs(number)));
        double scale = Math.pow(10, 1 - digits);
        return (float) (Math.round(number * scale) / scale);
    }

    /** The next double above {@code d}; NaN and positive infinity stay as they are. */
    public static double w(double d) {
        return Math.nextUp(d);
    }

    /**
     * Puts into {@code out} the point {@code distance} from {@code center} at {@code angle}
     * degrees (0 points right, angles turn clockwise on screen).
     */
    public static void r(e_2 center, float distance, float angle, e_2 out) {
        double radians = Math.toRadians(angle);
        out.c = (float) (center.c + distance * Math.cos(radians));
        out.d = (float) (center.d + distance * Math.sin(radians));
    }
}
