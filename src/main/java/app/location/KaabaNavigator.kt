/*
 * Drives the Kaaba direction pointer on the main screen. refreshLocation reads the "_kaaba"
 * preference and, when it is on, either asks for fine location permission (showing a rationale
 * snackbar first when Android advises it) or starts a location settings check. It also dims the
 * toggle icon when the preference is off and rewires the toggle to flip the preference and rerun
 * itself. refreshKaabaNav rotates the kaaba_nav image by compass heading plus bearing, uses a
 * lighter drawable when nearly aligned, and logs a show or hide analytics event. bearing is shared
 * state that this code reads but does not set.
 */
package app.location

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ads.CommonUtils
import app.ads.InsetStore
import app.res.ViewIds
import com.cydevex.main.MainActivity
import com.direction.compass.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.firebase.analytics.FirebaseAnalytics
import app.compass.Compass
import app.prefs.Prefs
import kotlin.math.abs

object KaabaNavigator {

    /**
     * Target coordinates, exposed as mutable Java fields; nothing in this object reads them.
     */
    @JvmField var kaabaLatitude = 21.42253
    @JvmField var kaabaLongitude = 39.826192
    /**
     * A bearing of exactly 0 makes refreshKaabaNav hide the pointer.
     */
    @JvmField var bearing: Float = 0.0F

    @JvmStatic fun refreshKaabaNav(mainActivity: MainActivity) {
        if (Prefs.isKaaba() && bearing != 0.0F && hasLocationPermission(mainActivity)) {
            // Kotlin % keeps the sign of the dividend, so the result lies between -360 and 360.
            // Heading 350 with bearing 20 gives 10, and heading -30 with bearing 10 gives -20.
            mainActivity.findViewById<AppCompatImageView>(ViewIds.kaaba_nav).rotation = (Compass.heading + bearing) % 360
            val rotation = abs(mainActivity.findViewById<AppCompatImageView>(ViewIds.kaaba_nav).rotation)
            // Within 5 degrees of 0 or of a full turn counts as aligned. Rotation 357 gives 360 -
            // 357 = 3 and -358 gives abs 358, so both switch to the light drawable.
            if (rotation < 5 || (360 - abs(mainActivity.findViewById<AppCompatImageView>(ViewIds.kaaba_nav).rotation)) < 5) {
                mainActivity.findViewById<AppCompatImageView>(ViewIds.kaaba_nav).setImageResource(R.drawable.ic_theme_nav_kaaba_light)
            } else {
                mainActivity.findViewById<AppCompatImageView>(ViewIds.kaaba_nav).setImageResource(R.drawable.ic_theme_nav_kaaba)
            }

            mainActivity.findViewById<AppCompatImageView>(ViewIds.kaaba_nav).visibility = View.VISIBLE

            val bundle = Bundle()
            // An event is logged on every refresh, not only when visibility changes.
            FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_kaaba_show", bundle)

        } else {
            mainActivity.findViewById<AppCompatImageView>(ViewIds.kaaba_nav).visibility = View.GONE

            val bundle = Bundle()
            FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_kaaba_hide", bundle)
        }
    }

    fun refreshLocation(mainActivity: MainActivity) {
        if (Prefs.isKaaba()) {
            if (!hasLocationPermission(mainActivity)) {
                // True when the user has denied the permission before without choosing not to be
                // asked again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Log.i(MainActivity.TAG, "Displaying permission rationale to provide additional context.")

                    showSnackbar(mainActivity, R.string.permission_rationale,
                            android.R.string.ok, View.OnClickListener {
                        // Request permission
                        startLocationPermissionRequest(mainActivity)
                    })
                } else {
                    Log.i(MainActivity.TAG, "Requesting permission")
                    // Request permission.
                    startLocationPermissionRequest(mainActivity)
                }
            } else {
                // Runs only when permission is already granted; the request paths above do not
                // start updates themselves.
                requestLocationUpdates(mainActivity)
            }
            mainActivity.findViewById<AppCompatImageView>(ViewIds.kaaba).alpha = 1.0f
        } else {
            mainActivity.findViewById<AppCompatImageView>(ViewIds.kaaba).alpha = 0.4f
        }


        // The click listener is replaced on each call rather than stacked. A click flips the
        // preference and reruns the whole refresh.
        mainActivity.findViewById<AppCompatImageView>(ViewIds.kaaba).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Prefs.putBoolean("_kaaba", !Prefs.isKaaba())
                refreshLocation(mainActivity)
            }
        })

        // Runs in both branches, so turning the feature off also hides the pointer.
        refreshKaabaNav(mainActivity)
    }


    /**
     * The request code identifies this request in the activity's permission result callback.
     */
    @JvmStatic fun startLocationPermissionRequest(mainActivity: MainActivity) {
        ActivityCompat.requestPermissions(mainActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                MainActivity.permissionRequestCode)
    }

    fun hasLocationPermission(mainActivity: MainActivity) : Boolean {
        val permissionState = ContextCompat.checkSelfPermission(mainActivity,
                Manifest.permission.ACCESS_FINE_LOCATION)

        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    fun requestLocationUpdates(mainActivity: MainActivity) {
        if (!hasLocationPermission(mainActivity)) {
            return
        }

        // The settings check result goes to listeners bound to the activity, so Play services
        // drops them when the activity stops.
        mainActivity.settingsClient.checkLocationSettings(mainActivity.locationSettingsRequest)
                .addOnSuccessListener(mainActivity, LocationSettingsSuccessListener(mainActivity))
                .addOnFailureListener(mainActivity, LocationSettingsFailureListener(mainActivity))
    }

    fun showSnackbar(mainActivity: MainActivity, mainTextStringId: Int, actionStringId: Int, listener: View.OnClickListener) {
        val snackbar = Snackbar.make(mainActivity.findViewById(android.R.id.content),
                mainActivity.getString(mainTextStringId), Snackbar.LENGTH_INDEFINITE)
        val text = mainActivity.getString(actionStringId)
        // The action button shows only for non-empty text; otherwise it is hidden, its listener
        // cleared and hasAction set false.
        snackbar.setAction(text, listener)
        // Replaces the LENGTH_INDEFINITE passed to make().
        snackbar.duration = Snackbar.LENGTH_LONG
        val textView = snackbar.view
        val params = textView.layoutParams as (FrameLayout.LayoutParams)
        // The bottom margin lifts the snackbar above InsetStore.bottomInset; the cast fails unless
        // the snackbar view uses FrameLayout params.
        params.setMargins(0,0,0,InsetStore.bottomInset)
        snackbar.view.layoutParams = params
        // An action stays on screen while touch exploration is enabled
        // With an action and touch exploration on, -2 (Snackbar.LENGTH_INDEFINITE) is passed;
        // otherwise it passes Snackbar.LENGTH_LONG, set above.
        snackbar.show()
    }
}
