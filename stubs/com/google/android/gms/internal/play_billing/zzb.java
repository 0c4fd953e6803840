// Stand-in for the Play Billing library's internal logger: zzo writes a warning to the log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    private zzb() {
    }

    /** Logs msg as a warning under tag. */
    public static void zzo(String tag, String msg) {
        Log.w(tag, msg);
    }
}
