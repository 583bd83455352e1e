/*
 * Serves as the libGDX application listener and keeps the game-wide objects in static fields that
 * other code shares. create builds the screen, sound player, settings and assets, loads every
 * asset, shows the menu and then notifies the optional load listener. render, pause, resume and
 * resize forward to the screen, and dispose nulls the statics and calls exit on Menu and PopStar.
 */
package fruit.Fruit.King;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

import fruit.Fruit.King.game.Menu;
import fruit.Fruit.King.game.PopStar;

/**
 * start up app
 */
public class Game extends Gdx implements ApplicationListener {

	public static final int width = 480, height = 800;
	public static GameScreen screen;
	public static GameAssets assets;
	public static GameSetting setting;
	public static GamePlayer player;
	public static void onBackPressed() {
		if(Game.exist(screen)) {
			screen.onBackPressed();
		}
	}
	/**
	 * is exist (not null)
	 */
	public static boolean exist(Object object) {
		return object != null;
	}
	
	@Override
	public void create() {
		// Assets are loaded before Menu.showScreen, so they exist by the time the menu screen
		// appears.
		screen = GameScreen.create();
		player = GamePlayer.create();
		setting = GameSetting.create();
		assets = GameAssets.create();	
		assets.loadAssets();
		Menu.showScreen();
		if(gameLoadListener != null){
			gameLoadListener.loadFinish();
		}
	}

	@Override
	public void render() {
		screen.render();
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		System.out.println("----resume---");
		screen.resume();
	}

	@Override
	public void resize(int width, int height) {
		screen.resize(width, height);
	}

	/**
	 * when your gameover,call this
	 */
	@Override
	public void dispose() {
		
		screen = null;
		player = null;
		setting = null;
		assets = null;
		Menu.exit();
		PopStar.exit();
	}
	GameLoadListener gameLoadListener;
	public interface GameLoadListener{
		void loadFinish();
	}
	public GameLoadListener getGameLoadListener() {
		return gameLoadListener;
	}
	public void setGameLoadListener(GameLoadListener gameLoadListener) {
		this.gameLoadListener = gameLoadListener;
	}
	

}
