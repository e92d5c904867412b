package com.selnevio.lwp.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on the wallpaper: a fling pans the scene when manual scrolling is on, and a double tap
 * hands its position to the renderer.
 */
public class GLGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final GLLiveWallpaper.GLEngine engine;

    public GLGestureListener(GLLiveWallpaper.GLEngine engine) {
        this.engine = engine;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        GLRenderer renderer = engine.renderer;
        if (renderer.isManualScrolling()) {
            // A positive velocityX is a swipe to the right; zero counts as left.
            if (velocityX > 0)
                renderer.panRight();
            else
                renderer.panLeft();
        }
        // The fling is consumed even when manual scrolling is off and nothing pans.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        GLRenderer renderer = engine.renderer;
        // Coordinates are the view's pixels, passed unchanged along with the native scene's
        // handle, which stays 0 until the surface is created.
        renderer.doubleTap(renderer.handle, e.getX(), e.getY());
        return true;
    }
}
