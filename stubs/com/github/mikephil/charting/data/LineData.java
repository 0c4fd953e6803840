// Stand-in for MPAndroidChart: line data, the data sets a chart shows.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {
    public List<LineDataSet> dataSets;

    public LineData(List<LineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    /** The data set with the most entries (the first of equals), or null when there are none. */
    public LineDataSet getMaxEntryCountSet() {
        LineDataSet max = null;
        for (LineDataSet set : dataSets) {
            if (max == null || set.getEntryCount() > max.getEntryCount()) {
                max = set;
            }
        }
        return max;
    }
}
