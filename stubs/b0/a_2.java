// Stand-in for MPAndroidChart: listens for a chart point being selected or the selection cleared.
package b0;

import com.github.mikephil.charting.data.Entry;

import y.d_2;

public interface a_2 {
    /** A point was selected. */
    void a(Entry entry, d_2 highlight);

    /** Nothing is selected any more. */
    void b();
}
