/*
 * Robolectric tests of the PopStar board, each run through the real activity. Most of them set a
 * board by saving a game in GameSetting and pressing Continue, then tap cells and run frames long
 * enough for pops and falls to settle. Boards are 100-character strings in saveData's layout: cell
 * (x, y) is at index y * 10 + x, with a colour digit or '-' for empty. grid builds a board from
 * rows written top first, and board reads the one on screen in the same layout. Score, level and
 * target are private fields read through GameDriver.get. Props, diamonds, level end, game over,
 * revive, pause and the privilege dialog are checked through what they show and through the saved
 * settings.
 */
package fruit.Fruit.King.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.googlepay.PayAndroidLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import fruit.Fruit.King.Game;
import fruit.Fruit.King.GameDriver;

@RunWith(RobolectricTestRunner.class)
public class PopStarTest {
    /**
     * Every cell is colour 0, so any ordinary tap would pop one group of 100.
     */
    private static final String ALL_BLUE = "0000000000".repeat(10);
    // One blue pair on top of twenty stars with no group: after the pair the level ends.
    private static final String LAST_PAIR = grid("0", "0", "2121212121", "1212121212");

    @Rule
    public final GameDriver driver = new GameDriver();

    /** A saved board from rows given top first; missing rows above are empty. */
    private static String grid(String... rowsFromTop) {
        StringBuilder board = new StringBuilder();
        for (int i = rowsFromTop.length - 1; i >= 0; i--) {
            // Each row is padded or cut to 10 characters, and the bottom row is written first.
            board.append((rowsFromTop[i] + "----------").substring(0, 10));
        }
        // Empty rows fill the top up to 100 characters; grid("0012") gives "0012" followed by 96
        // dashes.
        return (board + "-".repeat(100)).substring(0, 100);
    }

    /** The board on screen, in the format of the save. */
    private static String board() {
        // Starts with every cell empty and writes only PopStarStar children, so score labels and
        // the picker are skipped. A popped star still counts until its removeActor runs, which is
        // why frames run after each tap.
        char[] cells = "-".repeat(100).toCharArray();
        for (Actor actor : PopStar.starWorld.getChildren()) {
            if (actor instanceof PopStarStar) {
                PopStarStar star = (PopStarStar) actor;
                // Uses grid cells, not screen positions, so a star that is still falling already
                // shows in its new cell.
                cells[star.getGridY() * 10 + star.getGridX()] = (char) ('0' + star.getStarColor());
            }
        }
        return new String(cells);
    }

    private static int stars() {
        return board().replace("-", "").length();
    }

    private static long score() {
        return GameDriver.<Long>get(PopStar.score, "score");
    }

    private static int level() {
        return GameDriver.<Integer>get(PopStar.score, "level");
    }

    private static long goal() {
        return GameDriver.<Long>get(PopStar.score, "target");
    }

    /** Saves a game through GameSetting and takes Continue, as a returning player does. */
    private void continueWith(String board, int level, long score, long diamonds) {
        // These settings are saved before the tap, because Continue reads them to rebuild the
        // board, level, score and diamonds.
        Game.setting.saveStarGrid(board);
        Game.setting.setStarGridAlive(true);
        Game.setting.saveLevel(level);
        Game.setting.saveScore(score);
        Game.setting.setDiamondAmount(diamonds);
        driver.tap(Menu.button, "ctnu");
    }

    private void tapStar(int x, int y) {
        // Taps the centre of cell (x, y) in stage coordinates, with the board starting at the
        // stage origin.
        driver.tap(x * 48 + 24, y * 48 + 24);
    }

    @Test
    public void newGameAnnouncesLevelOneThenFillsTheGrid() {
        driver.tap(Menu.button, "start");
        assertEquals(1, level());
        assertEquals(1000, goal());
        assertEquals(0, stars());
        // Level one is announced before any star appears; 2.2 s covers the announcement and the
        // fill.
        driver.frames(2.2f);
        assertEquals(100, stars());
        assertTrue(PopStar.starWorld.starsAlive());
        assertEquals(1, Game.setting.getSaveLevel());
    }

    @Test
    public void groupOfThreePopsAndTheStarsAboveFall() {
        // Rows from the bottom are "00433", "02" and "1". The 0s at (0, 0), (1, 0) and (0, 1) form
        // a group of three, the 1 and the 2 fall to row 0, and the board becomes "12433".
        continueWith(grid("1", "02", "00433"), 1, 0, 100);
        tapStar(0, 0);
        driver.frames(0.6f);
        assertEquals(grid("12433"), board());
        // The asserts follow 5 * n * n points for a group of n: 3 gives 45, 2 gives 20 and 5 gives
        // 125.
        assertEquals(45, score());
    }

    @Test
    public void loneStarChangesNothing() {
        continueWith(grid("1", "02", "00433"), 1, 0, 100);
        tapStar(2, 0);
        driver.frames(0.6f);
        assertEquals(grid("1", "02", "00433"), board());
        assertEquals(0, score());
    }

