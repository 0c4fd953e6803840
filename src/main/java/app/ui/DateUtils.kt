package app.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date texts and day counts for the profile, pregnancy info, weight list and recordings. A new
 * SimpleDateFormat is made per call, since callers format from background threads too.
 */
object DateUtils {
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000
    private const val WEEK_DAYS = 7L

    /** A pregnancy is counted as 38 weeks from conception. */
    private const val PREGNANCY_WEEKS = 38L

    fun formatDate(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }

    fun formatDate(millis: Long): String {
        return formatDate(Date(millis))
    }

    fun toMillis(date: Date): Long {
        return date.time
    }

    fun formatDueDate(conceptionMillis: Long): String {
        return formatDate(conceptionMillis + PREGNANCY_WEEKS * WEEK_DAYS * DAY_MILLIS)
    }

    /** Whole weeks from [millis] to now. */
    fun weeksSince(millis: Long): String {
        return (daysBetween(System.currentTimeMillis(), millis) / WEEK_DAYS).toString()
    }

    /** The days left over after the whole weeks from [millis] to now, 0..6. */
    fun remainingDays(millis: Long): Long {
        return daysBetween(System.currentTimeMillis(), millis) % WEEK_DAYS
    }

    /** A duration in milliseconds as HH:mm:ss, e.g. 00:01:05. */
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        return String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            seconds / 3600,
            seconds % 3600 / 60,
            seconds % 60
        )
    }

    fun formatTime(millis: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
    }

    /** Whole days from [earlier] to [later], both epoch milliseconds. */
    fun daysBetween(later: Long, earlier: Long): Long {
        return (later - earlier) / DAY_MILLIS
    }
}
