/*
 * Robolectric tests of the main menu, each starting from a new AndroidLauncher through the
 * GameDriver rule. They tap Menu's buttons by field name and check what the player would see. They
 * cover dialogs being added to or removed from the stage root, the music state and its saved
 * setting across a restart, and diamonds being credited only when PayAndroidLauncher.answerPaid is
 * true. They also check that back closes an open dialog before it finishes the activity. Toasts
 * and log lines are read through Robolectric's shadows.
 */
package fruit.Fruit.King.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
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
public class MenuTest {
    @Rule
    public final GameDriver driver = new GameDriver();

    /**
     * This is the count the shop dialog shows, as opposed to the amount saved in Game.setting.
     */
    private long shopShows() {
        return GameDriver.<Long>get(Menu.shop, "diamondAmount");
    }

    @Test
    public void startShowsTheMenuWithMusicAndFireworks() {
        assertSame(Menu.screen, Game.screen.getScreen());
        assertSame(driver.stage(), Menu.button.getStage());
        // The test checks only that there are 8 children, not what they are.
        assertEquals(8, Menu.button.getChildren().size);
        assertTrue(Game.assets.music_bgm.isPlaying());
        // Fireworks need time to appear, so a second of frames runs first.
        driver.frames(1f);
        SnapshotArray<?> fireworks = GameDriver.get(Menu.firework, "particleChildren");
        assertTrue(fireworks.size > 0);
    }

    @Test
    public void helpOpensAndCloses() {
        driver.tap(Menu.button, "help");
        assertSame(driver.stage().getRoot(), Menu.help.getParent());
        driver.tap(Menu.help, "close");
        assertNull(Menu.help.getParent());
    }

    @Test
    public void soundOffStopsTheMusicAndIsRememberedAtTheNextStart() {
        driver.tap(Menu.button, "sound");
        assertFalse(Game.assets.music_bgm.isPlaying());
        assertFalse(Game.setting.isPlayerEnabled());

        driver.restart();
        assertFalse(Game.assets.music_bgm.isPlaying());
        assertFalse(GameDriver.<Button>get(Menu.button, "sound").isChecked());

        driver.tap(Menu.button, "sound");
        assertTrue(Game.assets.music_bgm.isPlaying());
        assertTrue(Game.setting.isPlayerEnabled());
    }

    @Test
    public void shopOrdersLeaveDiamondsUnpaidAndCreditThemPaid() {
        driver.tap(Menu.button, "shop");
        assertSame(driver.stage().getRoot(), Menu.shop.getParent());
        // On a fresh start, both the dialog and the setting show 100 diamonds.
        assertEquals(100, shopShows());

        driver.tap(Menu.shop.findActor("item_0"));
        // The purchase answer is posted to the main thread; idle runs it and then draws one frame.
        driver.idle();
        assertEquals("Payment did not go through", ShadowToast.getTextOfLatestToast());
        assertEquals(100, Game.setting.getDiamondAmount());
        assertEquals(100, shopShows());

        PayAndroidLauncher.answerPaid = true;
        driver.tap(Menu.shop.findActor("item_1"));
        driver.idle();
        // item_1 adds 200 + 50 to the 100 already held.
        assertEquals(100 + 200 + 50, Game.setting.getDiamondAmount());
        assertEquals(350, shopShows());
    }

    @Test
    public void giftClaimsNothingUnpaidAndGoesForGoodOncePaid() {
        Actor present = GameDriver.get(Menu.button, "presentActor");
        driver.tap(present);
        assertSame(driver.stage().getRoot(), Menu.present.getParent());

        driver.tap(Menu.present, "lingqu");
        driver.idle();
        assertEquals("Payment did not go through", ShadowToast.getTextOfLatestToast());
        // Unpaid: no diamonds are added, and the present icon stays on the menu.
        assertEquals(100, Game.setting.getDiamondAmount());
        assertSame(Menu.button, present.getParent());

        PayAndroidLauncher.answerPaid = true;
        driver.tap(Menu.present, "lingqu");
        driver.idle();
        // Paid: 110 more diamonds, and both the icon and the dialog are gone.
        assertEquals(210, Game.setting.getDiamondAmount());
        assertNull(present.getParent());
        assertNull(Menu.present.getParent());

        driver.restart();
        // After a restart the icon is still off the menu, so the claim was saved.
        assertNull(GameDriver.<Actor>get(Menu.button, "presentActor").getParent());
    }

    @Test
    public void backClosesTheOpenDialogElseEndsTheActivity() {
        driver.tap(Menu.button, "shop");
        driver.back();
        assertNull(Menu.shop.getParent());
        assertFalse(driver.activity.isFinishing());

        // With no screen showing, back must still not end the activity. finally puts the menu back
        // even if back throws.
        Game.screen.setScreen(null);
        try {
            driver.back();
        } finally {
            Menu.showScreen();
        }
        driver.frame();
        assertFalse(driver.activity.isFinishing());

        // With no dialog open, back finishes the activity.
        driver.back();
        assertTrue(driver.activity.isFinishing());
    }

    @Test
    public void moreGamesAndLeaderboardReachTheStandIn() {
        driver.tap(Menu.button, "more");
        driver.tap(Menu.button, "cdkey");
        // Each of the two taps leaves one line under the PayAndroidLauncher tag, in the order of
        // the taps.
        assertEquals(2, ShadowLog.getLogsForTag("PayAndroidLauncher").size());
        assertEquals("show_more", ShadowLog.getLogsForTag("PayAndroidLauncher").get(0).msg);
        assertEquals("showLeaderboard", ShadowLog.getLogsForTag("PayAndroidLauncher").get(1).msg);
    }
}
