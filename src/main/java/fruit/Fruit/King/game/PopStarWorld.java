/*
 * Keeps the PopStar board as a 10x10 array of PopStarStar actors and carries out every move on it.
 * A touch reaches touchStar, which pops a same-colour group, bombs a 3x3 block or opens the paint
 * picker, depending on the type of PopStar.prop. On removal the array is updated at once, with
 * columns packed down and to the left, while the actors on screen catch up through timed scene2d
 * actions, so for a short while the array and the drawn positions differ. endMove works out alive
 * from the packed array and holds moving true until the animations settle; taps are ignored in
 * that time, and when no group is left the score object is told how many stars remain. saveData
 * and loadSaveData turn the array into a 100-character string and back.
 */
package fruit.Fruit.King.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import fruit.Fruit.King.Game;

/**
 * The board: 10 columns by 10 rows of 48-px cells, from (0, 0) up to y 480 where PopStarProp
 * begins. Its children are the stars, their score labels and the paint picker.
 */
public class PopStarWorld extends Group {
    /**
     * The same constant gives both grid dimensions and the row length of the saved string, so
     * saveData always writes size * size characters.
     */
    private static final int size = 10;
    // seconds between two stars that go one after the other
    private static final float popDelay = 0.05f;
    /**
     * This is how long stars take to slide to their new cells once every pop is done; endMove
     * counts it in the settle time.
     */
    private static final float fallTime = 0.2f;

    // stars[gridX][gridY], null where a cell is empty
    private PopStarStar[][] stars = new PopStarStar[size][size];
    // live: a group of two is left and taps play
    private boolean alive = false;
    // stars are still going or falling; taps wait
    private boolean moving = false;

    /**
     * One picker is reused for every paint tap: open points it at a new star and adds it again.
     */
    private PaintPicker picker = new PaintPicker();

