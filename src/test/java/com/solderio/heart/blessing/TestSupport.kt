package com.solderio.heart.blessing

import android.os.Looper
import billing.PlayStore
import com.solderio.heart.blessing.db.MDataBase
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** Runs [block] off the main thread (Room refuses the main thread) and returns its result. */
fun <T> io(block: () -> T): T {
    var result: Result<T>? = null
    thread { result = runCatching(block) }.join()
    return result!!.getOrThrow()
}

/** Idles the main looper until [done] holds (the app's IO coroutines run on real threads). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** A non-purchaser with an empty store and empty tables. */
fun resetApp() {
    App.setPurchased(false)
    PlayStore.reset()
    io { MDataBase.getDatabase().clearAllTables() }
}
