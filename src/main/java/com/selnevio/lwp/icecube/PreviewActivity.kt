/*
 * Shows a full-screen OpenGL preview of the wallpaper, driven by touch gestures and the
 * accelerometer. onCreate builds the surface view and a gesture detector that acts on the view's
 * renderer. Each time the window gains focus, the system bars are hidden again and the stored
 * settings are reread and pushed to LiveWallpaper. The sensor listener is registered in onResume
 * and removed in onPause. Each accelerometer reading is mapped to screen axes, checked for a shake
 * and handed to the renderer.
 */
package com.selnevio.lwp.icecube

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Display
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.selnevio.lwp.lib.GLGestureDetector

class PreviewActivity : AppCompatActivity(), SensorEventListener {

    val SCREEN_CLASS_NORMAL = 1

    val SCREEN_CLASS_SMALL = 0
    val SCREEN_CLASS_LARGE = 2
    val SHAKE_SENSIBILITY_DEFAULT = 2.8f

    private var shake = 0

    private var mAccel = 0f // Accelerometer

    private var mAccelCurrent = 0f
    private var mAccelLast = 0f
    private var accelerationSquared = 0f
    var lastShakeUpdate: Long = 0
    private var x = 0f
    private var y = 0f
    private var z = 0f

    private var orientation = 0
    /**
     * One row per display rotation (0-3, from Display.rotation): sign for x, sign for y, source
     * index for x, source index for y. For example, rotation 1 gives x = -values[1] and y =
     * values[0].
     */
    private val axisSwap = arrayOf(intArrayOf(1, 1, 0, 1), intArrayOf(-1, 1, 1, 0), intArrayOf(-1, -1, 0, 1), intArrayOf(1, -1, 1, 0))
    private var actualTime: Long = 0

    private lateinit var glGestureDetector: GLGestureDetector
    private lateinit var gLView: PreviewGLSurfaceView
    private lateinit var preferences: SharedPreferences
    private lateinit var sensorManager: SensorManager
    private var shakeSensibility = SHAKE_SENSIBILITY_DEFAULT

    private var screen_class = SCREEN_CLASS_NORMAL
    private var display: Display? = null

    /**
     * Runs when the activity object is built, so the native library is loaded before onCreate
     * creates the view and renderer.
     */
    init {
        System.loadLibrary("lcmlwp")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Set FullScreen
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // supportActionBar can be null for a window without a title. The NullPointerException from
        // !! is swallowed so that setup continues.
        try {
            supportActionBar!!.hide()
        } catch (exception: NullPointerException) {
        }

        gLView = PreviewGLSurfaceView(this)
        setContentView(gLView)

        preferences = getSharedPreferences(LiveWallpaper.PREFERENCES_FILE, Context.MODE_PRIVATE)

        // Sensor service for the accelerometer
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        // onTouchEvent sends every touch through this detector to a listener that works on the
        // same renderer the view draws with.
        glGestureDetector = GLGestureDetector(this, PreviewGLGestureListener(gLView.renderer))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on each focus gain, so the bars are hidden again and settings changed elsewhere
        // take effect when the preview comes back to the front.
        if (hasFocus) {
            hideSystemUI()
            loadPreferences()
        }
    }

    public override fun onPause() {
        super.onPause()
        Utils.d("onPause - unregister sensor listener")
        // Stops sensor callbacks while paused; onResume registers the listener again.
        sensorManager.unregisterListener(this)
    }

