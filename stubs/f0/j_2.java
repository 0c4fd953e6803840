// Stand-in for MPAndroidChart: the view port handler; renderers only carry it here.
package f0;

public class j_2 {
}
