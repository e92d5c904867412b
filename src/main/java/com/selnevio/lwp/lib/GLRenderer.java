package com.selnevio.lwp.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hands the drawing of the scene to the native renderer (library lcmlwp), which the owner of this
 * renderer loads.
 */
public class GLRenderer implements GLSurfaceView.Renderer {

    /** The native scene, made when the surface is created. */
    public long handle;
    /** At most this many frames a second; 0 draws as fast as the GL view asks. */
    int fps;

    private final String apkPath;
    private boolean manualScrolling;
    private long lastFrame;

    public GLRenderer(String apkPath) {
        this.apkPath = apkPath;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Called on the GL thread each time a new GL context is made, so the handle is replaced
        // then.
        handle = create(apkPath);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        resize(handle, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (fps > 0) {
            // Rounded up, so a frame never comes sooner than its share of the second.
            long wait = lastFrame + (1000 + fps - 1) / fps - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag for the GL thread; the frame is still drawn.
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Taken after the sleep, so the next wait counts from this frame's start.
        lastFrame = System.currentTimeMillis();
        draw(handle);
    }

    public void setManualScrolling(boolean manualScrolling) {
        this.manualScrolling = manualScrolling;
    }

    public boolean isManualScrolling() {
        return manualScrolling;
    }

    private native long create(String apkPath);

    private native void resize(long handle, int width, int height);

    private native void draw(long handle);

    public native void setOrientation(float x, float y, float z, int shake);

    public native void panLeft();

    public native void panRight();

    public native void doubleTap(long handle, float x, float y);

    /** The home screen's scroll position, 0 to 1. */
    public native void setOffset(float xOffset);
}
