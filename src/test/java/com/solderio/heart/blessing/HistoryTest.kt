/*
 * Exercises the History tab of MainActivity. Recordings are inserted through the database DAO
 * together with files on disk, and the tab's RecyclerView shows one row per stored recording. Row
 * actions change both the screen and the stored data. Each test starts from resetApp() and builds
 * MainActivity inside history(), and tearDown then destroys that activity. Database work goes
 * through io, and each check waits with idleUntil until the list and the stored rows have caught
 * up.
 */
package com.solderio.heart.blessing

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solderio.heart.blessing.activity.MainActivity
import com.solderio.heart.blessing.activity.PlayActivity
import com.solderio.heart.blessing.db.MDataBase
import com.solderio.heart.blessing.db.RecordingTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * Set only by history(); tearDown reads it, so every test must call history() first.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Looked up on each use, and may be null before the tab's list is in the view tree.
     */
    private val list get() = main.get().findViewById<RecyclerView>(R.id.mHisRecycleViewList)
    private val dao get() = MDataBase.getDatabase().dao()

    @Before
    fun setUp() = resetApp()

    @After
    fun tearDown() {
        main.pause().stop().destroy()
    }

    /** Stores recordings with ids 1000, 2000, ..., each with a file, the first named, and shows History. */
    private fun history(n: Int): List<File> {
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted before MainActivity is built, so setup() finds it already
        // held.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val dir = app.filesDir
        // Each file is given content so that it exists on disk; the delete test checks that
        // removing a row also removes its file.
        val files = (1..n).map { File(dir, "$it.wav").apply { writeText("x") } }
        // Ids are 1000, 2000, and so on; only the first recording gets a file_name, and the rest
        // keep the default.
        io { files.forEachIndexed { i, f -> dao.insertRecording(RecordingTable().apply { id = 1000L * (i + 1); file_path = f.path; if (i == 0) file_name = "Mine" }) } }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<TextView>(R.id.btn_his).performClick()
        // Waits for exactly n rows before returning.
        idleUntil { rows() == n }
        return files
    }

    /**
     * Returns -1 while the list or its adapter is missing, so an idleUntil comparison keeps
     * waiting instead of throwing.
     */
    private fun rows() = list?.adapter?.itemCount ?: -1
    /**
     * Throws if no view holder is bound at position i.
     */
    private fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
    private fun title(i: Int) = row(i).findViewById<TextView>(R.id.tv_title).text.toString()
    private fun stored() = io { dao.getAllRecordings() }

    @Test
    fun historyListsRecordingsAndTapUnlocksAndOpensPlay() {
        history(2)
        // An unnamed recording shows as "Heartbeat" plus a number. The id serves as the time, so
        // 2000 formats as two seconds after the epoch in the default zone.
        assertEquals(listOf("Mine", "Heartbeat 1"), listOf(title(0), title(1)))
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(2000)),
            row(1).findViewById<TextView>(R.id.tv_time).text.toString())

        row(1).performClick()
        val shadow = shadowOf(main.get())
        // A locked recording: the rewarded ad plays first, PlayActivity opens once it closes.
        assertNull(shadow.peekNextStartedActivity())
        idleUntil { shadow.peekNextStartedActivity() != null }
        val intent = shadow.nextStartedActivity
        assertEquals(PlayActivity::class.java.name, intent.component!!.className)
        // pos is the tapped position and list holds the serialized recordings, with the tapped one
        // now unlocked.
        assertEquals(1, intent.getIntExtra("pos", -1))
        @Suppress("UNCHECKED_CAST")
        val sent = intent.getSerializableExtra("list") as ArrayList<RecordingTable>
        assertEquals(2000L, sent[1].id)
        assertFalse(sent[1].isLock)

        App.setPurchased(true)
        row(0).performClick() // locked too, but a purchaser goes straight there
        assertEquals(0, shadow.nextStartedActivity.getIntExtra("pos", -1))
    }

    @Test
    fun collectRenameAndDeleteWorkOnTheTappedRow() {
        val files = history(3)
        row(1).findViewById<ImageView>(R.id.iv_collect).performClick()
        // stored()[1] is compared with row 1, which relies on the stored order matching the list
        // order. The icon swaps between icon_fine_select and icon_fine as collect toggles.
        idleUntil { stored()[1].isCollect && icon(1) == R.mipmap.icon_fine_select }
        row(1).findViewById<ImageView>(R.id.iv_collect).performClick()
        idleUntil { !stored()[1].isCollect && icon(1) == R.mipmap.icon_fine }

        // The rows share one pop-up; the last-bound row's pencil goes first, then row 0 is renamed.
        row(2).findViewById<ImageView>(R.id.iv_edit).performClick()
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(pop.isShowing)
        pop.contentView.findViewById<TextView>(R.id.tv_done).performClick()
        // An empty name is refused with a toast, and the pop-up stays open.
        assertEquals("Name is No Empty", ShadowToast.getTextOfLatestToast())
        assertTrue(pop.isShowing)
        pop.contentView.findViewById<TextView>(R.id.tv_cancel).performClick()
        // The same pop-up object serves row 0, so pop still refers to it.
        row(0).findViewById<ImageView>(R.id.iv_edit).performClick()
        pop.contentView.findViewById<EditText>(R.id.edit_pop).setText("Kick")
        pop.contentView.findViewById<TextView>(R.id.tv_done).performClick()
        assertFalse(pop.isShowing)
        idleUntil { stored()[0].file_name == "Kick" && title(0) == "Kick" }
        // The rename touches only row 0: row 1 keeps its default title and row 2 keeps its empty
        // stored name.
        assertEquals(listOf("Heartbeat 1", ""), listOf(title(1), stored()[2].file_name))

        row(0).findViewById<ImageView>(R.id.iv_del).performClick()
        // Deleting removes both the row and its file on disk.
        idleUntil { rows() == 2 && !files[0].exists() }
        // The rows below moved up: a tap sends the row's new position.
        App.setPurchased(true)
        row(1).performClick()
        assertEquals(1, shadowOf(main.get()).nextStartedActivity.getIntExtra("pos", -1))
        row(1).findViewById<ImageView>(R.id.iv_del).performClick()
        idleUntil { rows() == 1 && !files[2].exists() }
        // After two deletions only the middle recording, id 2000, remains, and its file is kept.
        assertEquals(listOf(2000L), stored().map { it.id })
        assertTrue(files[1].exists())
    }

    /**
     * Returns null while the row is unbound, so idleUntil keeps polling.
     */
    private fun icon(i: Int) = list.findViewHolderForAdapterPosition(i)
        ?.let { shadowOf(it.itemView.findViewById<ImageView>(R.id.iv_collect).drawable).createdFromResId }
}
