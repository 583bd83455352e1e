/*
 * Holds one current MultiScreen and forwards the platform lifecycle calls to it, each only when
 * Game.exist reports a screen. setScreen hides the old screen and detaches input, then shows the
 * new one, sizes it to the window and routes input to its Stage. Each frame, render clears the
 * color buffer, advances the stage unless paused, draws it, calls the screen's own render, then
 * delivers any pending back press. MultiScreen wraps a Stage whose viewport stretches a Game.width
 * by Game.height world over the window.
 */
package fruit.Fruit.King;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class GameScreen {
    private boolean onBackPressed;
    private MultiScreen screen;
    private boolean pause;

    public static GameScreen create() {
        return new GameScreen();
    }

    private GameScreen() {
    }

    public void setScreen(MultiScreen s) {
        if (Game.exist(screen)) {
            screen.hide();
            // Input is cleared so the outgoing stage receives no events while no screen, or a
            // different one, is being attached.
            Game.input.setInputProcessor(null);
        }

        screen = s;
        if (Game.exist(screen)) {
            // A new screen always starts unpaused, so a pause set for the previous screen cannot
            // freeze it.
            pause = false;
            screen.show();
            // Sized right after show with the current window size, so the new stage's viewport
            // matches the window before its first frame.
            screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            Game.input.setInputProcessor(screen.getStage());
        }
    }

    public void render() {
        Game.gl.glClearColor(0, 0, 0, 0);
        Game.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (Game.exist(screen)) {
            // Pausing only stops act, so actions and actor updates freeze, while the stage is
            // still drawn each frame.
            if (!pause) {
                screen.getStage().act(Gdx.graphics.getDeltaTime());
            }
            screen.getStage().draw();
            screen.render(Gdx.graphics.getDeltaTime());
        }
        // A back press is only flagged by onBackPressed and is handled here, at most once per
        // frame, on the render thread. With no screen set, it is dropped.
        if (onBackPressed) {
            if (Game.exist(screen)) {
                screen.onBackPressed();
            }
            onBackPressed = false;
        }
    }

    public void pause() {
        if (Game.exist(screen)) {
            screen.pause();
        }
    }

    public void resume() {
        if (Game.exist(screen)) {
            screen.resume();
        }
    }

    public void resize(int width, int height) {
        if (Game.exist(screen)) {
            screen.resize(width, height);
        }
    }

    public void dispose() {
        if (Game.exist(screen)) {
            screen.hide();
            // The stage is disposed here because MultiScreen does not dispose its own stage in
            // dispose.
            screen.getStage().dispose();
            screen.dispose();
            screen = null;
        }
    }

    public Screen getScreen() {
        return screen;
    }

    public void setPause(boolean b) {
        pause = b;
    }

    public void onBackPressed() {
        onBackPressed = true;
    }

    public static class MultiScreen extends ScreenAdapter {
        private Stage stage;

        public MultiScreen() {
            // Scaling.stretch fills the whole window with the fixed world size, ignoring aspect
            // ratio, so actors can use fixed world coordinates.
            stage = new Stage(new ScalingViewport(Scaling.stretch,
                    Game.width, Game.height, new OrthographicCamera()));
        }

        public Stage getStage() {
            return stage;
        }

        public void clearActors() {
            stage.getRoot().clear();
        }

        public void addActor(Actor actor) {
            stage.addActor(actor);
        }

        public void addAction(Action action) {
            stage.addAction(action);
        }

        public void onBackPressed() {

        }
    }
}
