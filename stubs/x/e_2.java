// Stand-in for MPAndroidChart: turns an axis value into its label text.
package x;

public abstract class e_2 {
    /** The label of {@code value}. */
    public abstract String f(float value);
}
