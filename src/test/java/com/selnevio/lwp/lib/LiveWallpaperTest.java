/*
 * Starts the wallpaper engine through Host with stored preferences and checks, through the
 * renderer log and the renderer's fields, how preferences, tilt, touches, home screen offsets and
 * frame pacing reach the renderer. storePreferences runs before each test, so every engine starts
 * with scene 3, manual panning and performance 1. Each rendererLog() call clears the log, so calls
 * whose result is ignored drop the output of setup.
 */
package com.selnevio.lwp.lib;

import static android.os.Looper.getMainLooper;
import static com.selnevio.lwp.lib.Host.preferences;
import static com.selnevio.lwp.lib.Host.rendererLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.view.Surface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

import java.util.List;

/**
 * The wallpaper service (job 1) as the wallpaper framework drives it, seen through what reaches
 * the renderer stand-in. In this package to reach the engine's renderer and GL view.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

    private GLLiveWallpaper.GLEngine engine;

    @Before
    public void storePreferences() {
        preferences().edit().putString("sceneid", "3").putString("panType", "2").putString("iceType", "1")
                .putBoolean("showGas", false).putString("performance", "1").commit();
    }

    @Test
    public void appliesStoredPreferencesAtStartAndOnEveryChange() {
        engine = Host.startEngine();
        // Performance 1 becomes fps=45, showGas false becomes showGas=0, and panType 2 is what
        // turns manual scrolling on.
        assertEquals(List.of("setPreferences sceneid=3 panType=2 iceType=1 showGas=0 fps=45 screenClass=1"), rendererLog());
        assertTrue(engine.renderer.isManualScrolling());
        assertEquals(45, engine.renderer.fps);

        preferences().edit().putString("panType", "1").putString("performance", "2").apply();
        // Runs the main looper's queued work so the change made by apply() reaches the engine
        // before the checks.
        shadowOf(getMainLooper()).idle();
        assertEquals("setPreferences sceneid=3 panType=1 iceType=1 showGas=0 fps=35 screenClass=1", rendererLog().get(0));
        assertFalse(engine.renderer.isManualScrolling());
        assertEquals(35, engine.renderer.fps);
    }

    @Test
    public void feedsTiltCorrectedForRotationAndShakeWhileVisible() {
        Sensor accelerometer = Host.accelerometer();
        // ROTATION_90 maps a reading of x=1, y=2 to x=-2, y=1, and x=20, y=1 to x=-1, y=20, which
        // is large enough to count as a shake.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        engine = Host.startEngine();
        rendererLog();

        Host.tilt(accelerometer, 1f, 2f, 9.5f);
        Host.tilt(accelerometer, 20f, 1f, 9.5f);
        Host.tilt(accelerometer, 20f, 1f, 9.5f);
        // The second shake comes within 200 ms of the first and is not reported.
        assertEquals(List.of("setOrientation x=-2.00 y=1.00 z=9.50 shake=0", "setOrientation x=-1.00 y=20.00 z=9.50 shake=1",
                "setOrientation x=-1.00 y=20.00 z=9.50 shake=0"), rendererLog());

        engine.onVisibilityChanged(false);
        // The engine itself is the sensor listener, and hiding it unregisters it.
        assertFalse(shadowOf(Host.sensors()).hasListener((SensorEventListener) engine));
    }

    @Test
    public void flingPansWithManualScrollingElseTheSceneFollowsTheHomeScreen() {
        engine = Host.startEngine();
        engine.renderer.onSurfaceCreated(null, null);
        rendererLog();
        Host.fling(engine::onTouchEvent, 100, 600);
        // With manual scrolling on, this offset change logs nothing, and the fling alone logs
        // panRight pan=1.
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -540, 0);
        Host.doubleTap(engine::onTouchEvent, 120, 340);
        assertEquals(List.of("panRight pan=1", "doubleTap handle=scene x=120.0 y=340.0"), rendererLog());

        preferences().edit().putString("panType", "0").commit();
        // Drops the setPreferences line the commit caused; panType 0 turns manual scrolling off,
        // so the fling below logs nothing and the offset goes through.
        rendererLog();
        Host.fling(engine::onTouchEvent, 600, 100);
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -540, 0);
        assertEquals(List.of("setOffset 0.50"), rendererLog());
    }

    @Test
    public void drawsOnTheEngineSurfaceAtMostFpsFramesASecond() {
        engine = Host.startEngine();
        assertSame(engine.getSurfaceHolder(), engine.glView.getHolder());

        engine.renderer.onSurfaceCreated(null, null);
        engine.renderer.onSurfaceChanged(null, 1080, 1920);
        long begin = System.currentTimeMillis();
        for (int frame = 0; frame < 10; frame++)
            engine.renderer.onDrawFrame(null);
        // At fps=45 each frame waits until ceil(1000/45)=23 ms after the previous one. The first
        // frame starts with lastFrame 0 and does not wait, and the nine after it wait about 23 ms
        // each, which is at least the 9*1000/45=200 ms checked here.
        assertTrue(System.currentTimeMillis() - begin >= 9 * 1000 / 45);
        List<String> log = rendererLog();
        assertTrue(log.contains("resize 1080x1920"));
        // The last line counts ten draws of scene 3, from the stored sceneid, at offset 0 with no
        // pan.
        assertEquals("draw frame=10 scene=3 offset=0.00 pan=0", log.get(log.size() - 1));

        // Hiding pauses the GL view, and destroying the engine ends its GL thread.
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }
}
