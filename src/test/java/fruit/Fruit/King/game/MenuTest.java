package fruit.Fruit.King.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.SnapshotArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fruit.Fruit.King.Game;
import fruit.Fruit.King.GameDriver;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private GameDriver driver;

    @Before
    public void start() {
        driver = new GameDriver();
    }

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void startShowsTheMenuWithMusicAndFireworks() {
        assertSame(Menu.screen, Game.screen.getScreen());
        assertSame(driver.stage(), Menu.button.getStage());
        assertEquals(8, Menu.button.getChildren().size);
        assertTrue(Game.assets.music_bgm.isPlaying());
        driver.frames(1f);
        SnapshotArray<?> fireworks = GameDriver.get(Menu.firework, "particleChildren");
        assertTrue(fireworks.size > 0);
    }
}
