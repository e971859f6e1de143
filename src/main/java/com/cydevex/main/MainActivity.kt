/*
 * Runs the compass's main screen. It wires the compass views, the flashlight and SOS buttons,
 * picture-in-picture switching, the rating dialogs and the ad loading, and keeps them in step with
 * remotely fetched configuration. onCreate builds the listeners and binds to FlashlightService;
 * the service's binder reports its mode back through FlashlightCallback, which repaints the torch
 * and SOS icons through weak view references kept in AppState. onStart registers the orientation
 * sensor, the EventBus subscription and the splash-hide timer, and onStop undoes those three, so
 * they are live only while the screen is visible. onResume refetches Firebase Remote Config,
 * parses it into RemoteConfig2, NativeAdPool and the toolbar visibility, and works out again which
 * map app the navigation button opens.
 */
package com.cydevex.main

import android.compass.service.FlashlightService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.direction.compass.R
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.tasks.TaskExecutors as PlayTaskExecutors
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import app.ads.CommonUtils
import app.ads.ConditionWaiter
import app.ads.RemoteConfig
import app.ads.RemoteConfig2
import app.ads.MapClickListener
import app.ads.InsetsApplier
import app.ads2.HomeAdListener
import app.ads2.AdFlags
import app.ads2.ActivityHolder
import app.ads2.NativeBannerAdManager
import app.ads2.InterstitialAdManager
import app.ads.AdBottomSheet
import app.ads2.SplashInterstitialManager
import app.ads2.NativeAdPool
import app.ads2.NativeAdLoader
import app.ads2.FacebookAdListener
import app.ads2.NativeConfigTypeToken
import app.ads2.BannerConfigTypeToken
import app.ads2.RewardedAdManager
import app.core.event.UpdateThemeEvent
import app.location.SunViewModel
import app.location.SunLocationCallback
import app.location.KaabaNavigator
import app.theme.ThemeManager
import app.theme.ThemeObserver
import app.ads.update.AppUpdateListener
import app.compass.Compass
import app.compass.CompassService
import app.compass.Callback
import app.compass.RateCancelListener
import app.compass.RateOkListener
import app.compass.RateOkDialogListener
import app.compass.RateCancelViewListener
import app.compass.ExperimentGroupsKt
import app.compass.CompassClient
import app.prefs.Prefs
import app.prefs.DateGate
import app.prefs.DailyCountLimit
import app.prefs.prefs
import app.compass.ui.CompassHolder
import app.torch.TorchController
import app.compass2.DirectionNames
import app.state.AppState
import java.lang.ref.WeakReference
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ToolbarClickListener

class MainActivity : AppCompatActivity() {
    /**
     * Stays false until the end of the first onStart, so the first start always asks for an
     * interstitial; after that, only the splashStart config flag triggers one.
     */
    private var interstitialShown = false


    /**
     * Set in onServiceConnected and null until then; the torch and SOS click handlers do nothing
     * while it is null, so taps made before the binding completes are dropped.
     */
    private var flashlightService: CompassService? = null
    /**
     * One instance does two jobs: it is registered with the service as its client, and the click
     * handlers call it directly so the icons change at once, before the service reacts.
     */
    private val flashCallback = FlashlightCallback()

    /**
     * Compared against the request code in onActivityResult; a match only logs an analytics event
     * named after the result code.
     */
    @JvmField var updateRequestCode = 1008

    companion object {
        @JvmField val TAG: String = MainActivity::class.java.simpleName

        /**
         * Matched in onRequestPermissionsResult; any other request code is ignored there.
         */
        var permissionRequestCode = 34
    }

    /**
     * Kept as a strong field because Compass.listeners holds only a WeakReference to it; without
     * this field the listener object would have no strong reference and could be
     * garbage-collected, and compass updates would stop reaching the three holders.
     */
    private lateinit var changeListener: Callback

    /**
     * All five are assigned in onCreate; reading any of them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationClient: FusedLocationProviderClient
    lateinit var settingsClient: SettingsClient
    lateinit var locationCallback: LocationCallback
    lateinit var locationSettingsRequest: LocationSettingsRequest
    lateinit var locationRequest: LocationRequest

    /**
     * Posted 3000 ms after each onStart and removed in onStop, so the splash frame is hidden only
     * if the screen stays started for three seconds; a later start posts it again.
     */
    @JvmField val hideSplashTask = Runnable {
        val splashFrame = findViewById<ConstraintLayout>(R.id.ad_splash_frame)
        splashFrame.visibility = View.GONE
        Log.e("XXXX","ad_splash_frame GONE!s")
    }

