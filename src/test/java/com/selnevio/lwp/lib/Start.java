package com.selnevio.lwp.lib;

import static com.selnevio.lwp.lib.Host.preferences;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.view.Surface;

import com.selnevio.lwp.icecube.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

/**
 * The app's start under Robolectric (README: mvn test -Dtest=Start): opens the preview screen as
 * the launcher does and runs the wallpaper engine as the wallpaper framework does, plays the GL
 * thread, the accelerometer and a user's touches, and prints what reached the renderer stand-in.
 * Not a test: surefire runs it only when asked by name. In this package to reach the engine's renderer.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        // The wallpaper below uses panType 2 and performance 1, so both settings are seen
        // changing.
        preferences().edit().putString("sceneid", "2").putString("panType", "1").putString("performance", "2").commit();
        Sensor accelerometer = Host.accelerometer();
        // The rotation holds for both the preview and the wallpaper.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);

        ActivityController<PreviewActivity> preview = Robolectric.buildActivity(PreviewActivity.class).setup();
        PreviewActivity activity = preview.get();
        // Focus is what applies the preferences in the preview.
        preview.windowFocusChanged(true);
        draw(Host.renderer(activity));
        Host.tilt(accelerometer, 1f, 2f, 9.5f);
        Host.fling(activity::dispatchTouchEvent, 100, 600);
        Host.doubleTap(activity::dispatchTouchEvent, 200, 300);
        print("preview");
        // Taken down fully, so only the engine receives the later tilt.
        preview.pause().stop().destroy();

        preferences().edit().putString("panType", "2").putString("performance", "1").commit();
        // The engine reads the changed preferences when it is created.
        GLLiveWallpaper.GLEngine engine = Host.startEngine();
        draw(engine.renderer);
        Host.tilt(accelerometer, 20f, 1f, 9.5f);
        Host.fling(engine::onTouchEvent, 600, 100);
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -540, 0);
        Host.doubleTap(engine::onTouchEvent, 120, 340);
        // Hidden before it is destroyed, so the GL view is paused before its thread ends.
        engine.onVisibilityChanged(false);
        engine.onDestroy();
        print("wallpaper");
    }

    /** The GL thread's part, which gets no surface under Robolectric. */
    private static void draw(GLRenderer renderer) {
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        // At fps=35 the second frame waits up to (1000 + 34) / 35 = 29 ms; the first never waits.
        renderer.onDrawFrame(null);
        renderer.onDrawFrame(null);
    }

    private static void print(String screen) {
        // Each line is prefixed with the screen it came from.
        Host.rendererLog().forEach(line -> System.out.println(screen + " -> lcmlwp: " + line));
    }
}
