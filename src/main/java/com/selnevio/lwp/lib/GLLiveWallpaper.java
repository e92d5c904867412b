package com.selnevio.lwp.lib;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Wallpaper service whose engines draw a {@link GLRenderer} with a GL view that lives on the
 * engine's own surface.
 */
public abstract class GLLiveWallpaper extends WallpaperService {

    static {
        // The renderer and the preferences go to the native library, which nothing else in the
        // wallpaper's process loads.
        System.loadLibrary("lcmlwp");
    }

    public abstract class GLEngine extends Engine {

        /**
         * getPackageResourcePath gives the APK's path, which the native scene gets once a surface
         * exists.
         */
        protected GLRenderer renderer = new GLRenderer(getPackageResourcePath());
        WallpaperGLSurfaceView glView;

        /** Draws the renderer on the engine's surface instead of a window's. */
        class WallpaperGLSurfaceView extends GLSurfaceView {

            WallpaperGLSurfaceView() {
                // The service is the context, since a wallpaper engine has no activity of its own.
                super(GLLiveWallpaper.this);
            }

            @Override
            public SurfaceHolder getHolder() {
                // GLSurfaceView registers its surface callbacks on this holder, so the GL thread
                // draws on the wallpaper's surface.
                return getSurfaceHolder();
            }

            void destroy() {
                // Ends the GL thread, as detaching a window's view would.
                super.onDetachedFromWindow();
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this, the engine's onTouchEvent is never called and no gesture reaches the
            // listener.
            setTouchEventsEnabled(true);
            glView = new WallpaperGLSurfaceView();
            // Must come before setRenderer, which starts the GL thread and fixes the context
            // version.
            glView.setEGLContextClientVersion(2);
            glView.setRenderer(renderer);
            // Runs after the view is set up, so the subclass can apply the stored settings to the
            // renderer.
            loadPreferences();
        }

        /** 0 draws continuously, a positive value at most that many frames a second. */
        public void setFPS(int fps) {
            renderer.fps = fps;
        }

        public void onPause() {
            glView.onPause();
        }

        public void onResume() {
            glView.onResume();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // While the wallpaper is hidden, the GL thread stops drawing.
            if (visible)
                onResume();
            else
                onPause();
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // With manual scrolling, flings pan the scene instead.
            if (!renderer.isManualScrolling())
                renderer.setOffset(xOffset);
        }

        @Override
        public void onDestroy() {
            // Ends the GL thread before the engine lets go of its surface.
            glView.destroy();
            super.onDestroy();
        }

        protected abstract void loadPreferences();
    }
}
