/*
 * Turns orientation-sensor samples into a heading, a named compass direction and a pointer offset
 * inside a circle of `radius`, then calls every registered callback. `initialize` must run first,
 * because it sets the context, the UI handler and the direction names. The first read of
 * `sensorManager` also fills `orientationSensor`. `onSensorChanged` writes the shared public
 * fields (`heading`, `pitch`, `roll`, `pointerX`, `pointerY`), and listeners read those fields
 * when they are called.
 */
package app.compass

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import com.direction.compass.R
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.sqrt

object Compass : SensorEventListener {

    @JvmField val instance = this
    @JvmField var roll: Float = 0.toFloat()
    @JvmField var pitch: Float = 0.toFloat()
    @JvmField var active: Boolean = false
    lateinit var mOrientations: Array<String>
    /**
     * This is how many degrees of tilt map to the full radius, and `init` sets it to 45.
     */
    private var sensitivity: Int = 0
    @JvmField var radius: Int = 0
    lateinit var context: Context

    private val north = 0f
    private var northEast = 45f
    private var east = 90f
    private var southEast = 135f
    private var south = 180f
    private var southWest = 225f
    private var west = 270f
    private var northWest = 315f

    private var previousAzimuth: Float = 0.toFloat()
    @JvmField var azimuth = 0f
    @JvmStatic lateinit var uiHandler: Handler

    @JvmField var pointerX: Int = 0
    @JvmField var pointerY: Int = 0

    init {
        this.sensitivity = 45
        northEast = 45f
        east = 90f
        southEast = 135f
        south = 180f
        southWest = 225f
        west = 270f
        northWest = 315f
    }

    @JvmField var heading = 0f
    /**
     * Callbacks are held through weak references, so a callback whose object is gone is skipped by
     * the `get()` null check.
     */
    @JvmField var listeners: MutableList<WeakReference<Callback>> = mutableListOf()

    override fun onSensorChanged(event: SensorEvent) {

        previousAzimuth = azimuth
        // The azimuth is negated, so a reading of 90 is stored as -90.
        azimuth = event.values[0] * -1

        // Filter out samples where the difference would make the needle jump too much. These jumps cause stuttering rotation.
        val threshold = 0.01f
        // A sample that moved less than 0.01 degrees restores the old azimuth and returns early.
        // Heading, pointer and listeners then stay as they were.
        if (abs(previousAzimuth - azimuth) < threshold) {
            azimuth = previousAzimuth
            return
        }

        // Keep the heading within one turn.
        heading = normalizeDegrees(azimuth)

        // The pointer's x follows the roll and its y follows the pitch, scaled from degrees to the radius.
        pitch = event.values[1]
        roll = event.values[2]
        // The division is in Float before truncating, so roll 45 with sensitivity 45 and radius
        // 100 gives x = 100, a full-radius offset.
        val x = (roll / sensitivity * radius).toInt()
        val y = (pitch / sensitivity * radius).toInt()

        // If the point is beyond the max radius from center, cut it off at the rim.
        if (sqrt(abs(y).toDouble() * abs(y) + abs(x) * abs(x)) < radius) {
            pointerX = x
            pointerY = y
        } else {
            pointerX = (abs(x) * radius / sqrt(abs(y).toDouble() * abs(y) + abs(x) * abs(x))).toInt() * (if (x < 0) -1 else 1)
            pointerY = (abs(y) * radius / sqrt(abs(y).toDouble() * abs(y) + abs(x) * abs(x))).toInt() * (if (y < 0) -1 else 1)
        }

        // Listeners run only after all pointer fields are set, so each callback sees one
        // consistent sample.
        listeners.forEach {
            it.get()?.call()
        }
    }

    /**
     * Reading `context` here throws if `initialize` has not run. `orientationSensor` stays null
     * until this lazy value is first read.
     */
    val sensorManager: Lazy<SensorManager> = lazy {
         return@lazy (context.getSystemService(Context.SENSOR_SERVICE) as SensorManager).also {
            orientationSensor = it.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        }
    }

    var orientationSensor: Sensor? = null

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * Kotlin `%` keeps the sign of the dividend, so -450 becomes -90. The results lie strictly
     * between -360 and 360.
     */
    fun normalizeDegrees(v: Float): Float {
        return v % 360
    }

    /**
     * This picks the nearest of eight fixed angles by absolute difference, and ties keep the
     * earlier entry. There is no wraparound: 350 resolves to index 7 rather than north, and any
     * negative heading resolves to index 0. `mOrientations` needs at least eight entries.
     */
    fun getOrientationName(heading: Float): String {
        var delta = Math.abs(north - heading)
        var orientation = mOrientations[0]

        if (Math.abs(northEast - heading) < delta) {
            orientation = mOrientations[1]
            delta = Math.abs(northEast - heading)
        }

        if (Math.abs(east - heading) < delta) {
            orientation = mOrientations[2]
            delta = Math.abs(east - heading)
        }

        if (Math.abs(southEast - heading) < delta) {
            orientation = mOrientations[3]
            delta = Math.abs(southEast - heading)
        }

        if (Math.abs(south - heading) < delta) {
            orientation = mOrientations[4]
            delta = Math.abs(south - heading)
        }

        if (Math.abs(southWest - heading) < delta) {
            orientation = mOrientations[5]
            delta = Math.abs(southWest - heading)
        }

        if (Math.abs(west - heading) < delta) {
            orientation = mOrientations[6]
            delta = Math.abs(west - heading)
        }

        if (Math.abs(northWest - heading) < delta) {
            orientation = mOrientations[7]
            delta = Math.abs(northWest - heading)
        }

        return orientation
    }

    fun initialize(context: Context) {
        this.context = context
        // `Handler()` binds to the calling thread's Looper, so this must be called on a thread
        // that has one.
        uiHandler = Handler()
        this.mOrientations = Compass.context.resources.getStringArray(R.array.orientations)
    }
}
