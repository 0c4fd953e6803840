/*
 * Immutable event that pairs a string key with an optional payload of any type.
 */
package app.events

data class MessageEvent(
    val key: String,
    val obj: Any?
)
