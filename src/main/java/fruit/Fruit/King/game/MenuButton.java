/*
 * A full-screen group holding the menu's buttons and a pulsing present icon, all sharing one
 * ClickListener that tells them apart by identity. Clicks start a new or continued PopStar game,
 * open Menu's static panels by adding them to this group's parent, call the launcher, or toggle
 * sound. The sound toggle updates the player and persists the choice through Game.setting. The
 * present icon is added only while Game.setting.showPresent is true.
 */
package fruit.Fruit.King.game;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.googlepay.PayAndroidLauncher;

import fruit.Fruit.King.AndroidLauncher;
import fruit.Fruit.King.Game;

public class MenuButton extends Group {
    private ClickListener listener;
    private Button start, ctnu, shop, more, help, sound, cdkey;
    private Actor presentActor;
    private Texture present;
    private Texture bg_menu_new;

    public MenuButton() {
        setBounds(0, 0, Game.width, Game.height);
        present = Game.assets.button_present;
        bg_menu_new = Game.assets.bg_menu_new;
        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // getListenerActor is the actor the listener is attached to, not the deepest child
                // hit, so the comparisons below match the buttons themselves.
                Actor actor = event.getListenerActor();
                if (actor == start) {
                    PopStar.showScreen(PopStar.Mode_NewGame);
                } else if (actor == ctnu) {
                    PopStar.showScreen(PopStar.Mode_CtnuGame);
                } else if (actor == shop) {
                    // The parent is the stage root Menu added this group to; a panel added there
                    // is drawn after, and so on top of, the buttons.
                    getParent().addActor(Menu.shop);
                } else if (actor == more) {
                    Log.e("more", "TAG");
                    PayAndroidLauncher.launcher.show_more();
                } else if (actor == help) {
                    getParent().addActor(Menu.help);
                } else if (actor == sound) {
                    // The button's own click handling has already toggled its checked state when
                    // this runs, so isChecked is the new state: checked means sound on.
                    if (sound.isChecked()) {
                        Game.player.setEnabled(true);
                        Game.player.playMusic(Game.assets.music_bgm);
                        // Persisted so GameSetting's constructor restores the same choice on the
                        // next launch.
                        Game.setting.setPlayerEnabled(true);
                    } else {
                        Game.player.setEnabled(false);
                        Game.player.stopMusic();
                        Game.setting.setPlayerEnabled(false);
                    }
                } else if (actor == cdkey) {
                    AndroidLauncher.getInstance().showLeaderboard();
                } else if (actor == presentActor) {
                    Log.e("presentActor", "TAG");
                    getParent().addActor(Menu.present);
                }
            }
        };

        TextureRegion region;
        region = new TextureRegion(Game.assets.button_start);
        TextureRegionDrawable startDrawable = new TextureRegionDrawable(region);
        start = new Button(startDrawable, startDrawable);

        region = new TextureRegion(Game.assets.button_ctnu);
        TextureRegionDrawable ctnuDrawable = new TextureRegionDrawable(region);
        ctnu = new Button(ctnuDrawable, ctnuDrawable);

        region = new TextureRegion(Game.assets.button_shop);
        TextureRegionDrawable shopDrawable = new TextureRegionDrawable(region);
        shop = new Button(shopDrawable, shopDrawable);

        region = new TextureRegion(Game.assets.button_more);
        TextureRegionDrawable moreDrawable = new TextureRegionDrawable(region);
        more = new Button(moreDrawable, moreDrawable);

        region = new TextureRegion(Game.assets.button_help);
        TextureRegionDrawable helpDrawable = new TextureRegionDrawable(region);
        help = new Button(helpDrawable, helpDrawable);

        region = new TextureRegion(Game.assets.button_cdkey);
        TextureRegionDrawable cdkeyDrawable = new TextureRegionDrawable(region);
        cdkey = new Button(cdkeyDrawable, cdkeyDrawable);

        region = new TextureRegion(Game.assets.button_sound_off);
        TextureRegionDrawable soundOffDrawable = new TextureRegionDrawable(region);
        region = new TextureRegion(Game.assets.button_sound_on);
        TextureRegionDrawable soundOnDrawable = new TextureRegionDrawable(region);
        // The third drawable is shown while checked, so a checked button displays the sound-on
        // image.
        sound = new Button(soundOffDrawable, soundOffDrawable, soundOnDrawable);
        // A new Button starts unchecked, so only the enabled case needs setting.
        if (Game.setting.isPlayerEnabled()) {
            sound.setChecked(true);
        }


        presentActor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // Drawn at the actor's current position and size, so the actions below animate the
                // icon and its tap area together.
                batch.draw(present, getX(), getY(), getWidth(), getHeight());
            }
        };

        // shrink and grow the present icon in a loop
        Action xiao = Actions.parallel(
                Actions.sizeTo(83f, 75f, 1f), Actions.moveTo(380.5f, 449.5f, 1f));
        // Both sizes keep the same centre: 380.5 + 83/2 = 370 + 104/2 = 422 and 449.5 + 75/2 = 440
        // + 94/2 = 487, so the icon pulses in place, one full cycle every 2 seconds.
        Action da = Actions.parallel(
                Actions.sizeTo(104f, 94f, 1f), Actions.moveTo(370f, 440f, 1f));
        presentActor.addAction(Actions.forever(Actions.sequence(xiao, da)));

        // Positions are in the fixed Game.width by Game.height world, which the stretched viewport
        // scales to the window.
        start.setBounds(106, 430, 268, 71);
        ctnu.setBounds(106, 330, 268, 71);
        shop.setBounds(106, 230, 268, 71);
        more.setBounds(106, 130, 268, 71);
        help.setBounds(310, 50, 64, 64);
        sound.setBounds(110, 50, 64, 64);
        cdkey.setBounds(210, 50, 77, 67);
        // Starts at the large 104x94 size and place that xiao shrinks from.
        presentActor.setBounds(370, 440, 104, 94);

        start.addListener(listener);
        ctnu.addListener(listener);
        shop.addListener(listener);
        more.addListener(listener);
        help.addListener(listener);
        sound.addListener(listener);
        cdkey.addListener(listener);
        presentActor.addListener(listener);

        addActor(start);
        addActor(ctnu);
        addActor(shop);
        addActor(more);
        addActor(help);
        addActor(sound);
        addActor(cdkey);
        // Once the present has been dismissed in settings, the icon is never added, though its
        // action and listener still exist.
        if (Game.setting.showPresent()) {
            addActor(presentActor);
        }
    }

    /**
     * Only removes the icon from this group; the persisted flag is written separately by
     * GameSetting.fadePresent.
     */
    public void fadePresent() {
        presentActor.remove();
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
