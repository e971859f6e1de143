/*
 * Builds an intent that opens an app's store page. It prefers the store app with the market URI,
 * then the store app with the web URL, and otherwise falls back to the web URL for any handler.
 * Each check goes through `canResolve` against `CommonUtils.appContext`.
 */
package app.compass

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.ads.CommonUtils

fun buildMarketIntent(appPackageName: String): Intent {
    val intent = Intent(Intent.ACTION_VIEW)
            .apply {
                data = Uri.parse("market://details?id=$appPackageName")
            }

    return if (canResolve(intent, "com.android.vending")) {
        intent.apply {
            `package` = "com.android.vending"
        }
    } else {
        val webIntent = Intent(Intent.ACTION_VIEW)
                .apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                }
        if (canResolve(webIntent, "com.android.vending")) {
            webIntent.apply { `package` = "com.android.vending" }
        } else {
            webIntent
        }
    }
}

fun canResolve(intent: Intent, pkg: String): Boolean {
    val packageManager = CommonUtils.appContext.packageManager

    // Only the clone gets the package, so the caller's intent is left unchanged when resolution
    // fails.
    val marketIntent = (intent.clone() as Intent).apply {
        `package` = pkg
    }

    val activities = packageManager
            .queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY)

    return (activities?.size ?: 0) > 0
}
