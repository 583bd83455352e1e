/*
 * Draws the full-screen menu background, the title image at a fixed place, and a line of text in
 * the top-left corner.
 */
package fruit.Fruit.King.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

import fruit.Fruit.King.Game;

public class MenuBg extends Actor {
    private BitmapFont white_font;
    private Texture bg_menu;
    private Texture bg_menu_title;
    private String text_1;

    public MenuBg() {
        // Covers the whole world so it sits behind every other menu actor.
        setBounds(0, 0, Game.width, Game.height);

        text_1 = "";

        white_font = Game.assets.white_font;
        bg_menu = Game.assets.bg_menu;
        bg_menu_title = Game.assets.bg_menu_title;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(bg_menu, 0, 0, Game.width, Game.height);
        batch.draw(bg_menu_title, 105, 530, 270, 60);
        // The font comes from shared assets, so its scale is set before each draw rather than
        // once.
        white_font.getData().setScale(0.6f);
        white_font.draw(batch, text_1, 10, 780);
    }
}