    public override fun onResume() {
        super.onResume()
        Utils.d("onResume - register sensor listener")
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = glGestureDetector.onTouchEvent(event)

    // Hide NavigationBar and StatusBar
    private fun hideSystemUI() {
        val decorView = window.decorView
        // With IMMERSIVE_STICKY, a swipe shows the bars for a moment and they then hide again on
        // their own.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    // Show NavigationBar and StatusBar
    private fun showSystemUI() {
        val decorView = window.decorView
        // Keeps the layout flags, so content stays laid out full-screen while the bars are
        // visible.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    protected fun loadPreferences() {
        // detect screen class
        if (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            Utils.d("screen class: LARGE")
            screen_class = SCREEN_CLASS_LARGE
        } else if (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            Utils.d("screen class: LARGE")
            screen_class = SCREEN_CLASS_LARGE
        } else if (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            Utils.d("screen class: NORMAL")
            screen_class = SCREEN_CLASS_NORMAL
        } else if (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            Utils.d("screen class: SMALLS")
            screen_class = SCREEN_CLASS_SMALL
        } else {
            Utils.d("screen class: UNDEFINED -> NORMAL")
            screen_class = SCREEN_CLASS_NORMAL
        }

        // Settings are stored as strings and parsed here. A stored value that is not numeric
        // throws NumberFormatException.
        val scene_id = Integer.parseInt(preferences.getString("sceneid", "0")!!)
        val pan_type = Integer.parseInt(preferences.getString("panType", "2")!!)
        val ice_type = Integer.parseInt(preferences.getString("iceType", "0")!!)
        shakeSensibility = preferences.getFloat("shake_sensibility", SHAKE_SENSIBILITY_DEFAULT)
        // The boolean is passed on as the int 1 or 0.
        val show_gas = if (preferences.getBoolean("showGas", true)) 1 else 0
        var targetFps = 0
        // A performance value of 2 gives 35 fps, 1 gives 45, and any other value gives 0.
        val performance = Integer.parseInt(preferences.getString("performance", "0")!!)
        if (performance == 2) {
            targetFps = 35
        } else if (performance == 1) {
            targetFps = 45
        } else
            targetFps = 0

        // manual scrolling for pan type 2
        gLView.renderer.setManualScrolling(pan_type == 2)

        // screen_class is 0 for small screens, 1 for normal ones and 2 for large or xlarge ones.
        // Sizes that match none of these fall back to 1.
        LiveWallpaper.setPreferences(scene_id, pan_type, ice_type, show_gas, targetFps, screen_class)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            val sensor = event.sensor
            if (sensor != null) {
                if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    val values = event.values

                    // The rotation is read on every event, so turning the device takes effect at
                    // the next reading.
                    display = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
                    orientation = display!!.rotation

                    // get accelerometer values with orientation correction
                    x = axisSwap[orientation][0] * values[axisSwap[orientation][2]]
                    y = axisSwap[orientation][1] * values[axisSwap[orientation][3]]
                    // z needs no swap, because display rotation turns the axes about the screen's
                    // normal.
                    z = values[2]

                    // check if device was shaked
                    shake = isShaked(x, y, z)

                    // pass accelerometer values to renderer
                    if (gLView.renderer != null) {
                        // The renderer receives the corrected axes and the shake flag (0 or 1).
                        gLView.renderer.setOrientation(x, y, z, shake)
                    }
                }
            }
        }
    }

    /**
     * Divides the squared magnitude by g squared. At rest the ratio is about 1, and the default
     * threshold of 2.8 needs about 1.67 g. A reading over the threshold less than 200 ms after the
     * last one returns 0 but still moves lastShakeUpdate. Steady shaking with readings under 200
     * ms apart therefore yields 1 only on the first reading.
     */
    private fun isShaked(x: Float, y: Float, z: Float): Int {
        // ACCELERATION_SQUARE is the standard earth gravity squared
        val ACCELERATION_SQUARE = SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH
        shake = 0

        // definierte schüttelempfindlichkeit überschritten?
        accelerationSquared = (x * x + y * y + z * z) / ACCELERATION_SQUARE
        actualTime = System.currentTimeMillis()

        // Check if minimum time (200ms) is over
        if (accelerationSquared >= shakeSensibility) {
            if (actualTime - lastShakeUpdate < 200) {
                shake = 0
            } else {
                shake = 1
            }
            lastShakeUpdate = actualTime
        }
        return shake
    }

    // Alternative shaking detection
    private fun isShakedFiltered(x: Float, y: Float, z: Float): Int {
        // Keeps its own state, apart from isShaked. mAccel decays by 0.9 on each call plus the
        // change in magnitude, and the method returns 1 once mAccel exceeds 5.0 m/s².
        mAccelLast = mAccelCurrent
        var i = 0
        mAccelCurrent = Math.sqrt((x * x + y * y + z * z).toDouble()).toFloat()
        val delta = mAccelCurrent - mAccelLast
        mAccel = mAccel * 0.9f + delta // perform low-cut filter
        if (mAccel > 5.0)
            i = 1
        return i
    }


    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

}
