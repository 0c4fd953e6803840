// Stand-in for MPAndroidChart: line data, the data sets a chart shows.
package w;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class j_2 {
    public List<LineDataSet> dataSets;

    public j_2(List<LineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    /** The data set with the most entries (the first of equals), or null when there are none. */
    public LineDataSet k() {
        LineDataSet max = null;
        for (LineDataSet set : dataSets) {
            if (max == null || set.H0() > max.H0()) {
                max = set;
            }
        }
        return max;
    }
}
