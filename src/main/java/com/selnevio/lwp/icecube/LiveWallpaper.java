/*
 * Runs an OpenGL live wallpaper whose Engine feeds stored settings, accelerometer readings and
 * touch gestures to a renderer and to native code. Each Engine opens the private preferences file
 * and picks a screen class once from the configuration. It then pushes all settings to the native
 * setPreferences whenever any preference changes. Between onResume and onPause it reads the
 * accelerometer, remaps the axes to the current display rotation, flags shakes and hands both to
 * the renderer. Each touch goes to the base engine first and then to a gesture detector.
 */
package com.selnevio.lwp.icecube;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.selnevio.lwp.lib.GLGestureDetector;
import com.selnevio.lwp.lib.GLGestureListener;
import com.selnevio.lwp.lib.GLLiveWallpaper;

public class LiveWallpaper extends GLLiveWallpaper {

    /**
     * Name of the private preferences file that each Engine reads its settings from and listens
     * to.
     */
    public static final String PREFERENCES_FILE = "LWP";

    private static final boolean useMultisampling = false;
    private static final boolean DEBUG = Settings.ENABLE_DEV_MODE;

    /**
     * Threshold for the squared acceleration measured in units of g squared, so 2.8 means a
     * reading must reach about 1.67 g in magnitude to count as a shake.
     */
    public static final float SHAKE_SENSIBILITY_DEFAULT = 2.8F;

    /**
     * Time in milliseconds of the latest reading above the shake threshold; it lives on the
     * service, so all engines it creates share it.
     */
    public long lastShakeUpdate;


    private SharedPreferences preferences;

    /**
     * Screen size classes, passed as the last argument to setPreferences.
     */
    public static final int SCREEN_CLASS_SMALL = 0;
    public static final int SCREEN_CLASS_NORMAL = 1;
    public static final int SCREEN_CLASS_LARGE = 2;


    /**
     * Set by each Engine constructor from the current configuration, and NORMAL until then.
     */
    private int screen_class = LiveWallpaper.SCREEN_CLASS_NORMAL;

