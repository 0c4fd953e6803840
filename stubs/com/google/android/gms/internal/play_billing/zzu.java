// Stand-in for the Play Billing library's internal immutable list: zzl gives the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class zzu {
    private zzu() {
    }

    /** An empty list that cannot be changed. */
    public static <E> List<E> zzl() {
        return Collections.emptyList();
    }
}