    @Test
    public void emptiedColumnClosesToTheLeft() {
        // The 0s at (1, 0) and (2, 0) go, emptying columns 1 and 2, so the two 3s move from
        // columns 3 and 4 into 1 and 2.
        continueWith(grid("2", "10033"), 1, 0, 100);
        tapStar(1, 0);
        driver.frames(0.6f);
        assertEquals(grid("2", "133"), board());
        assertEquals(20, score());
    }

    @Test
    public void levelEndAddsTheBonusClearsTheRestAndStartsLevelTwo() {
        // The pair brings the score to 1010, past the 1000 goal, so the level-clear notice shows
        // at once. The "12" left over has no group, so the level ends with 2 stars remaining.
        continueWith(grid("0012"), 1, 990, 100);
        tapStar(0, 0);
        assertSame(driver.stage().getRoot(), GameDriver.<Actor>get(PopStar.score, "levelClear").getParent());
        driver.frames(0.6f);
        // The bonus is 2000 minus 20 for each square of the stars left, so 2 stars give 1920, and
        // 990 + 20 + 1920 = 2930.
        assertEquals(990 + 20 + 2000 - 2 * 2 * 20, score());
        // 4.5 s covers clearing the leftovers, announcing level two and filling the board again.
        driver.frames(4.5f);
        assertEquals(2, level());
        assertEquals(2500, goal());
        assertEquals(100, stars());
        assertEquals(2930, Game.setting.getBestScore());
        assertTrue(ShadowLog.getLogsForTag("PayAndroidLauncher").stream().anyMatch(log -> log.msg.equals("sumbitscore 2930")));
        assertTrue(ShadowLog.getLogsForTag("PayAndroidLauncher").stream().anyMatch(log -> log.msg.equals("showAd")));
    }

    @Test
    public void fiveOrMoreGiveAComboPromptAndFireworks() {
        // Rows from the bottom are "12121" and "00000"; tapping (0, 1) pops the five 0s.
        continueWith(grid("00000", "12121"), 1, 0, 100);
        tapStar(0, 1);
        assertSame(driver.stage().getRoot(), GameDriver.<Actor>get(PopStar.score, "prompt").getParent());
        assertEquals(125, score());
        driver.frames(0.2f);
        assertTrue(GameDriver.<SnapshotArray<?>>get(PopStar.firework, "particleChildren").size > 0);
    }

    @Test
    public void levelEndBelowTheGoalOpensGameOver() {
        continueWith(LAST_PAIR, 1, 0, 100);
        // Popping the pair leaves only the alternating rows, so the level ends at score 0, below
        // the goal.
        tapStar(0, 3);
        driver.frames(3f);
        assertSame(driver.stage().getRoot(), PopStar.over.getParent());
        // After 3 s the 20 leftovers have been cleared, game over is showing and the saved level
        // is back to 0.
        assertEquals(0, stars());
        assertEquals(0, Game.setting.getSaveLevel());
    }

    @Test
    public void continueRestoresTheGameLeftThroughPause() {
        // After the pop the score is 1500 + 45 = 1545. Back opens the pause dialog, and its back
        // button returns to the menu, where Continue must bring this state back.
        continueWith(grid("1", "02", "00433"), 2, 1500, 100);
        tapStar(0, 0);
        driver.frames(0.6f);
        driver.back();
        driver.tap(PopStar.pause, "back");
        assertSame(Menu.screen, Game.screen.getScreen());

        driver.tap(Menu.button, "ctnu");
        assertEquals(grid("12433"), board());
        assertEquals(1545, score());
        assertEquals(2, level());
        assertEquals(2500, goal());
    }

    @Test
    public void continueWithNothingSavedStartsANewGame() {
        driver.tap(Menu.button, "ctnu");
        driver.frames(2.2f);
        assertEquals(1, level());
        assertEquals(100, stars());
    }

    @Test
    public void bombClearsTheThreeByThreeForFiveDiamonds() {
        // The bomb at (5, 5) takes 9 stars, leaving 91, and spends 5 of the 12 diamonds, leaving
        // 7. Bombed stars score nothing.
        continueWith(ALL_BLUE, 1, 0, 12);
        driver.tap(PopStar.prop, "bomb");
        tapStar(5, 5);
        driver.frames(0.8f);
        assertEquals(91, stars());
        assertEquals(7, Game.setting.getDiamondAmount());
        assertEquals(7L, (long) GameDriver.<Long>get(PopStar.prop, "diamondAmount"));
        assertEquals(PopStarProp.prop_normal, PopStar.prop.getPropType());
        assertEquals(0, score());
    }

    @Test
    public void paintRecoloursTheTappedStarForFiveDiamonds() {
        continueWith(ALL_BLUE, 1, 0, 12);
        driver.tap(PopStar.prop, "paint");
        tapStar(5, 5);
        Group picker = GameDriver.get(PopStar.starWorld, "picker");
        assertSame(PopStar.starWorld, picker.getParent());
        // The picker's child index equals the colour value, so this presses the red button.
        driver.tap(picker.getChild(PopStarStar.color_red));
        assertNull(picker.getParent());
        // Index 55 is cell (5, 5), and red's value is 3.
        assertEquals('3', board().charAt(55));
        // Exactly one star, the painted one, has the new colour.
        assertEquals(99, board().replace("3", "").replace("-", "").length());
        assertEquals(7, Game.setting.getDiamondAmount());
        assertEquals(PopStarProp.prop_normal, PopStar.prop.getPropType());
    }

