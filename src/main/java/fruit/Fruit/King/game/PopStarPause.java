/*
 * Shows a full-screen pause dialog whose attachment drives the pause state. When the dialog is
 * added, setParent pauses Game.player and sets Game.screen's pause flag; when it is removed,
 * setParent undoes both. The close, round keep and keep buttons only remove the dialog, which
 * resumes play through that hook. The back button calls Game.screen.pause(), removes the dialog
 * and then shows the menu.
 */
package fruit.Fruit.King.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import fruit.Fruit.King.Game;

public class PopStarPause extends Group {
    private ClickListener listener;

    private Button close, keep_circle, back, keep;

    private Texture shadow, pause_bg, title_pause, title_bg;

    public PopStarPause() {
        this.setBounds(0, 0, Game.width, Game.height);
        shadow = Game.assets.dialog_shadow;
        pause_bg = Game.assets.dialog_bg_pause;

        initButton();
    }

    private void initButton() {
        // One listener serves all four buttons and tells them apart by the actor it was attached
        // to.
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();

                if (actor == close) {
                    remove();
                } else if (actor == keep_circle) {
                    remove();
                } else if (actor == keep) {
                    remove();
                } else if (actor == back) {
                    // Removing this dialog runs setParent(null), which resumes the player and
                    // clears the screen's pause flag, so Game.screen.pause() is called before that
                    // happens.
                    Game.screen.pause();
                    remove();
                    Menu.showScreen();
                }
            }
        };

        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable, drawable);
        close.setBounds(380, 440, 48, 48);
        close.addListener(listener);
        addActor(close);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_back));
        back = new Button(drawable, drawable);
        back.setBounds(75, 220, 154, 61);
        back.addListener(listener);
        addActor(back);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_keep_circle));
        keep_circle = new Button(drawable, drawable);
        keep_circle.setBounds(170, 300, 140, 140);
        keep_circle.addListener(listener);
        addActor(keep_circle);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_keep));
        keep = new Button(drawable, drawable);
        keep.setBounds(250, 220, 154, 61);
        keep.addListener(listener);
        addActor(keep);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The shadow covers the whole screen behind the panel, and the buttons drawn by super.draw
        // sit on top of the panel.
        batch.draw(shadow, 0, 0, Game.width, Game.height);
        batch.draw(pause_bg, 50, 200, 380, 300);
        super.draw(batch, parentAlpha);
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);

        // scene2d calls setParent with null when an actor is removed, so this branch runs on every
        // removal path, including the three buttons that only call remove().
        if (parent == null) {
            Game.player.resume();
            Game.screen.setPause(false);
        } else {
            Game.player.pause();
            Game.screen.setPause(true);
        }
    }
}