    public PopStarWorld() {
        setBounds(0, 0, 480, 480);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Touches on the picker or on an empty cell have another target.
                if (event.getTarget() instanceof PopStarStar) {
                    touchStar((PopStarStar) event.getTarget());
                }
                // Returning false leaves the touch unclaimed by this listener, so it keeps no
                // touch focus and gets no touchUp.
                return false;
            }
        });
    }

    public boolean starsAlive() {
        return alive;
    }

    /**
     * clearActions drops any pending settle or level-end runnable, so a stale endMove or nextLevel
     * cannot fire on the new board. clearChildren also takes off the picker if it is open.
     */
    public void reset() {
        clearActions();
        clearChildren();
        stars = new PopStarStar[size][size];
        alive = false;
        moving = false;
    }

    /**
     * Fills every cell, column by column, and sets no colour here. nextLevelComplete is called
     * only once the whole grid is in place and alive is true.
     */
    public void birthGridStar() {
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                PopStarStar star = new PopStarStar();
                star.rebirth(x, y);
                putStar(star);
            }
        }
        alive = true;
        PopStar.score.nextLevelComplete();
    }

    /**
     * One character a cell, row by row from the bottom: the colour, or '-' where it is empty.
     */
    public void saveData() {
        // A cell's character sits at index y * size + x. For example, cell (3, 1) is character 13,
        // and colour 2 is written as '2'.
        StringBuilder grid = new StringBuilder();
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                grid.append(stars[x][y] == null ? '-' : (char) ('0' + stars[x][y].getStarColor()));
            }
        }
        Game.setting.saveStarGrid(grid.toString());
        Game.setting.setStarGridAlive(alive);
    }

    /**
     * Reverses saveData: character i goes to column i % size and row i / size, so i = 57 gives (7,
     * 5), and '-' leaves the cell null. The stars appear at once with no pop-in. The array is
     * expected to be empty already, and alive is set true without looking for a group.
     */
    public void loadSaveData() {
        String grid = Game.setting.getSaveStarGrid();
        for (int i = 0; i < grid.length(); i++) {
            if (grid.charAt(i) != '-') {
                PopStarStar star = new PopStarStar();
                star.rebirth(i % size, i / size);
                star.setStarColor(grid.charAt(i) - '0');
                putStar(star);
            }
        }
        alive = true;
    }

    /**
     * Gives every star a new colour where it stands. Since no star moves, only alive and the
     * level-end check need redoing. The prop type goes back to normal whether or not the diamonds
     * were spent.
     */
    public void rainbowClearStars() {
        if (PopStar.prop.spendDiamond(5)) {
            Game.player.playSound(Game.assets.sound_proprainbow);
            for (PopStarStar star : starsLeft()) {
                // MathUtils.random(int, int) includes both ends, so any of the five colours, 0 to
                // 4, can come out.
                star.setStarColor(MathUtils.random(0, 4));
            }
            // While a move settles, its own settle step reads alive and ends the level.
            if (moving) {
                alive = hasGroup();
            } else {
                // With no move pending, a settle of zero seconds lets endMove's runnable decide on
                // the next act whether the level has ended.
                endMove(0);
            }
        }
        PopStar.prop.setPropTypeToNormal();
    }

    /**
     * Level end: the stars left go one by one, then the score decides what comes next.
     */
    public void clearAll() {
        // Each star that is left leaves the array now and pops in turn with no score. nextLevel
        // runs one popDelay after the last pop has finished; for example, 12 stars give (12 + 1) *
        // 0.05 = 0.65 s.
        Game.player.playSound(Game.assets.sound_clear);
        Array<PopStarStar> left = starsLeft();
        for (int i = 0; i < left.size; i++) {
            stars[left.get(i).getGridX()][left.get(i).getGridY()] = null;
            popStar(left.get(i), i, 0);
        }
        addAction(Actions.sequence(Actions.delay((left.size + 1) * popDelay), Actions.run(new Runnable() {
            @Override
            public void run() {
                PopStar.score.nextLevel();
            }
        })));
    }

    private void touchStar(PopStarStar star) {
        // This early return also covers the bomb and paint props, so they too wait until the board
        // has settled.
        if (!alive || moving) {
            return;
        }
        if (PopStar.prop.getPropType() == PopStarProp.prop_bomb) {
            // Without five diamonds nothing is removed, but the prop is still reset below.
            if (PopStar.prop.spendDiamond(5)) {
                Game.player.playSound(Game.assets.sound_propbomb);
                Array<PopStarStar> around = new Array<PopStarStar>();
                // Takes the 3x3 block around the tapped star, the star included. starAt returns
                // null off the board, so a tap at the edge takes fewer stars; a corner takes at
                // most 4.
                for (int x = star.getGridX() - 1; x <= star.getGridX() + 1; x++) {
                    for (int y = star.getGridY() - 1; y <= star.getGridY() + 1; y++) {
                        if (starAt(x, y) != null) {
                            around.add(starAt(x, y));
                        }
                    }
                }
                // Bomb removal scores nothing: every star gets number 0, and updateScore is never
                // called.
                removeStars(around, false);
            }
            setPropToNormal();
        } else if (PopStar.prop.getPropType() == PopStarProp.prop_paint) {
            // Nothing is spent or reset here; the picker's click listener does both.
            picker.open(star);
        } else {
            Array<PopStarStar> group = findGroup(star);
            // A lone star is not a move: endMove is not called, so moving and alive stay as they
            // were.
            if (group.size < 2) {
                Game.player.playSound(Game.assets.sound_beep);
                return;
            }
            Game.player.playSound(Game.assets.sound_select);
            // The score is updated before the stars are removed, and it depends only on the group
            // size.
            PopStar.score.updateScore(group.size);
            PopStar.score.showPrompt();
            removeStars(group, true);
        }
    }

    private void setPropToNormal() {
        PopStar.prop.setPropTypeToNormal();
        PopStar.prop.fadePrompt();
    }

    /**
     * Every star of the first one's colour joined to it up, down, left or right, nearest first.
     */
    private Array<PopStarStar> findGroup(PopStarStar first) {
        // A breadth-first search that uses the growing array as its own queue. The loop bound
        // reads group.size again on every pass, so neighbours appended during the loop are visited
        // as well.
        Array<PopStarStar> group = new Array<PopStarStar>();
        group.add(first);
        for (int i = 0; i < group.size; i++) {
            PopStarStar star = group.get(i);
            addSameColor(group, star, starAt(star.getGridX() - 1, star.getGridY()));
            addSameColor(group, star, starAt(star.getGridX() + 1, star.getGridY()));
            addSameColor(group, star, starAt(star.getGridX(), star.getGridY() - 1));
            addSameColor(group, star, starAt(star.getGridX(), star.getGridY() + 1));
        }
        return group;
    }

    private void addSameColor(Array<PopStarStar> group, PopStarStar star, PopStarStar next) {
        // The comparison is with the star being expanded, which always has the first star's
        // colour, since only matching stars are ever added. Checking contains by identity lets
        // each star enter the group once.
        if (next != null && next.getStarColor() == star.getStarColor() && !group.contains(next, true)) {
            group.add(next);
        }
    }

    /**
     * Returns true as soon as any star has a neighbour of the same colour; a group of one never
     * counts.
     */
    private boolean hasGroup() {
        for (PopStarStar star : starsLeft()) {
            if (findGroup(star).size > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The stars leave the grid at once and go on screen one by one. Those above a gap fall into
     * it and an emptied column closes to the left; the stars move to their new cells once the
     * last one has gone.
     */
    private void removeStars(Array<PopStarStar> going, boolean scored) {
        for (int i = 0; i < going.size; i++) {
            // Every leaving cell is emptied before the packing below, so the loop treats those
            // cells as gaps.
            stars[going.get(i).getGridX()][going.get(i).getGridY()] = null;
            // Scored pops show 1, 2, 3 and so on in order; unscored pops show nothing.
            popStar(going.get(i), i, scored ? i + 1 : 0);
        }
        // column is the next free column. It moves on only past columns that kept a star, so an
        // emptied column is skipped and everything to its right shifts left; if column 1 empties,
        // column 2's stars land in column 1.
        int column = 0;
        for (int x = 0; x < size; x++) {
            // row packs the column's stars from y 0 upwards in their old order, so stars above a
            // gap drop into it.
            int row = 0;
            for (int y = 0; y < size; y++) {
                PopStarStar star = stars[x][y];
                if (star != null) {
                    // The cell is cleared before the write below, so a star that keeps its cell is
                    // simply written back.
                    stars[x][y] = null;
                    star.setGridX(column);
                    star.setGridY(row++);
                    stars[column][star.getGridY()] = star;
                }
            }
            if (row > 0) {
                column++;
            }
        }
        // The slide waits until every pop has finished. With n stars, the last pop starts at (n -
        // 1) * popDelay and is removed at n * popDelay, so (n + 1) * popDelay is one step later.
        // For a group of 3 that is 0.2 s, and adding fallTime gives the 0.4 s passed to endMove.
        addAction(Actions.sequence(Actions.delay((going.size + 1) * popDelay), Actions.run(new Runnable() {
            @Override
            public void run() {
                for (PopStarStar star : starsLeft()) {
                    // Each cell is 48 px, which matches the board's 480-px bounds.
                    star.addAction(Actions.moveTo(star.getGridX() * 48, star.getGridY() * 48, fallTime));
                }
                Game.player.playSound(Game.assets.sound_landing);
            }
        })));
        endMove((going.size + 1) * popDelay + fallTime);
    }

    /**
     * The k-th star of a scored pop shows k's score; number 0 shows none.
     */
    private void popStar(final PopStarStar star, int index, final int number) {
        // The actions run on the star itself: star number index starts index * popDelay in, shows
        // its heart for one popDelay, and then removeActor takes it out of this group.
        star.addAction(Actions.sequence(Actions.delay(index * popDelay), Actions.run(new Runnable() {
            @Override
            public void run() {
                star.showHeart();
                if (number > 0) {
                    star.showScore(number);
                }
                Game.player.playSound(Game.assets.sound_pop);
            }
        }), Actions.delay(popDelay), Actions.removeActor()));
    }

    /**
     * After every move: once the board has settled with no group of two left, the level ends.
     */
    private void endMove(float settle) {
        // alive is decided now, from the array that has already been packed, but it is acted on
        // only when the runnable fires after settle seconds. rainbowClearStars relies on this
        // order to change alive while moving is still true.
        alive = hasGroup();
        // moving is set even when settle is 0, so taps are refused until the runnable runs on the
        // next act.
        moving = true;
        addAction(Actions.sequence(Actions.delay(settle), Actions.run(new Runnable() {
            @Override
            public void run() {
                moving = false;
                if (!alive) {
                    // Passes on the count of stars left; the score object decides what happens
                    // next.
                    PopStar.score.showSurplus(starsLeft().size);
                }
            }
        })));
    }

    /**
     * A read with bounds checks: anything off the 10x10 grid counts as empty.
     */
    private PopStarStar starAt(int x, int y) {
        return x >= 0 && x < size && y >= 0 && y < size ? stars[x][y] : null;
    }

    /**
     * Keeps the array and the group's children in step; the star's grid cell must be set before
     * this is called.
     */
    private void putStar(PopStarStar star) {
        stars[star.getGridX()][star.getGridY()] = star;
        addActor(star);
    }

    /**
     * Collects the stars column by column, bottom to top; clearAll pops them in this order.
     */
    private Array<PopStarStar> starsLeft() {
        Array<PopStarStar> left = new Array<PopStarStar>();
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                if (stars[x][y] != null) {
                    left.add(stars[x][y]);
                }
            }
        }
        return left;
    }

    /**
     * The paint prop's picker: the five star colours and a back button on prop_paint_bg, with
     * the arrow pointing at the star. Near the top it opens below the star.
     */
    private class PaintPicker extends Group {
        /**
         * The star to recolour; open sets it before the picker is shown.
         */
        private PopStarStar star;
        /**
         * True when the picker sits below the star; open chooses it, and draw uses it for the
         * arrow.
         */
        private boolean below;
        private Texture bg, arrow;

        public PaintPicker() {
            setSize(300, 64);
            bg = Game.assets.prop_paint_bg;
            arrow = Game.assets.prop_paint_arrow;

            // Any click closes the picker and resets the prop. The back button, at index 5, and
            // clicks made during a move or without diamonds change nothing else.
            ClickListener listener = new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Buttons 0 to 4 are the colours in the order of PopStarStar's colour values.
                    int color = getChildren().indexOf(event.getListenerActor(), true);
                    // spendDiamond is tested last, so the && chain spends diamonds only when the
                    // recolour will happen.
                    if (color < 5 && alive && !moving && PopStar.prop.spendDiamond(5)) {
                        Game.player.playSound(Game.assets.sound_proppaint);
                        star.setStarColor(color);
                        // A recolour can make or break groups, so alive is worked out again
                        // through a settle of zero length.
                        endMove(0);
                    }
                    remove();
                    setPropToNormal();
                }
            };
            Texture[] textures = {Game.assets.star_blue, Game.assets.star_green, Game.assets.star_purple,
                    Game.assets.star_red, Game.assets.star_yellow, Game.assets.prop_paint_back};
            // Six 48-px buttons fill the 300-wide picker from x 6 to 294: index 0 starts at 6 and
            // index 5 at 246.
            for (int i = 0; i < textures.length; i++) {
                TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(textures[i]));
                Button button = new Button(drawable, drawable);
                button.setBounds(6 + i * 48, 8, 48, 48);
                button.addListener(listener);
                addActor(button);
            }
        }

        public void open(PopStarStar star) {
            this.star = star;
            // A star in rows 5 to 9, the upper half, opens the picker below it; a star in rows 0
            // to 4 opens it above.
            below = star.getGridY() >= size / 2;
            // x centres the picker on the star, since 126 = 150 - 24, and is clamped to 0..180 so
            // the 300-wide picker stays within 480. Below the star, the picker's top ends 16 px
            // under the star; above it, the picker starts 16 px over the star's top edge at y +
            // 48. Both gaps hold the arrow.
            setPosition(MathUtils.clamp(star.getX() - 126, 0, 180), below ? star.getY() - 80 : star.getY() + 64);
            // addActor puts the picker at the end of the children, so it draws over the stars; a
            // picker that is already showing is just moved.
            PopStarWorld.this.addActor(this);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            batch.draw(bg, getX(), getY(), getWidth(), getHeight());
            // The arrow image points down; below the star it is drawn flipped.
            if (below) {
                // A negative height flips the arrow image. Drawn from y + 80 down to y + 64, the
                // picker's top edge, it points up at the star.
                batch.draw(arrow, star.getX() + 12, getY() + 80, 24, -16);
            } else {
                // This runs from the picker's bottom edge down to 16 px below it, which is just
                // above the star's top. The x offset of 12 centres the 24-px arrow on the 48-px
                // star.
                batch.draw(arrow, star.getX() + 12, getY() - 16, 24, 16);
            }
            super.draw(batch, parentAlpha);
        }
    }
}
