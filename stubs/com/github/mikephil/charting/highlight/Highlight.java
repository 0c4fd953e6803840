// Stand-in for MPAndroidChart: a highlighted point, handed to the value-selected listener.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
