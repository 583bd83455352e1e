/*
 * Shows a full-screen game-over dialog with a ten-second countdown that offers a revive for 5
 * diamonds. The close button removes the dialog and returns to the menu. Pressing keep calls
 * PopStar.prop.spendDiamond(5), and so does the countdown running out in act. On success it calls
 * PopStar.score.forcedPass() and the dialog removes itself. setParent restarts the countdown each
 * time the dialog is attached or detached.
 */
package fruit.Fruit.King.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import fruit.Fruit.King.Game;

public class PopStarOver extends Group {
    private ClickListener listener;

    private Button close, keep;

    private BitmapFont white_font, black_font;
    private Texture shadow, over_bg, title;

    // 关闭时间
    private float duration = 10;
    /**
     * Whole-second value of duration, truncated. It is the number shown on screen, and 0 means the
     * countdown has stopped.
     */
    private int time = 10;

    private String text_1 = "";
    private String text_2 = "need 5 diamonds for each revive";

    public PopStarOver() {
        this.setBounds(0, 0, Game.width, Game.height);
        white_font = Game.assets.white_font;
        black_font = Game.assets.black_font;
        shadow = Game.assets.dialog_shadow;
        over_bg = Game.assets.dialog_bg_over;
        title = Game.assets.dialog_over_title;

        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();

                if (actor == close) {
                    remove();
                    Menu.showScreen();
                } else if (actor == keep) {
                    // Zeroing time before spending stops the countdown in act. It stays stopped
                    // even when spending fails and spendDiamond opens the privilege dialog
                    // instead.
                    time = 0;
                    if (PopStar.prop.spendDiamond(5)) {
                        PopStar.score.forcedPass();
                        remove();
                    }
                }
            }
        };

        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable, drawable);
        close.setBounds(405, 470, 48, 48);
        close.addListener(listener);
        addActor(close);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_over_keep));
        keep = new Button(drawable, drawable);
        keep.setBounds(84, 175, 312, 106);
        keep.addListener(listener);
        addActor(keep);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow, 0, 0, Game.width, Game.height);
        batch.draw(over_bg, 50, 120, 380, 370);
        batch.draw(title, 103, 380, 274, 228);

        // The fonts come from Game.assets and are shared with other groups, so each draw sets its
        // own scale right before drawing.
        black_font.getData().setScale(1.4f);
        black_font.draw(batch, text_1, 170, 360, 300, Align.left, true);
        // Children are drawn after text_1 and before the countdown, so the number at (360, 238)
        // lands on top of the keep button, whose bounds cover that point.
        super.draw(batch, parentAlpha);
        black_font.getData().setScale(1.2f);
        black_font.draw(batch, time + "", 360, 238);

        white_font.getData().setScale(0.7f);
        white_font.draw(batch, text_2, 105, 170);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (time != 0) {
            duration -= delta;
            // Truncation makes the display drop to 9 on the first frame (10.0 minus 0.016 is
            // 9.984). time reaches 0 once duration falls below 1, about nine seconds in.
            time = (int) duration;
            if (time == 0) {
                if (PopStar.prop.spendDiamond(5)) {
                    PopStar.score.forcedPass();
                    remove();
                }
            }
        }
    }

    @Override
    protected void setParent(Group parent) {
        // Runs both when the dialog is added and when it is removed, so every showing starts again
        // from 10.
        super.setParent(parent);
        duration = 10;
        time = 10;
    }
}
