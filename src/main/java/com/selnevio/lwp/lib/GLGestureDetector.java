package com.selnevio.lwp.lib;

import android.content.Context;
import android.view.GestureDetector;

/** Detects the gestures, double taps included, that a GL scene reacts to. */
public class GLGestureDetector extends GestureDetector {

    /**
     * The platform detector also takes the listener for double taps when it implements them, as
     * SimpleOnGestureListener does.
     */
    public GLGestureDetector(Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
    }
}
