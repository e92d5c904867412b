/*
 * Drives the preview activity through Robolectric's activity controller with stored preferences, a
 * rotated display and an added accelerometer, then compares the lines logged under the lcmlwp tag
 * with what each step should send. Each rendererLog() call both reads and clears that log, so
 * every assertion covers only the steps since the previous call.
 */
package com.selnevio.lwp.icecube;

import static com.selnevio.lwp.lib.Host.preferences;
import static com.selnevio.lwp.lib.Host.rendererLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.view.Surface;
import android.view.WindowManager;

import com.selnevio.lwp.lib.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

import java.util.List;

/** The preview screen (job 2) as the launcher opens it, seen through what reaches the renderer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Test
    public void opensFullScreenAndPassesPreferencesTiltAndGesturesToTheRenderer() {
        // Performance 2 shows up as fps=35, and keys not stored here arrive at their defaults,
        // iceType=0 and showGas=1.
        preferences().edit().putString("sceneid", "2").putString("panType", "1").putString("performance", "2").commit();
        Sensor accelerometer = Host.accelerometer();
        // With ROTATION_270, a reading of x=1, y=2 reaches the renderer as x=2, y=-1.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);

        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        PreviewActivity activity = controller.get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        Host.renderer(activity).onSurfaceCreated(null, null);
        // Discards what surface creation logged, so the next assertion starts with what follows
        // window focus.
        rendererLog();
        controller.windowFocusChanged(true);
        Host.tilt(accelerometer, 1f, 2f, 9.5f);
        // panType 1 does not turn manual scrolling on, so this fling logs nothing.
        Host.fling(activity::dispatchTouchEvent, 100, 600);
        Host.doubleTap(activity::dispatchTouchEvent, 200, 300);
        assertEquals(List.of("setPreferences sceneid=2 panType=1 iceType=0 showGas=1 fps=35 screenClass=1",
                "setOrientation x=2.00 y=-1.00 z=9.50 shake=0", "doubleTap handle=scene x=200.0 y=300.0"), rendererLog());

        preferences().edit().putString("panType", "2").commit();
        // Losing and regaining focus sends the preferences again, now with panType=2, which makes
        // the leftward fling below log panLeft.
        controller.windowFocusChanged(false).windowFocusChanged(true);
        Host.fling(activity::dispatchTouchEvent, 600, 100);
        assertEquals(List.of("setPreferences sceneid=2 panType=2 iceType=0 showGas=1 fps=35 screenClass=1", "panLeft pan=-1"),
                rendererLog());

        controller.pause();
        assertFalse(shadowOf(Host.sensors()).hasListener(activity));
    }
}
