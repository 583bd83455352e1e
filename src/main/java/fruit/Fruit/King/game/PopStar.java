/*
 * Single game screen that owns the play actors and exposes them through static fields. showScreen
 * lazily builds the one instance, switches Game.screen to it, and calls start. start resets score,
 * star grid and props, then either begins fresh or restores saved data depending on the mode.
 * pause persists score and grid, and the back key toggles the pause overlay.
 */
package fruit.Fruit.King.game;

import fruit.Fruit.King.Game;
import fruit.Fruit.King.GameScreen;

public class PopStar extends GameScreen.MultiScreen
{
	public static int Mode_NewGame = 0;
	public static int Mode_CtnuGame = 1;
	
	public static PopStarBg bg;
	public static PopStarFirework firework;
	public static PopStarWorld starWorld;
	public static PopStarScore score;
	public static PopStarProp prop;
	public static PopStarPause pause;
	public static PopStarOver over;
	public static PopStarPrivilege privilege;
	
	private static PopStar screen;
	
	public static void showScreen(int startMode)
	{
		if(screen == null)
			screen = new PopStar();
		Game.screen.setScreen(screen);
		screen.start(startMode);
	}
	
	public static void exit()
	{
		// Dropping the instance makes the next showScreen build new actors and overwrite every
		// static field.
		screen = null;
	}
	
	/**
	 * pause, over and privilege are created here but not added. They join the stage on demand.
	 */
	private PopStar()
	{
		bg = new PopStarBg();
		firework = new PopStarFirework();
		starWorld = new PopStarWorld();
		prop = new PopStarProp();
		score = new PopStarScore();
		pause = new PopStarPause();
		over = new PopStarOver();
		privilege = new PopStarPrivilege();
		
		addActor(bg);
		addActor(firework);
		addActor(starWorld);
		addActor(prop);
		addActor(score);
	}
	
	public void start(int startMode)
	{
		score.reset();
		starWorld.reset();
		prop.reset();
		if(startMode == Mode_NewGame)
		{
			Game.setting.saveLevel(0);
			score.start();
		}
		else if(startMode == Mode_CtnuGame)
		{
			// In continue mode, a saved level of 0 starts fresh. If a stored grid is alive, both
			// grid and score are restored. Otherwise only the score is restored and score.start
			// runs.
			if(Game.setting.getSaveLevel() == 0)
				score.start();
			else if(Game.setting.starGridAlive())
			{
				starWorld.loadSaveData();
				score.loadSaveData();
			}
			else
			{
				score.loadSaveData();
				score.start();
			}
		}
	}
	
	public void pause()
	{
		score.saveData();
		starWorld.saveData();
	}
	
	public void onBackPressed()
	{
		// The first press adds the pause overlay and the next press removes it.
		if(pause.getParent() == null)
			addActor(pause);
		else
			pause.remove();
	}
}
