/*
 * Turns fling and double-tap gestures into renderer calls. While manual scrolling is on, a fling
 * pans right for positive horizontal velocity and left otherwise. A double tap passes the
 * renderer's handle and the tap position.
 */
package com.selnevio.lwp.icecube;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selnevio.lwp.lib.GLRenderer;

public class PreviewGLGestureListener extends GestureDetector.SimpleOnGestureListener {

    private GLRenderer glRenderer;

    public PreviewGLGestureListener(GLRenderer renderer){
        super();
        this.glRenderer = renderer;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
        if(glRenderer.isManualScrolling()) {
            if (velocityX > 0) {
                Utils.d( "Velocità: " + velocityX );
                glRenderer.panRight();
            } else {
                Utils.d( "Velocità: " + velocityX );
                glRenderer.panLeft();

            }
        }
        // The fling counts as handled even when manual scrolling is off and nothing pans.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e1) {

        glRenderer.doubleTap(glRenderer.handle, e1.getX(), e1.getY() );
        Utils.d( "doppio su java jj" );
        return true;
    }
}
