/*
 * Gathers the device and user actions the tests and Start share: stored preferences, an
 * accelerometer and its events, a wallpaper engine started as the framework would, the preview's
 * renderer, timed touch sequences, and the log that native calls leave under the lcmlwp tag. The
 * touch helpers take any consumer of MotionEvent, so one fling or double tap can go to an
 * activity's dispatchTouchEvent or to an engine's onTouchEvent.
 */
package com.selnevio.lwp.lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.selnevio.lwp.icecube.LiveWallpaper;
import com.selnevio.lwp.icecube.PreviewActivity;
import com.selnevio.lwp.icecube.PreviewGLSurfaceView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** Plays the parts of the device and its user for the tests and the start under Robolectric. */
public final class Host {

    private Host() {
    }

    public static SharedPreferences preferences() {
        // Tests write their settings to this private file named LWP, and what they store there is
        // what reaches the renderer.
        return RuntimeEnvironment.getApplication().getSharedPreferences("LWP", Context.MODE_PRIVATE);
    }

    /** Adds an accelerometer, which Robolectric's sensor manager lacks. */
    public static Sensor accelerometer() {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).addSensor(sensor);
        return sensor;
    }

    public static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    public static void tilt(Sensor accelerometer, float x, float y, float z) {
        // Only listeners registered with the sensor manager at this moment get the event.
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, y, z}).build());
    }

    /** Creates the wallpaper service and its engine and shows it, as the wallpaper framework does. */
    public static GLLiveWallpaper.GLEngine startEngine() {
        GLLiveWallpaper.GLEngine engine = (GLLiveWallpaper.GLEngine) Robolectric.setupService(LiveWallpaper.class).onCreateEngine();
        // The engine's onCreate builds the GL view and loads preferences, and making it visible
        // then resumes the view, in the framework's order.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** The renderer of the preview screen's GL view, its content. */
    public static GLRenderer renderer(PreviewActivity activity) {
        return ((PreviewGLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getRenderer();
    }

    /** What reached the renderer stand-in since the last call. */
    public static List<String> rendererLog() {
        // Only each entry's message is kept, and clear() drops the entries of every tag, not just
        // lcmlwp.
        List<String> log = ShadowLog.getLogsForTag("lcmlwp").stream().map(item -> item.msg).collect(Collectors.toList());
        ShadowLog.clear();
        return log;
    }

    public static void fling(Consumer<MotionEvent> screen, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Three events 10 ms apart at y=500: going from 100 to 600 gives a positive velocityX and
        // so panRight when manual scrolling is on, and going from 600 to 100 gives panLeft.
        screen.accept(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        screen.accept(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 500, 0));
        screen.accept(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 500, 0));
    }

    public static void doubleTap(Consumer<MotionEvent> screen, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Two 50 ms taps at the same point, with their downs 100 ms apart, close enough for the
        // detector to report a double tap at x, y.
        screen.accept(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.accept(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        screen.accept(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.accept(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, x, y, 0));
    }
}
