/*
 * Tests PlayActivity against Robolectric's ShadowMediaPlayer. The activity takes a serialized list
 * of RecordingTable and a position, or loads the latest stored recording when no list is given,
 * and it plays the recording's file_path. The date comes from the recording's id and the shown
 * duration from its stored time. The progress bar and arc follow the player's position as a
 * percentage of the file's length. setUp registers a length for each path and captures every new
 * shadow player, so assertions see the player of the current track.
 */
package com.solderio.heart.blessing

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.solderio.heart.blessing.activity.PlayActivity
import com.solderio.heart.blessing.db.MDataBase
import com.solderio.heart.blessing.db.RecordingTable
import com.solderio.heart.blessing.widget.SeekArc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PlayTest {
    /**
     * Replaced on each MediaPlayer creation, so after a track change it holds the new track's
     * player.
     */
    private var player: ShadowMediaPlayer? = null
    private val day = 86_400_000L

    /** Three recordings a day apart: recording i is stored as (i + 1) * 65 s, its file plays (i + 1) * 100 s. */
    private val recs = ArrayList((0..2).map { i ->
        RecordingTable().apply { id = day * (19000 + i); time = 65_000L * (i + 1); file_path = "/r$i.wav" }
    })

    @Before
    fun setUp() {
        resetApp()
        recs.forEachIndexed { i, r ->
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(r.file_path), ShadowMediaPlayer.MediaInfo((i + 1) * 100_000, 0))
        }
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(PlayActivity::class.java, intent).setup().get()
    /**
     * pos selects the recording within the list.
     */
    private fun open(pos: Int) = open(Intent().putExtra("list", recs).putExtra("pos", pos))
    private fun PlayActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun PlayActivity.click(id: Int) = findViewById<ImageView>(id).performClick()
    private fun PlayActivity.icon() = shadowOf(findViewById<ImageView>(R.id.iv_play).drawable).createdFromResId
    private fun PlayActivity.bar() = findViewById<SeekBar>(R.id.seekbar)
    /**
     * Advances the main looper clock by ms, running the progress updates due in that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun playsTheGivenRecordingAndItsProgressFollows() {
        val a = open(1)
        // The id is a day count times 86,400,000, so it formats as a date.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(recs[1].id)), a.text(R.id.tv_date))
        // 2 × 65 s = 130 s shows as 00:02:10, although the file plays for 200 s.
        assertEquals("00:02:10", a.text(R.id.tv_time_dur))
        assertEquals("New Recording", a.text(R.id.tv_name))

        a.click(R.id.iv_play)
        assertEquals(R.drawable.ic_pause, a.icon())
        assertEquals(State.STARTED, player!!.state)
        idle(10_000)
        // 10 s of 200 s is 5 %.
        assertEquals(5, a.bar().progress)
        assertEquals(5, a.findViewById<SeekArc>(R.id.seekArc).getProgress())
    }

    @Test
    fun progressReportsDoNotSeekThePlayer() {
        // 1 % of 150 s is 1.5 s, so the 200 ms reports cross each percent between two ticks.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/odd.wav"), ShadowMediaPlayer.MediaInfo(150_000, 0))
        // With no pos extra, the single recording is played.
        val a = open(Intent().putExtra("list", arrayListOf(RecordingTable().apply { file_path = "/odd.wav" })))
        a.click(R.id.iv_play)
        idle(10_000)
        // The position is exactly the elapsed 10 s, so no progress report moved the player. 10 of
        // 150 s is 6.67 %, shown as 6.
        assertEquals(10_000, player!!.currentPositionRaw)
        assertEquals(6, a.bar().progress)
    }

    @Test
    fun pauseBackNextAndSeekDriveThePlayer() {
        val a = open(0)
        a.click(R.id.iv_play)
        // A second tap pauses.
        a.click(R.id.iv_play)
        assertEquals(R.drawable.ic_play, a.icon())
        assertEquals(State.PAUSED, player!!.state)

        // Back from the first recording wraps to the last one and starts it; its stored 195 s
        // shows as 00:03:15.
        a.click(R.id.iv_back)
        assertEquals(DataSource.toDataSource("/r2.wav"), player!!.dataSource)
        assertEquals(State.STARTED, player!!.state)
        assertEquals(R.drawable.ic_pause, a.icon())
        assertEquals("00:03:15", a.text(R.id.tv_time_dur))
        // Next from the last recording wraps to the first.
        a.click(R.id.iv_next)
        assertEquals(DataSource.toDataSource("/r0.wav"), player!!.dataSource)
        assertEquals("00:01:05", a.text(R.id.tv_time_dur))
        a.click(R.id.iv_next)
        assertEquals(DataSource.toDataSource("/r1.wav"), player!!.dataSource)
        idle(1_000)

        // The user drags the bar to three quarters: playback jumps there (150 s of 200 s).
        val bar = a.bar()
        // x lies three quarters along the bar's track, measured between its paddings.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 0.75f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0))
        }
        idle(1_000)
        // The 2 s window allows for the second of playback after the seek.
        assertTrue(player!!.currentPositionRaw in 150_000..152_000)
    }

    @Test
    fun renameRefusesEmptyNamesAndCloseStops() {
        // Stored first so the rename has a row to update.
        io { MDataBase.getDatabase().dao().insertRecording(recs[2]) }
        val a = open(2)
        a.click(R.id.iv_play)
        a.click(R.id.iv_edit)
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        pop.contentView.findViewById<TextView>(R.id.tv_done).performClick()
        // An empty name is refused with a toast, and the pop-up stays open.
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(pop.isShowing)
        pop.contentView.findViewById<EditText>(R.id.edit_pop).setText("Kick")
        pop.contentView.findViewById<TextView>(R.id.tv_done).performClick()
        assertFalse(pop.isShowing)
        // The title changes at once, while the stored name follows later.
        assertEquals("Kick", a.text(R.id.tv_name))
        idleUntil { io { MDataBase.getDatabase().dao().getAllRecordings()[0].file_name } == "Kick" }

        a.click(R.id.iv_close)
        // Closing stops the player and finishes the activity.
        assertEquals(State.STOPPED, player!!.state)
        assertTrue(a.isFinishing)
    }

    @Test
    fun withoutAListItBindsTheLatestStoredRecording() {
        // Nothing stored yet: the screen closes, and without a player.
        val empty = Robolectric.buildActivity(PlayActivity::class.java, Intent()).setup()
        idleUntil { empty.get().isFinishing }
        empty.pause().stop().destroy()

        // recs[2] has the largest id and is inserted last, and it is the one expected to bind.
        recs[2].file_name = "Last"
        io { recs.forEach { MDataBase.getDatabase().dao().insertRecording(it) } }
        val a = open(Intent())
        idleUntil { a.text(R.id.tv_name) == "Last" }
        // Shows its stored 195 s, not the 300 s file length.
        assertEquals("00:03:15", a.text(R.id.tv_time_dur))
        a.click(R.id.iv_play)
        assertEquals(DataSource.toDataSource("/r2.wav"), player!!.dataSource)
    }
}
