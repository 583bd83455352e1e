package fruit.Fruit.King;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

/**
 * Test-only stand-in for the device's GPU: one object that is both GL20 and GL10. Every call does
 * nothing; glCreate and glGen calls give 1, shaders compile and programs link.
 */
public final class Gpu {
    private Gpu() {
    }

    public static Object create() {
        return Proxy.newProxyInstance(Gpu.class.getClassLoader(), new Class<?>[]{GL20.class, GL10.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                            && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) {
                        return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
                    }
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == String.class) {
                        return "OpenGL ES 2.0";
                    }
                    return null;
                });
    }
}
