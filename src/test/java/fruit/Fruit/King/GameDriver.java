/*
 * A JUnit rule that runs the real AndroidLauncher under Robolectric for each test. before builds
 * and sets up the activity, gives its AndroidGraphics the object from Gpu.create as its GL, fires
 * the surface-created and surface-changed calls and draws one frame. after resets the payment
 * answer and ends the activity. Tests move time on only through frame and frames, and reach the
 * game through the tap methods, back, idle and the reflective get. Every frame sleeps 20 ms before
 * drawing, so libGDX sees real delta times and frames(seconds) moves game time on by about that
 * many seconds.
 */
package fruit.Fruit.King;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.googlepay.PayAndroidLauncher;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts AndroidLauncher and plays the part of the GL thread that a device's GLSurfaceView would:
 * the surface calls, then one onDrawFrame a frame with real time passing. Taps go in as
 * MotionEvents on the libGDX view.
 */
public class GameDriver extends ExternalResource {
    private ActivityController<AndroidLauncher> controller;
    public AndroidLauncher activity;
    private AndroidGraphics graphics;
    private GL10 gl;

    @Override
    protected void before() {
        start();
    }

    @Override
    protected void after() {
        // The flag is static, so it is reset here to keep one test's paid answer from reaching the
        // next test.
        PayAndroidLauncher.answerPaid = false;
        stop();
    }

    /** Ends the activity and starts it anew, as the player leaving and coming back. */
    public void restart() {
        stop();
        start();
    }

    private void start() {
        // Every media file reports a length of 100 ms and no preparation delay, so music and
        // sounds can be prepared without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        Object gpu = Gpu.create();
        gl = (GL10) gpu;
        // One object serves as GL10 for the surface callbacks and as GL20 for libGDX.
        graphics.setGL20((GL20) gpu);
        graphics.onSurfaceCreated(gl, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The surface takes the Robolectric display's size, so the stage-to-screen mapping in tap
        // matches what the view receives.
        graphics.onSurfaceChanged(gl, display.getWidth(), display.getHeight());
        // This first frame puts the game's first screen up before the test begins.
        frame();
    }

    public void frame() {
        try {
            // The sleep gives each frame about 20 ms of real delta time; without it, frames would
            // run with deltas near zero and actions would barely move.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        graphics.onDrawFrame(gl);
    }

    public void frames(float seconds) {
        // This counts wall time, so the number of frames depends on how long each one takes, up to
        // about seconds / 0.02.
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            frame();
        }
    }

    public Stage stage() {
        return ((GameScreen.MultiScreen) Game.screen.getScreen()).getStage();
    }

    public void tap(Actor actor) {
        // Taps the actor's centre, converted to stage coordinates.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(at.x, at.y);
    }

    /** Taps the actor that the game keeps in the named field of owner. */
    public void tap(Object owner, String name) {
        // The field is read by reflection, so if it is missing the test fails with a
        // RuntimeException.
        tap(GameDriver.<Actor>get(owner, name));
    }

    /** A tap at stage coordinates, then one frame. */
    public void tap(float x, float y) {
        // Converts to screen pixels with y pointing down, because the view gets raw MotionEvents.
        Vector2 at = stage().stageToScreenCoordinates(new Vector2(x, y));
        View view = graphics.getView();
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one click. libGDX handles both
        // during the frame that follows.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        frame();
    }

    public void back() {
        activity.onBackPressed();
        frame();
    }

    /** Runs what was posted to the main thread, then one frame for what it posted to libGDX. */
    public void idle() {
        // Runs the messages queued on the main looper, such as those posted by PopStarPrivilege's
        // handler.
        shadowOf(Looper.getMainLooper()).idle();
        frame();
    }

    /**
     * Ends the activity as Android would. Pausing and destroying wait for frames from the GL
     * thread, so meanwhile frames go to the view's own GL thread as events. A device's view then
     * waits for that thread to finish its frame, Robolectric's does not: each frame holds libGDX's
     * lock until it is done, so the activity goes on only once libGDX has disposed the Game.
     */
    private void stop() {
        activity.finish();
        GLSurfaceView view = (GLSurfaceView) graphics.getView();
        Object lock = get(graphics, "synch");
        AtomicBoolean stopped = new AtomicBoolean();
        Thread frames = new Thread(() -> {
            while (!stopped.get()) {
                // Each frame is queued to the view's GL thread rather than run here, and it holds
                // the same lock that AndroidGraphics uses.
                view.queueEvent(() -> {
                    synchronized (lock) {
                        graphics.onDrawFrame(gl);
                    }
                });
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        frames.start();
        controller.pause().stop().destroy();
        // The helper stops queuing frames only after destroy has returned, and join waits for the
        // helper thread itself to end.
        stopped.set(true);
        try {
            frames.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A private field of the game, read where nothing public shows it. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object object, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses, so the
            // field must be declared there.
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
