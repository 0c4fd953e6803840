// Stand-in for MPAndroidChart: a highlighted point, handed to the value-selected listener.
package y;

public class d_2 {
}
