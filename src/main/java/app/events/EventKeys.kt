/*
 * Fixed string keys that name two event actions: history update and banner addition.
 */
package app.events

object EventKeys {
    val updateHistoryAction = "UPDATE_HIS"
    val addBannerAction = "AddBanner"
}
