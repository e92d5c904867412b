/*
 * Builds an OpenGL ES 2.0 surface whose renderer is created from the app's package resource path
 * and exposed to callers.
 */
package com.selnevio.lwp.icecube

import android.content.Context
import android.opengl.GLSurfaceView

import com.selnevio.lwp.lib.GLRenderer

class PreviewGLSurfaceView(context: Context) : GLSurfaceView(context) {
    val renderer: GLRenderer

    init {
        setEGLContextClientVersion(2)
        renderer = GLRenderer(context.packageResourcePath)
        setRenderer(renderer)
    }
}
