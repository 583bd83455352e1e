package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-only stand-in for android-all's EGLContextImpl, whose GL is native.
 */
public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long ctx) {
    }

    @Override
    public GL getGL() {
        // Gives null and ignores ctx, where Android's EGLContextImpl returns its GL.
        return null;
    }
}
