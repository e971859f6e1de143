/*
 * Context.prefs runs a block with PrefsBlock as its receiver, so getLong and putLong inside the
 * block go straight to Prefs.
 */
package app.prefs

import android.content.Context

/**
 * Receiver of the prefs { } blocks: reads and writes longs in Prefs.
 */
object PrefsBlock {
    fun getLong(key: String, defaultValue: Long): Long = Prefs.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = Prefs.putLong(key, value)
}

fun Context.prefs(block: PrefsBlock.() -> Unit) = PrefsBlock.block()
