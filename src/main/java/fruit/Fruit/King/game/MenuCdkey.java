/*
 * A modal code-entry panel covering the whole screen: it draws a shadow, dialog, title and text
 * field backdrop, then its two buttons on top. Its visibility drives the platform text input: the
 * setParent override shows the input when the panel is added to a group and hides it when removed.
 * Callers, including Menu's back handling, therefore only add or remove the panel. Close just
 * removes it; the claim button reads the entered text, shows it in a toast after text_2, then
 * removes the panel.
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

import fruit.Fruit.King.AndroidLauncher;
import fruit.Fruit.King.Game;

public class MenuCdkey extends Group {
    private ClickListener listener;
    private Button close, lingqu;
    private Texture shadow, cdkey_bg, title_bg, title_cdkey, text_bg;
    private BitmapFont black_font;
    private String text_1, text_2;

    public MenuCdkey() {
        setBounds(0, 0, Game.width, Game.height);

        text_1 = "";
        text_2 = "";

        black_font = Game.assets.black_font;
        shadow = Game.assets.dialog_shadow;
        cdkey_bg = Game.assets.dialog_bg;
        title_bg = Game.assets.dialog_title_bg;
        title_cdkey = Game.assets.dialog_title_cdkey;
        text_bg = Game.assets.dialog_text_bg;
        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if (actor == close) {
                    remove();
                } else if (actor == lingqu) {
                    // The text is read before remove(), which triggers setParent(null) and hides
                    // the input.
                    String str = AndroidLauncher.cdkeyInput.getText();
                    AndroidLauncher.showToast(text_2 + str);
                    remove();
                }
            }
        };

        TextureRegionDrawable drawable1;
        TextureRegion region;

        region = new TextureRegion(Game.assets.dialog_close);
        drawable1 = new TextureRegionDrawable(region);
        close = new Button(drawable1, drawable1);
        // Sits at the right end of the title bar drawn at 17,570 with width 446.
        close.setBounds(335, 630, 48, 48);
        close.addListener(listener);
        addActor(close);

        region = new TextureRegion(Game.assets.dialog_lingqu);
        drawable1 = new TextureRegionDrawable(region);
        lingqu = new Button(drawable1, drawable1);
        lingqu.setBounds(110, 290, 260, 90);
        lingqu.addListener(listener);
        addActor(lingqu);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow, 0, 0, Game.width, Game.height);
        batch.draw(cdkey_bg, 50, 275, 380, 365);
        batch.draw(title_bg, 17, 570, 446, 130);
        batch.draw(title_cdkey, 140, 635, 200, 60);
        batch.draw(text_bg, 100, 410, 280, 52);
        // The font is shared, so its scale is set on every draw.
        black_font.getData().setScale(0.8f);
        // Wraps within 290 units, left-aligned, starting at y 570 just under the title bar.
        black_font.draw(batch, text_1, 100, 570, 290, Align.left, true);
        // Children are drawn last so the buttons appear over the dialog images.
        super.draw(batch, parentAlpha);
    }

    @Override
    protected void setParent(Group parent) {
        // The parent is updated first, so the input toggle below sees the panel's new attachment;
        // remove() passes null and addActor passes the group.
        super.setParent(parent);
        if (parent == null) {
            AndroidLauncher.fadeCdkeyInput();
        } else {
            AndroidLauncher.showCdkeyInput();
        }
    }
}
