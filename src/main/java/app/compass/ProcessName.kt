/*
 * Finds this process's name by matching its pid among running processes. The result is computed
 * once and is empty if nothing matches, and `Compass.context` must already be set.
 */
@file:JvmName("ProcessName")

package app.compass

import android.app.ActivityManager
import android.content.Context

val processName: String by lazy {
    val myPid = android.os.Process.myPid()
    val activityManager = Compass.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (processInfo in activityManager.runningAppProcesses) {
        if (processInfo.pid == myPid) {
            return@lazy processInfo.processName
        }
    }
    ""
}