    @Test
    public void rainbowRecoloursEveryStarForFiveDiamonds() {
        // Five purple rows on five green rows: the green go, then rainbow while the board settles.
        String purple = "2222222222".repeat(5) + "-".repeat(50);
        // The 50 colour-1 stars fill rows 0 to 4 under the colour-2 rows. Tapping (0, 0) pops all
        // of them, and rainbow is used while the colour-2 stars are still falling.
        continueWith("1111111111".repeat(5) + "2222222222".repeat(5), 1, 0, 12);
        tapStar(0, 0);
        driver.tap(PopStar.prop, "rainbow");
        driver.frames(3.2f);
        // Random recolouring makes the board differ from all purple unless every one of the 50
        // stars comes out purple.
        assertNotEquals(purple, board());
        assertEquals(50, stars());
        assertEquals(7, Game.setting.getDiamondAmount());
        assertEquals(PopStarProp.prop_normal, PopStar.prop.getPropType());
    }

    @Test
    public void propsWithoutFiveDiamondsOpenThePrivilegeDialog() {
        // With 4 diamonds, fewer than the 5 each prop costs, every prop opens the privilege
        // dialog, and the board and diamonds stay untouched.
        continueWith(ALL_BLUE, 1, 0, 4);
        for (String prop : new String[]{"bomb", "paint", "rainbow"}) {
            driver.tap(PopStar.prop, prop);
            assertSame(driver.stage().getRoot(), PopStar.privilege.getParent());
            driver.tap(PopStar.privilege, "close");
            assertNull(PopStar.privilege.getParent());
            assertEquals(PopStarProp.prop_normal, PopStar.prop.getPropType());
        }
        driver.frames(0.5f);
        assertEquals(ALL_BLUE, board());
        assertEquals(4, Game.setting.getDiamondAmount());
    }

    @Test
    public void backPausesTheGameAndKeepResumesIt() {
        driver.tap(Menu.button, "start");
        // Back is pressed during the level-one announcement, and pausing holds the fill, so 2.5 s
        // later there are still no stars.
        driver.back();
        assertSame(driver.stage().getRoot(), PopStar.pause.getParent());
        driver.frames(2.5f);
        assertEquals(0, stars());

        driver.tap(PopStar.pause, "keep");
        assertNull(PopStar.pause.getParent());
        driver.frames(2.2f);
        assertEquals(100, stars());
    }

    @Test
    public void reviveReplaysTheLevelFromItsStartingScore() {
        // The saved last score is what revive restores the level to.
        Game.setting.saveLastScore(1200);
        continueWith(LAST_PAIR, 2, 1500, 10);
        tapStar(0, 3);
        driver.frames(3f);
        assertSame(driver.stage().getRoot(), PopStar.over.getParent());

        driver.tap(PopStar.over, "keep");
        assertNull(PopStar.over.getParent());
        // Revive costs 5 of the 10 diamonds.
        assertEquals(5, Game.setting.getDiamondAmount());
        driver.frames(2.2f);
        assertEquals(2, level());
        assertEquals(1200, score());
        assertEquals(100, stars());
    }

    @Test
    public void gameOverWithoutDiamondsOpensPrivilegeAndCloseReturnsToTheMenu() {
        // With no diamonds, the keep button on game over opens the privilege dialog on top, and
        // game over stays attached.
        continueWith(LAST_PAIR, 1, 0, 0);
        tapStar(0, 3);
        driver.frames(3f);
        driver.tap(PopStar.over, "keep");
        assertSame(driver.stage().getRoot(), PopStar.privilege.getParent());
        assertSame(driver.stage().getRoot(), PopStar.over.getParent());

        driver.tap(PopStar.privilege, "close");
        driver.tap(PopStar.over, "close");
        assertSame(Menu.screen, Game.screen.getScreen());
    }

    @Test
    public void privilegeClaimCreditsNineHundredDiamondsOnlyWhenPaid() {
        continueWith(ALL_BLUE, 1, 0, 0);
        // The add prop opens the privilege dialog. lingqu posts to the main thread, and idle
        // carries out the order there.
        driver.tap(PopStar.prop, "add");
        driver.tap(PopStar.privilege, "lingqu");
        driver.idle();
        assertEquals("Payment did not go through", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Game.setting.getDiamondAmount());

        PayAndroidLauncher.answerPaid = true;
        driver.tap(PopStar.prop, "add");
        driver.tap(PopStar.privilege, "lingqu");
        driver.idle();
        // When payment succeeds, the claim credits 900 diamonds, both in the setting and in the
        // prop bar.
        assertEquals(900, Game.setting.getDiamondAmount());
        assertEquals(900L, (long) GameDriver.<Long>get(PopStar.prop, "diamondAmount"));
    }
}