    public LiveWallpaper() {
        Utils.d( "glwallpaper - create LiveWallpaper");

    }


    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new Engine();
    }

    class Engine extends GLEngine implements SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener {

        private int shake;
        private int orientation;
        private Display display;
        /**
         * One row per display rotation, indexed by Display.getRotation: sign for x, sign for y,
         * index of the raw value used as x, index used as y. At ROTATION_90, for example, x
         * becomes -values[1] and y becomes values[0].
         */
        private int[][] axisSwap = {{ 1,  1, 0, 1},  // ROTATION_0
                {-1,  1, 1, 0},  // ROTATION_90
                {-1, -1, 0, 1},  // ROTATION_180
                { 1, -1, 1, 0}}; // ROTATION_270

        private float x;
        private float y;
        private float z;
        /**
         * Reloaded in loadPreferences and compared against accelerationSquared in isShaked.
         */
        private float shakeSensibility = LiveWallpaper.SHAKE_SENSIBILITY_DEFAULT;
        private float accelerationSquared;
        private long actualTime;

        SensorManager sensorManager;
        GestureDetector gestureDetector;

        private float mAccel; // acceleration apart from gravity
        private float mAccelCurrent; // current acceleration including gravity
        private float mAccelLast; // last acceleration including gravity

        public Engine() {
            super();

            preferences = LiveWallpaper.this.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
            preferences.registerOnSharedPreferenceChangeListener(this);

            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

            gestureDetector = new GLGestureDetector(getApplicationContext(), new GLGestureListener(this) );

            // XLARGE and LARGE layouts both map to the LARGE class, and any size not matched
            // below, such as an undefined one, falls back to NORMAL.
            if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                    (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
                Utils.d("screen class: LARGE");
                screen_class = LiveWallpaper.SCREEN_CLASS_LARGE;
            }else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
                Utils.d("screen class: NORMAL");
                screen_class = LiveWallpaper.SCREEN_CLASS_NORMAL;
            }else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL){
                Utils.d("screen class: SMALLS");
                screen_class = LiveWallpaper.SCREEN_CLASS_SMALL;
            }else{
                Utils.d("screen class: UNDEFINED -> NORMAL");
                screen_class = LiveWallpaper.SCREEN_CLASS_NORMAL;
            }


        }

        @Override
        public void onPause(){
            super.onPause();
            Utils.d("onPause - unregister sensor listener");
            // Stops accelerometer callbacks while the wallpaper is paused.
            sensorManager.unregisterListener(this);
        }

        @Override
        public void onResume(){
            super.onResume();
            Utils.d("onResume - register sensor listener");
            // Readings arrive only between onResume and onPause, so no sensor work runs while the
            // wallpaper is hidden.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onDestroy(){
            super.onDestroy();
            // Stops preference callbacks for this engine once it is destroyed.
            preferences.unregisterOnSharedPreferenceChangeListener(this);

        }


        @Override
        public void onTouchEvent(MotionEvent event) {
            // The base engine sees each touch before the gesture detector that handles flings and
            // double taps.
            super.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            loadPreferences();
        }

        @Override
        protected void loadPreferences() {
            // Numeric settings are stored as strings and parsed here; a non-numeric stored value
            // makes Integer.parseInt throw NumberFormatException.
            int sceneid = Integer.parseInt( preferences.getString("sceneid", "0" ));

            int panType = Integer.parseInt( preferences.getString("panType", "2" ));

            int iceType = Integer.parseInt( preferences.getString("iceType", "0" ));

            shakeSensibility = preferences.getFloat("shake_sensibility", LiveWallpaper.SHAKE_SENSIBILITY_DEFAULT);

            // Converted to 1 or 0 because the native setPreferences takes ints.
            int showGas = preferences.getBoolean("showGas", true)?1:0;

            int performance = Integer.parseInt( preferences.getString("performance", "0" ));

            // Manual scrolling is on only for panType 2, which is also the default, and the fling
            // handler pans only while it is on.
            renderer.setManualScrolling( panType == 2 );

            // performance 1 gives 45 fps, 2 gives 35 fps, and 0 or any other value leaves fps at
            // 0.
            int fps = 0;
            if(performance == 1)
                fps = 45;
            if(performance == 2)
                fps = 35;
            setFPS(fps);
            Utils.d( "fps: " + fps );

            Utils.d("Shake sensibility: " + shakeSensibility);


            setPreferences(sceneid, panType, iceType, showGas, fps, screen_class);
        }


        @Override
        public void onSensorChanged(SensorEvent event) {
            if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            {
                float[] values = event.values;
                // The rotation is read again on every event, so the axis remap follows screen
                // turns without a separate listener.
                display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                orientation = display.getRotation();

                x = axisSwap[orientation][0] * values[axisSwap[orientation][2]];
                y = axisSwap[orientation][1] * values[axisSwap[orientation][3]];
                // z passes through unchanged because display rotation turns the screen within the
                // x-y plane.
                z = values[2];

                shake = isShaked(x, y, z);
                // Readings are dropped while no renderer exists.
                if(this.renderer != null)
                    this.renderer.setOrientation(x, y, z, shake);


            }

        }

        /**
         * Returns 1 for a shake, else 0. Dividing by g squared makes a device at rest read about
         * 1.0; with the default 2.8, a reading of 18 m/s² on one axis gives about 3.37 and counts.
         * A reading above the threshold within 200 ms of the previous one returns 0 but still
         * refreshes lastShakeUpdate, so a continuous burst reports only its first reading.
         */
        private int isShaked(float ax, float ay, float az){

            shake = 0;
            accelerationSquared = (ax * ax + ay * ay + az * az)/ (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
            actualTime = System.currentTimeMillis();
            if (accelerationSquared >= shakeSensibility)
            {
                if (actualTime - lastShakeUpdate < 200) {
                    // ignore
                }else {
                    shake = 1;
                }
                lastShakeUpdate = actualTime;
            }

            return shake;
        }

        private int isShakedFiltered(float ax, float ay, float az){
            mAccelLast = mAccelCurrent;
            mAccelCurrent = (float) Math.sqrt(ax*ax + ay*ay + az*az);
            float delta = mAccelCurrent - mAccelLast;
            mAccel = mAccel * 0.9f + delta; // perform low-cut filter

            if(mAccel > 5)
                return 1;
            else
                return 0;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }


    }


    public static String TAG = "LCM";

    public static native void setPreferences(int sceneid, int panType, int iceType, int showGas, int fps, int screenClass);

}
