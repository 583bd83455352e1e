/*
 * Runs the in-game toolbar: the bomb, paint and rainbow prop buttons, a pause button, and a
 * diamond counter with buttons that open the shared PopStar.privilege dialog. Clicking a prop sets
 * propType, which other code reads through getPropType, and shows a PropPrompt line describing it.
 * The diamond balance is stored in Game.setting; diamondAmount caches it and is re-read before
 * every obtain, spend and reset. Choosing bomb or paint here only checks for 5 diamonds and does
 * not spend any.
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

import fruit.Fruit.King.Game;

/**
 * 道具栏Group：包括道具图标、钻石显示、钻石不足提示
 */
public class PopStarProp extends Group {

    /**
     * Modes returned by getPropType; prop_normal means no prop is selected.
     */
    public static final int prop_normal = 0;
    public static final int prop_bomb = 1;
    public static final int prop_paint = 2;
    public static final int prop_rainbow = 3;

    private BitmapFont white_font;

    private Texture diamond_bg;

    private String temp;

    private Button bomb, paint, rainbow, pause, diamond, add;
    private ClickListener listener;

    /**
     * Cached copy of the stored balance, used by the click checks and by the counter.
     */
    private long diamondAmount = 0;

    private int propType;

    // 道具提示文字
    private PropPrompt prompt = new PropPrompt();

    public PopStarProp() {
        // The group sits at y 480 in its parent, so child bounds such as y 110 for the prop
        // buttons are offsets from there.
        this.setBounds(0, 480, 480, 320);

        diamondAmount = Game.setting.getDiamondAmount();

        white_font = Game.assets.white_font;
        diamond_bg = Game.assets.prop_diamond_bg;

        initButton();
    }

    public int getPropType() {
        return propType;
    }

    public void setPropTypeToNormal() {
        propType = prop_normal;
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();

                if (actor == bomb) {
                    // Props do nothing while PopStar.starWorld reports no stars alive.
                    if (PopStar.starWorld.starsAlive()) {
                        // A second click on the selected prop cancels it and hides the prompt, so
                        // bomb and paint act as toggles.
                        if (propType == prop_bomb) {
                            propType = prop_normal;
                            fadePrompt();
                        } else if (diamondAmount >= 5) {
                            propType = prop_bomb;
                            prompt.setDetails("Bomb 3*3 stars");
                            // PropPrompt draws at this x and at a fixed y of 65, so each prop sets
                            // the x for its own message.
                            prompt.setX(140);

                            // Clears the score panel's prompt so that only this prompt is showing.
                            PopStar.score.fadePrompt();
                            addActor(prompt);
                        } else {
                            // On too few diamonds the shared PopStar.privilege actor goes on the
                            // parent. This needs the group to be attached.
                            getParent().addActor(PopStar.privilege);
                        }
                    }
                } else if (actor == paint) {
                    if (PopStar.starWorld.starsAlive()) {
                        if (propType == prop_paint) {
                            propType = prop_normal;
                            fadePrompt();
                        } else if (diamondAmount >= 5) {
                            propType = prop_paint;
                            prompt.setDetails("choose stars to change color");
                            prompt.setX(55);

                            PopStar.score.fadePrompt();
                            addActor(prompt);
                        } else {
                            getParent().addActor(PopStar.privilege);
                        }
                    }
                } else if (actor == rainbow) {
                    if (PopStar.starWorld.starsAlive()) {
                        // Unlike bomb and paint, rainbow has no toggle: it selects the mode and
                        // calls rainbowClearStars() at once.
                        if (diamondAmount >= 5) {
                            propType = prop_rainbow;
                            prompt.setDetails("spend 5 diamonds for rotating");
                            prompt.setX(45);

                            PopStar.score.fadePrompt();
                            addActor(prompt);
                            PopStar.starWorld.rainbowClearStars();
                        } else {
                            getParent().addActor(PopStar.privilege);
                        }
                    }
                } else if (actor == pause) {
                    Game.onBackPressed();
                } else if (actor == diamond) {
                    getParent().addActor(PopStar.privilege);
                } else if (actor == add) {
                    getParent().addActor(PopStar.privilege);
                }
            }
        };

        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_bomb));
        bomb = new Button(drawable, drawable);
        bomb.addListener(listener);
        bomb.setBounds(291, 110, 48, 48);
        addActor(bomb);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint));
        paint = new Button(drawable, drawable);
        paint.addListener(listener);
        paint.setBounds(354, 110, 48, 48);
        addActor(paint);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_rainbow));
        rainbow = new Button(drawable, drawable);
        rainbow.addListener(listener);
        rainbow.setBounds(417, 110, 48, 48);
        addActor(rainbow);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_pause));
        pause = new Button(drawable, drawable);
        pause.addListener(listener);
        pause.setBounds(32, 110, 48, 48);
        addActor(pause);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_diamond));
        diamond = new Button(drawable, drawable);
        diamond.addListener(listener);
        diamond.setBounds(310, 185, 48, 48);
        addActor(diamond);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_add));
        add = new Button(drawable, drawable);
        add.addListener(listener);
        add.setBounds(430, 185, 48, 48);
        addActor(add);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // This is drawn before super.draw, outside the children's transform, so it uses parent
        // coordinates. y 665 is the group's y of 480 plus the 185 given to the diamond button.
        batch.draw(diamond_bg, 315, 665, 155, 48);
        super.draw(batch, parentAlpha);

        white_font.getData().setScale(0.9f);
        temp = diamondAmount + "";
        // The x moves 10 pixels left per digit, so the number grows leftward: "25" starts at 380
        // and "125" at 370.
        white_font.draw(batch, diamondAmount + "", 400 - temp.length() * 10, 700);
    }

    public void fadePrompt() {
        // Removing a prompt that is not attached has no effect, so callers need not check first.
        prompt.remove();
    }

    public void obtainDiamond(int amount) {
        // Re-reads the stored balance before adding so the saved value is the base: stored 12 and
        // amount 5 save 17.
        diamondAmount = Game.setting.getDiamondAmount();
        diamondAmount += amount;
        Game.setting.setDiamondAmount(diamondAmount);
    }

    public boolean spendDiamond(int amount) {
        diamondAmount = Game.setting.getDiamondAmount();

        // The balance never goes negative. On failure this method itself adds the privilege
        // dialog, so callers need not show it.
        if (diamondAmount >= amount) {
            diamondAmount -= amount;
            Game.setting.setDiamondAmount(diamondAmount);
            return true;
        } else {
            getParent().addActor(PopStar.privilege);
            return false;
        }
    }

    public void reset() {
        // Resyncs the cache with storage and drops any selected prop along with its prompt.
        diamondAmount = Game.setting.getDiamondAmount();
        propType = prop_normal;
        fadePrompt();
    }

    /**
     * Draws one line of prop help text with the shared white font. It is drawn as a child inside
     * the group's transform, so y 65 is relative to the group.
     */
    class PropPrompt extends Actor {
        private String details = "";

        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.getData().setScale(1.1f, 1.4f);
            white_font.draw(batch, details, getX(), 65);
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }
}
