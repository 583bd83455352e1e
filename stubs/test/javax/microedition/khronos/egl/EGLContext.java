package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Test-only stand-in for the device's EGL: replaces android-all's EGLContext, whose EGL is native.
 * Its EGL does nothing, reports one config, answers true to every boolean and EGL_SUCCESS to every
 * int.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig") && args[4] != null) {
                    ((int[]) args[4])[0] = 1;
                }
                Class<?> type = method.getReturnType();
                if (type == boolean.class) {
                    return true;
                }
                if (type == int.class) {
                    return EGL10.EGL_SUCCESS;
                }
                // eglGetDisplay, eglCreateContext and other object results give null here, where
                // Android's EGL returns handles.
                return null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
