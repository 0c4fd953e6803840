// Stand-in for MPAndroidChart: a point (x in c, y in d).
package f0;

public class e_2 {
    public float c;
    public float d;

    public e_2(float x, float y) {
        this.c = x;
        this.d = y;
    }

    /** A point at (x, y). */
    public static e_2 c(float x, float y) {
        return new e_2(x, y);
    }

    /** Gives a point back; points are not pooled here, so this has nothing to do. */
    public static void f(e_2 point) {
    }
}