    private val viewCache = HashMap<Int, View?>()

    /**
     * A cached non-null view is returned directly; a null result is stored but still misses the
     * elvis check, so ids that found no view are looked up again on every call.
     */
    fun `_$_findCachedViewById`(id: Int): View? = viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }

    fun findCachedView(id: Int): View? = `_$_findCachedViewById`(id)


    /**
     * AppState.isTraffic is set before the feature check, so the flag changes even on devices
     * without picture-in-picture. onPictureInPictureModeChanged later reads it to pick the traffic
     * or the normal PiP layout; every caller in this class passes false.
     */
    fun enterPipMode(isTraffic: Boolean) {
        AppState.isTraffic = isTraffic

        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            enterPictureInPictureMode()
        }
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop, because that is when this
     * activity is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventUpdateTheme(eventUpdateTheme: UpdateThemeEvent) {
        AppState.updateTheme(this, ThemeManager.getCurrentTheme())
    }

    /**
     * The exit rating dialog is considered only if "rate_ok" is not stored and the remote config
     * has ad.exitRate. Both gates get the same four stored values: the first-shown time, the
     * last-shown time, the total count and today's count, with -1 meaning never shown. DateGate
     * receives 10 * 60 * 1000 = 600,000 ms and DailyCountLimit receives 30; the dialog appears
     * only if both return true. Otherwise back goes to the picture-in-picture check below.
     */
    override fun onBackPressed() {

            if (!Prefs.getBoolean("rate_ok", false)) {
                val remoteConfig2 = RemoteConfig2.getConfig()
                if (remoteConfig2 != null) {
                    if (remoteConfig2.ad?.exitRate != null) {
                        val readyToUse = DateGate.createCheck("exit_rate", 10 * 60L * 1000L).invoke(
                            Prefs.getLong("__okakod324909_exit_rate_023mds", -1),
                            Prefs.getLong("__okakod324909_exit_rate_fsjfjiosdnfn", -1),
                            Prefs.getLong("__okakod324909_exit_rate_kdasopdkop3q", 0),
                            Prefs.getLong(
                                "__okakod324909_" + DateGate.formatter.format(
                                    System.currentTimeMillis()
                                ) + "_exit_rate_kdasopdkop3q", 0
                            )
                        )
                        // The daily limit is evaluated only when the time gate already passed; if
                        // the time gate fails, shouldShowRateDialog stays false without calling
                        // the second check.
                        var shouldShowRateDialog = readyToUse
                        val deadline = DailyCountLimit("exit_rate", 30L)
                        if (readyToUse) {
                            val withinDeadline =
                                deadline
                                    .invoke(
                                        Prefs.getLong("__okakod324909_exit_rate_023mds", -1),
                                        Prefs.getLong("__okakod324909_exit_rate_fsjfjiosdnfn", -1),
                                        Prefs.getLong("__okakod324909_exit_rate_kdasopdkop3q", 0),
                                        Prefs.getLong(
                                            "__okakod324909_" + DateGate.formatter.format(
                                                System.currentTimeMillis()
                                            ) + "_exit_rate_kdasopdkop3q", 0
                                        )

                                    )
                            shouldShowRateDialog = withinDeadline

                        }


                        // The counters are written before the dialog is built. Each showing sets
                        // the last-shown time, adds 1 to the total and to today's count, and
                        // writes the first-shown time only while it still holds -1. Today's key
                        // embeds DateGate.formatter's text for the current time, so a new
                        // formatted date starts a fresh count at 0.
                        if (shouldShowRateDialog) {
                            CommonUtils.getAppContext().run {
                                prefs {
                                    val firstSeen = getLong("__okakod324909_exit_rate_023mds", -1)
                                    putLong(
                                        "__okakod324909_exit_rate_fsjfjiosdnfn",
                                        System.currentTimeMillis()
                                    )
                                    val showCount =
                                        getLong("__okakod324909_exit_rate_kdasopdkop3q", 0)
                                    putLong("__okakod324909_exit_rate_kdasopdkop3q", showCount + 1)
                                    if (firstSeen == -1L) {
                                        putLong(
                                            "__okakod324909_exit_rate_023mds",
                                            System.currentTimeMillis()
                                        )
                                    }
                                    val todayKey = "__okakod324909_" + DateGate.formatter.format(
                                        System.currentTimeMillis()
                                    ) + "_exit_rate_kdasopdkop3q"
                                    val todayCount = getLong(todayKey, 0)
                                    putLong(todayKey, todayCount + 1)
                                }
                            }


                            // Only the Yes and No buttons can close this dialog, because cancel
                            // and touch-outside are turned off. The return afterwards consumes the
                            // back press, so the activity stays open.
                            val builder: AlertDialog.Builder =
                                AlertDialog.Builder(this@MainActivity)
                            builder.setMessage(R.string.compass_rate_desc)
                            builder.setNegativeButton(
                                R.string.compass_rate_no,
                                RateCancelListener("exit")
                            )
                            builder.setPositiveButton(
                                R.string.compass_rate_yes,
                                RateOkListener(this, "exit")
                            )
                            val dialog = builder.create()
                            dialog.show()
                            val bundle = Bundle()
                            FirebaseAnalytics.getInstance(CommonUtils.getAppContext())
                                .logEvent("compass_rate_exit_show", bundle)
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.setCancelable(false)

                            return
                        }
                    }
                }
            }


            // With no config, backToPip false or no PiP on the device, back falls through to the
            // default back; with it true, back enters PiP instead.
            val config = RemoteConfig2.getConfig()
            // Mirrors the checks inside enterPipMode, so the PiP branch is taken only where
            // enterPictureInPictureMode can actually run; otherwise super.onBackPressed() runs.
            if (config?.backToPip == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                enterPipMode(false)
                return
            }
            super.onBackPressed()

    }

    /**
     * Each of the three CompassHolders wraps one layout: full screen, traffic PiP and normal PiP.
     * The change listener refreshes all three, so whichever one is visible stays current.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        AppState.mainViewModel = ViewModelProvider(this).get(
            SunViewModel::class.java
        )
        setContentView(R.layout.activity_main)
        AppState.mainViewModel.getLiveData()
            .observe(this, ThemeObserver(this))
        val fullScreenHolder = CompassHolder(findViewById(R.id.full_screen))
        val pipTrafficScreenHolder =
            CompassHolder(findViewById(R.id.pip_screen_traffic))
        val pipNormalScreenHolder =
            CompassHolder(findViewById(R.id.pip_screen_normal))


        // The request asks for high accuracy with a 100,000 ms (100 s) interval and a 50,000 ms
        // (50 s) fastest interval. Nothing is requested here; these objects are only prepared for
        // whatever starts the updates.
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        settingsClient = LocationServices.getSettingsClient(this)

        locationCallback = SunLocationCallback(this)

        locationRequest = LocationRequest()

        locationRequest.setInterval(100000)

        locationRequest.setFastestInterval(50000)

        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        locationSettingsRequest = builder.build()

        changeListener = object : Callback {
            override fun call() {

                val cross =
                    findViewById<AppCompatImageView>(R.id.cross)


                // Radius is half the cross image's width in pixels. If this runs before layout,
                // the width is 0 and the radius is 0; for example, a 480 px wide cross gives a
                // radius of 240.
                Compass.radius = cross.width / 2

                fullScreenHolder.updateViews()
                pipTrafficScreenHolder.updateViews()
                pipNormalScreenHolder.updateViews()
            }
        }

        Compass.listeners.add(WeakReference(changeListener))

        // Only weak references go into AppState, so these views can still be collected with the
        // activity; FlashlightCallback checks for null before touching them.
        AppState.flashlightView =
            WeakReference<ImageView>(findViewById<AppCompatImageView>(R.id.flash_light))
        AppState.sosView =
            WeakReference<ImageView>(findViewById<AppCompatImageView>(R.id.sos))
        // A tap in torch mode turns everything off; a tap in any other mode, including SOS,
        // switches to plain torch. Each path repaints first, logs next, then tells the service.
        findViewById<AppCompatImageView>(R.id.flash_light).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (flashlightService != null) {


                    // Mode 1 is the torch-on state (full alpha in onServiceConnected), so a
                    // click there stops the service; any other value starts the torch.
                    if (flashlightService!!.mode == 1) {
                        flashCallback.onOff()
                        FirebaseAnalytics.getInstance(CommonUtils.getAppContext())
                            .logEvent("compass_FL_OFF", Bundle())
                        FlashlightService.stop(CommonUtils.getAppContext())

                    } else {

                        flashCallback.onTorchOn()
                        FirebaseAnalytics.getInstance(CommonUtils.getAppContext())
                            .logEvent("compass_FL_ON", Bundle())
                        FlashlightService.start(CommonUtils.getAppContext())

                    }
                }
            }
        })

        // Same pattern as the torch button, but with mode 2. Starting SOS sends an explicit intent
        // instead of FlashlightService.start.
        findViewById<AppCompatImageView>(R.id.sos).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (flashlightService != null) {
                    // Mode 2 is the SOS state; a click there stops the service, otherwise SOS
                    // is started via the ".sos" action.
                    if (flashlightService!!.mode == 2) {
                        flashCallback.onOff()
                        FirebaseAnalytics.getInstance(CommonUtils.getAppContext())
                            .logEvent("compass_SOS_OFF", Bundle())
                        FlashlightService.stop(CommonUtils.getAppContext())
                    } else {
                        flashCallback.onSosOn()
                        FirebaseAnalytics.getInstance(CommonUtils.getAppContext())
                            .logEvent("compass_SOS_ON", Bundle())
                        // On Android O and later a service started with startForegroundService
                        // must call startForeground shortly afterwards, or the system stops it
                        // with an error; older versions use a plain startService.
                        val context = CommonUtils.getAppContext()
                        val startIntent = Intent(context, FlashlightService::class.java)
                        startIntent.action = ".sos"
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(startIntent)
                        } else {
                            context.startService(startIntent)
                        }
                    }
                }
            }
        })
        // Without the picture-in-picture feature the PiP button is hidden, but its click listener
        // is still attached further down.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            findViewById<ImageView>(R.id.pip).visibility = View.GONE
        }
        // BIND_AUTO_CREATE creates the service if it is not already running. This binding lasts
        // until onDestroy unbinds it, and the mode is first read in onServiceConnected.
        bindService(
            Intent(this, FlashlightService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        Log.e("XXX", "onCreate()")
        findViewById<AppCompatImageView>(R.id.pip).setOnClickListener {
            enterPipMode(false)
            FirebaseAnalytics.getInstance(CommonUtils.getAppContext())
                .logEvent("compass_PIP_ON", Bundle())
        }
        // The custom-layout rating dialog can only be closed by its ok and cancel views. The
        // lookups use ?. because findViewById returns null if the layout lacks those ids, in which
        // case that button gets no listener.
        findViewById<AppCompatImageView>(R.id.heart).setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setView(R.layout.heart_rate_us)
            val dialog = builder.create()

            dialog.setCancelable(false)
            dialog.show()

            val bundle = Bundle()
            FirebaseAnalytics.getInstance(CommonUtils.getAppContext())
                .logEvent("compass_rate_heart_show", bundle)

            dialog.setCanceledOnTouchOutside(false)
            dialog.findViewById<TextView>(R.id.ok)?.setOnClickListener(
                RateOkDialogListener(
                    this,
                    "heart",
                    dialog
                )
            )
            dialog.findViewById<TextView>(R.id.cancel)
                ?.setOnClickListener(RateCancelViewListener("heart", dialog))
        }

        // The dialog's content view exists only once show() has run, so the GIF target is looked
        // up after show(); looking it up before would return null and the animation would not
        // load.
        findViewById<AppCompatImageView>(R.id.calibration).setOnClickListener { _ ->
            val dialog = AlertDialog.Builder(this).
            setPositiveButton(android.R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }.
            setView(R.layout.calibrate).setTitle(getString(R.string.calibrate_your_device)).create()
            dialog.show()
            dialog.findViewById<AppCompatImageView>(R.id.calibrate)?.let { view ->
                Glide.with(this).asGif().load(R.raw.calibration)
                    .into(view)
            }

        }

        // Flips the shared 3D flag and dims the button to 0.6 alpha when it is off. The tap is
        // recorded with the same first, last, total and daily counter scheme as the exit rating
        // dialog, under separate keys, and refreshDots runs after the counters are written.
        findViewById<AppCompatImageView>(R.id._3d).setOnClickListener {
            Compass.active = !Compass.active


            FirebaseAnalytics.getInstance(CommonUtils.getAppContext())
                .logEvent("compass__3D", Bundle())

            findViewById<AppCompatImageView>(R.id._3d).alpha = if (Compass.active) 1f else 0.6f


            CommonUtils.getAppContext().run {
                prefs {
                    val firstShowMillis = getLong("__okakod324909__3d_dot_023mds", -1)
                    putLong("__okakod324909__3d_dot_fsjfjiosdnfn", System.currentTimeMillis())
                    putLong("__okakod324909__3d_dot_kdasopdkop3q", getLong("__okakod324909__3d_dot_kdasopdkop3q", 0) + 1)
                    if (firstShowMillis == -1L) {
                        putLong("__okakod324909__3d_dot_023mds", System.currentTimeMillis())
                    }

                    val dailyShowKey = "__okakod324909_"+DateGate.formatter.format(System.currentTimeMillis())+"__3d_dot_kdasopdkop3q"
                    putLong(dailyShowKey, getLong(dailyShowKey, 0) + 1)
                }
            }
            AppState.refreshDots(this)
        }




        // setOnApplyWindowInsetsListener exists only from API 20 (KITKAT_WATCH), so on older
        // devices no insets listener is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            findViewById<FrameLayout>(R.id.compass_app_root).setOnApplyWindowInsetsListener(
                InsetsApplier(
                    this
                )
            )
        }



        AppState.updateTheme(this, ThemeManager.getCurrentTheme())


        findViewById<AppCompatImageView>(R.id.remove_ads).setOnClickListener(ToolbarClickListener(0, this))

        findViewById<AppCompatImageView>(R.id.icon_theme).setOnClickListener(ToolbarClickListener(1, this))
        RewardedAdManager.loadRewardedAd(this)
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext())
            .logEvent("compass_onCreate", Bundle())
        val themeName = "theme_" + ThemeManager.getCurrentTheme().name
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext())
            .logEvent("compass_$themeName", Bundle())

        // The placement id comes from the remote config's splashAd key when present; otherwise the
        // literal fallback is used. The result goes only to FacebookAdListener.
        if (!AdFlags.isNoAds()) {
            val remoteConfig = RemoteConfig2.getConfig()
            val facebookPlacement = remoteConfig?.ad?.splashAd?.key
                ?: "YOUR_FB_NATIVE_PLACEMENT_ID"

            val nativeAd = NativeAd(this, facebookPlacement)
            nativeAd.setAdListener(FacebookAdListener())
            nativeAd.loadAd()
        }

        InterstitialAdManager.instance.loadInterstitial(this)

        // The activity and the home listener are registered whenever ads are enabled, but an ad
        // request is sent only for experiment bucket A.
        if (!AdFlags.isNoAds()) {
            ActivityHolder.activity = this
            CommonUtils.adHelper?.setAdListener(HomeAdListener(this))
            if (ExperimentGroupsKt.isBucketA()) {
                CommonUtils.adHelper?.loadAd(AdRequest.Builder().build())
            }
        }

        SplashInterstitialManager.instance.loadInterstitial(this)

        // In the Qibla variant the theme and Kaaba controls are hidden, and the "_kaaba"
        // preference is forced to true.
        if (AdFlags.isQibla()) {
            findViewById<FrameLayout>(R.id.icon_theme_frame).visibility = View.GONE
            Prefs.putBoolean("_kaaba", true)
            findViewById<AppCompatImageView>(R.id.kaaba).visibility = View.GONE
        }

    }

    /**
     * Entering PiP fades in the layout chosen by AppState.isTraffic and fades out the full screen;
     * leaving reverses this. An interstitial is shown on return only when the config's pip flag is
     * true.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {

        if (isInPictureInPictureMode) {
            val pipArea = if (AppState.isTraffic) {
                findViewById<View>(R.id.pip_screen_traffic)
            } else {
                findViewById<View>(R.id.pip_screen_normal)
            }
            fadeIn(pipArea)

            val fullScreen = findViewById<View>(R.id.full_screen)
            fadeOut(fullScreen)
        } else {
            val fullScreen = findViewById<View>(R.id.full_screen)
            fadeIn(fullScreen)

            FirebaseAnalytics.getInstance(CommonUtils.getAppContext())
                .logEvent("compass_PIP_BACK", Bundle())
            val pipArea = if (AppState.isTraffic) {
                findViewById<View>(R.id.pip_screen_traffic)
            } else {
                findViewById<View>(R.id.pip_screen_normal)
            }

            fadeOut(pipArea)

            if (RemoteConfig2.getConfig()?.pip == true) {
                showInterstitialAd()
            }
        }
    }

    /**
     * The remote config fetch is asynchronous and its completion runs on the main thread, usually
     * after the rest of onResume has finished. The map lookup and torch sync below therefore run
     * before the new values arrive.
     */
    override fun onResume() {
        super.onResume()


        val mFirebaseRemoteConfig = CommonUtils.getRemoteConfig()
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(TaskExecutors.MAIN_THREAD) { task ->
                // A failed fetch (offline, throttled) has no result; the values already active stay.
                if (task.isSuccessful) task.result
                // Gson returns null for an empty string, so an empty "_config" sets
                // RemoteConfig2.config to null. A parse exception leaves the previous config in
                // place and only logs the message to Crashlytics.
                val data = mFirebaseRemoteConfig.getString("_config")
                try {
                    RemoteConfig2.config = Gson().fromJson(data, RemoteConfig::class.java)
                } catch (e: Exception) {
                    e.message?.let { message ->
                        FirebaseCrashlytics.getInstance().log(message)
                    }

                }
                FirebaseAnalytics.getInstance(CommonUtils.getAppContext())
                    .logEvent("compass_firebaseremoteconfig_success", Bundle())
                try {
                    // If the first fromJson throws, admobConfig is not parsed during that fetch,
                    // and both keep their earlier values.
                    NativeAdPool.nativeConfig = Gson().fromJson(
                        mFirebaseRemoteConfig.getString("native_facebook"),
                        NativeConfigTypeToken().type
                    )
                    NativeAdPool.admobConfig = Gson().fromJson(
                        mFirebaseRemoteConfig.getString("native_admob"),
                        BannerConfigTypeToken().type
                    )
                } catch (ignored: Exception) {
                }


                // The activity can be destroyed while the fetch is in flight. This check stops the
                // refresh calls and the view lookups below from running against a finished
                // activity.
                if (isDestroyed) {
                    return@addOnCompleteListener
                }
                AppState.refreshUi(this)
                AppState.refreshDots(this)
                AppState.refreshAfterConfig(this)

                // When enabled, Play's update info is requested and AppUpdateListener receives it
                // on the main thread; any update flow it starts comes back through
                // onActivityResult.
                val decisionValue = mFirebaseRemoteConfig.getBoolean("auto_update")

                if (decisionValue) {

                    val appUpdateManager = AppUpdateManagerFactory.create(Compass.instance.context)
                    val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                    appUpdateInfoTask.addOnSuccessListener(
                        PlayTaskExecutors.MAIN_THREAD,
                        AppUpdateListener(this, appUpdateManager)
                    )
                }

                // Remove-ads is shown only when "pro_version" is non-empty and ads are still
                // enabled; an empty value hides it in every case.
                val data1 = mFirebaseRemoteConfig.getString("pro_version")
                if (data1.isNotEmpty()) {
                    if (AdFlags.isNoAds()) {
                        findViewById<AppCompatImageView>(R.id.remove_ads).visibility = View.GONE
                    } else {
                        findViewById<AppCompatImageView>(R.id.remove_ads).visibility = View.VISIBLE
                    }
                } else {
                    findViewById<AppCompatImageView>(R.id.remove_ads).visibility = View.GONE
                }
            }

        // First pass: a launch intent for the first installed package in this order, so Maps is
        // used only if neither earlier app exists. Failing that, a "geo:" view intent is pinned to
        // the first listed package that resolves it, or left unpinned if some other activity can
        // handle it; if nothing handles it, the navigation button is hidden.
        val packageName = arrayOf(
            "com.autonavi.minimap", "com.baidu.BaiduMap", "com.google.android.apps.maps",
            "com.google.earth"
        )
        var intent: Intent? = null
        for (i in packageName.indices) {
            intent = CommonUtils.getAppContext().getPackageManager()
                .getLaunchIntentForPackage(packageName[i])
            if (intent != null) break
        }
        if (intent == null) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:"))
            val packageName2 = arrayOf(
                "com.autonavi.minimap",
                "com.baidu.BaiduMap",
                "com.google.android.apps.maps",
                "com.google.earth"
            )
            // The activity-wide query only runs when no preferred map app handles the intent.
            var matched = false
            for (s in packageName2) {
                val pm = CommonUtils.getAppContext().getPackageManager()
                val probe = intent.clone() as Intent
                probe.setPackage(s)
                val matches =
                    pm.queryIntentActivities(probe, PackageManager.MATCH_DEFAULT_ONLY)
                if ((matches?.size ?: 0) > 0) {
                    intent.setPackage(s)
                    matched = true
                    break
                }
            }
            if (!matched) {
                val activities =
                    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

                if (activities == null || activities.isEmpty()) {
                    intent = null
                }
            }
        }
        if (intent == null) {
            findViewById<AppCompatImageView>(R.id.nav).visibility = View.GONE
        } else {
            findViewById<AppCompatImageView>(R.id.nav).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.nav).setOnClickListener(MapClickListener(this, intent))
        }
        // Reapplies the 3D button's dimming on each resume, because Compass.active may have
        // changed while the screen was away.
        findViewById<AppCompatImageView>(R.id._3d).alpha = if (Compass.active) 1f else 0.6f

        // Runs only on API 23 and later. If the hardware torch is on while the service reports
        // mode 0, the service is started so it owns the torch state. If the torch is off in mode
        // 2, the SOS-on icon is repainted. Any exception, such as no camera, is swallowed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (TorchController(this).isTorchOn()) {

                    if (flashlightService != null && flashlightService!!.mode == 0) {

                        FlashlightService.start(this)
                    }
                } else {

                    if (flashlightService != null && flashlightService!!.mode == 2) {

                        flashCallback.onSosOn()
                    }
                }
            }
        } catch (e: Exception) {
        }
        AppState.refreshUi(this)

    }


    /**
     * SENSOR_DELAY_FASTEST delivers orientation events as fast as the hardware allows; the
     * listener is removed in onStop. Nothing is registered when Compass.sensorManager has no
     * value.
     */
    override fun onStart() {
        super.onStart()
        val sensorManager = Compass.sensorManager.value

        sensorManager?.registerListener(
            Compass.instance,
            Compass.orientationSensor,
            SensorManager.SENSOR_DELAY_FASTEST
        )
        Compass.instance.uiHandler.postDelayed(hideSplashTask, 3000L)


        // Direction labels are looked up most specific first. For example, Portuguese in Brazil
        // tries "pt-rBR", then "pt", then the "values" default. The !! on the default assumes
        // DirectionNames always provides that key.
        val locale = Locale.getDefault()

        val lang = locale.language


        val langWithCountry = lang + "-r" + locale.country

        val directions = DirectionNames.getDirections()

        val directions1 = when {
            langWithCountry in directions -> directions[langWithCountry]!!
            lang in directions -> directions[lang]!!
            else -> directions["values"]!!
        }

        Compass.mOrientations = directions1

        val firstVisitToday = RemoteConfig2.getConfig()?.splashStart ?: false
        // The first onStart always asks for an interstitial; later starts do so only when
        // splashStart is set.
        if (!interstitialShown || firstVisitToday) {
            showInterstitialAd()
        }

        EventBus.getDefault().register(this)


        NativeAdLoader.loadNativeAd(true)
        KaabaNavigator.refreshLocation(this)

        // The home native banner is created and loaded on every start for bucket A, replacing
        // whatever NativeBannerAdManager held before.
        if (!AdFlags.isNoAds()) {
            if (ExperimentGroupsKt.isBucketA()) {
                NativeBannerAdManager.activity = this
                NativeBannerAdManager.bannerAd = NativeBannerAd(
                    CommonUtils.getAppContext(),
                    RemoteConfig2.getConfig()?.ad?.homeBannerFacebookAd?.key ?: "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID"
                ).also {
                    it.setAdListener(NativeBannerAdManager.instance)
                }
                NativeBannerAdManager.bannerAd!!.loadAd()
            }
        }
        interstitialShown = true
        // With pooled ads, the ad sheet opens at once. Otherwise the pool is refilled, and
        // ConditionWaiter gets 3000 ms, a has-ads check and a show action, then runs on a new
        // thread. The action re-checks isDestroyed because the activity may close while it waits.
        if (NativeAdPool.instance.hasAds()) {
            AdBottomSheet.showAdDialog(this)
             } else {
            NativeAdPool.instance.fillQueue()
            val waitTask = ConditionWaiter(
                3000L,
                { NativeAdPool.instance.hasAds() },
                {
                    if (!isDestroyed) {
                        AdBottomSheet.showAdDialog(this)
                    }
                }
            )
            Thread(waitTask).start()
        }

    }

    /**
     * Undoes only what onStart registered: sensor, pending splash hide and EventBus. The ad loads
     * started in onStart are not cancelled here.
     */
    override fun onStop() {
        super.onStop()
        val sensorManager = Compass.sensorManager.value

        sensorManager?.unregisterListener(Compass.instance)

        Compass.instance.uiHandler.removeCallbacks(hideSplashTask)
        EventBus.getDefault().unregister(this)
    }


    /**
     * A null view throws because of !!. Alpha is reset to 1 before the 800 ms fade to 0, and the
     * view is set GONE after 500 ms, so it stops taking layout space before the animation
     * finishes.
     */
    fun fadeOut(view: View?) {
        view!!.alpha = 1f
        view.animate().alpha(0f).setDuration(800).start()
        view.postDelayed({ view.visibility = View.GONE }, 500)
    }

    /**
     * Alpha is not reset first, so the fade starts from the view's current alpha; after fadeOut
     * that is 0, and it rises to 1 over 800 ms.
     */
    fun fadeIn(view: View?) {
        view!!.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(800).start()

    }

    /**
     * The result code becomes part of the event name; for example, RESULT_OK (-1) logs
     * "compass_auto_update_-1".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == updateRequestCode) {
            val resultType = "auto_update_$resultCode"
            FirebaseAnalytics.getInstance(CommonUtils.getAppContext())
                .logEvent("compass_$resultType", Bundle())
        }
    }


    /**
     * This property initializer runs during construction, before onCreate, so the connection
     * object already exists when bindService uses it. On connect, the callback is registered
     * first, then the current mode is mirrored to the UI: 0 dims the torch, 1 lights it, 2 shows
     * SOS, and any other value changes nothing.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            flashlightService = CompassService.Stub.asInterface(iBinder)

            try {
                if (flashlightService != null) {
                    flashlightService!!.register(flashCallback)
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

            try {
                if (flashlightService != null) {
                    when (flashlightService!!.mode) {
                        0 -> {
                            flashCallback.onOff()

                            AppState.flashlightView?.get()?.alpha = 0.3f
                        }
                        1 -> {
                            flashCallback.onTorchOn()

                            AppState.flashlightView?.get()?.alpha = 1f
                        }
                        2 -> {
                            flashCallback.onSosOn()

                        }
                    }
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }

        // Called when the service process goes away unexpectedly. The remote stop() call and its
        // RemoteException are caught and printed, and flashlightService keeps its previous value.
        override fun onServiceDisconnected(componentName: ComponentName) {
            try {
                if (flashlightService != null) {
                    flashlightService!!.stop()
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {

        super.onDestroy()
        // Releases the binding made in onCreate, and the ad sheet with this screen.
        unbindService(serviceConnection)
        AdBottomSheet.dialog?.dismiss()
        Log.e("XXX", "onDestroy()")

    }

    override fun onPause() {
        super.onPause()


    }

    /**
     * Incoming binder calls from another process run on a binder thread, not the main thread, so
     * each method posts its view changes to Compass's UI handler. Torch on means flash at full
     * alpha with the SOS-off icon; SOS and off both dim the flash to 0.3 and differ only in the
     * SOS icon.
     */
    class FlashlightCallback : CompassClient.Stub() {
        override fun onSosOn() {


            Compass.instance.uiHandler.post {
                AppState.flashlightView?.get()?.alpha = 0.3f
                AppState.sosView?.get()?.setImageResource(R.drawable.ic_sos_on)
            }

        }

        override fun onOff() {
            Compass.instance.uiHandler.post {
                AppState.flashlightView?.get()?.alpha = 0.3f
                AppState.sosView?.get()?.setImageResource(R.drawable.ic_sos_off)
            }
        }

        override fun onTorchOn() {
            Compass.instance.uiHandler.post {
                AppState.flashlightView?.get()?.alpha = 1.0f
                AppState.sosView?.get()?.setImageResource(R.drawable.ic_sos_off)
            }
        }
    }


    /**
     * Only the first grant result is read. An empty array means the dialog was dismissed and only
     * logs it. A denial shows a snackbar whose action opens the system's app-details settings for
     * "com.direction.compass" in a new task.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        Log.i(TAG, "onRequestPermissionResult")
        if (requestCode == permissionRequestCode) {
            if (grantResults.isEmpty()) {

                Log.i(TAG, "User interaction was cancelled.")
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                KaabaNavigator.requestLocationUpdates(this)
            } else {



                KaabaNavigator.showSnackbar(this,
                        R.string.permission_denied_explanation, R.string.settings,
                        View.OnClickListener {
                            val intent = Intent()
                            val uri = Uri.fromParts(
                                "package", "com.direction.compass", null
                            )
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS

                            intent.data = uri
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        })
            }
        }
    }

    override fun onUserLeaveHint() {}

    /**
     * Shows the interstitial only if one is already loaded; otherwise this does nothing and does
     * not request a new one.
     */
    private fun showInterstitialAd() {
        if (CommonUtils.adHelper?.isLoaded == true) CommonUtils.adHelper?.show()
    }
}
