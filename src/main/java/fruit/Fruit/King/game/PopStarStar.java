/*
 * A single grid block actor 48 px square whose position is its grid cell times 48, for example
 * gridX 3 gives x 144. It stays hidden until rebirth() gives it a random colour and cell. draw
 * picks a plain or heart texture by colour code, with blue as the fallback. showScore adds a small
 * score label to the block's parent and flies it toward the score display, then removes it.
 */
package fruit.Fruit.King.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import fruit.Fruit.King.Game;

/**
 * 游戏数据实体类
 */
public class PopStarStar extends Actor{

	/**
	 * Colour codes 0 to 4; rebirth draws from MathUtils.random(0, 4), which is inclusive, so all
	 * five can appear.
	 */
	public final static int color_blue = 0;
	public final static int color_green = 1;
	public final static int color_purple = 2;
	public final static int color_red = 3;
	public final static int color_yellow = 4;


	// Game Block
	private int color = color_blue;// color data
	private int gridX = 0;
	private int gridY = 0;
	private boolean showHeart = false;
	
	private Score score = new Score();

	private static Texture getTexture(PopStarStar s) {
		Texture texture;
		switch (s.getStarColor()) {
		case PopStarStar.color_blue:
			texture = Game.assets.star_blue;
			break;
		case PopStarStar.color_yellow:
			texture = Game.assets.star_yellow;
			break;
		case PopStarStar.color_red:
			texture = Game.assets.star_red;
			break;
		case PopStarStar.color_purple:
			texture = Game.assets.star_purple;
			break;
		case PopStarStar.color_green:
			texture = Game.assets.star_green;
			break;
		default:
			texture = Game.assets.star_blue;
		}
		return texture;
	}
	
	private static Texture getHeartTexture(PopStarStar s) {
		Texture texture;
		switch (s.getStarColor()) {
		case PopStarStar.color_blue:
			texture = Game.assets.star_blue_heart;
			break;
		case PopStarStar.color_yellow:
			texture = Game.assets.star_yellow_heart;
			break;
		case PopStarStar.color_red:
			texture = Game.assets.star_red_heart;
			break;
		case PopStarStar.color_purple:
			texture = Game.assets.star_purple_heart;
			break;
		case PopStarStar.color_green:
			texture = Game.assets.star_green_heart;
			break;
		default:
			texture = Game.assets.star_blue_heart;
		}
		return texture;
	}

	public PopStarStar() {
		setSize(48, 48);
		// Hidden until rebirth, so unused blocks draw nothing.
		setVisible(false);
	}

	/**
	 * get block color
	 **/
	public int getStarColor() {
		return color;
	}

	/**
	 * set block color
	 **/
	public void setStarColor(int color) {
		this.color = color;
	}

	/**
	 * get block gridX
	 **/
	public int getGridX() {
		return gridX;
	}

	/**
	 * get block gridY
	 **/
	public int getGridY() {
		return gridY;
	}

	/**
	 * set block gridX
	 **/
	public void setGridX(int gridX) {
		this.gridX = gridX;
	}

	/**
	 * set block gridY
	 **/
	public void setGridY(int gridY) {
		this.gridY = gridY;
	}
	
	/**
	 * show Heart
	 */
	public void showHeart() {
		// The heart look stays on until rebirth() clears it.
		showHeart = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(showHeart){
			batch.draw(PopStarStar.getHeartTexture(this), getX(), getY(), getWidth(), getHeight());
		}else{
			batch.draw(PopStarStar.getTexture(this), getX(), getY(), getWidth(), getHeight());
		}
			
	}
	
	/**
	 * 开始移动时数字动画
	 * @param number
	 */
	public void showScore(int number) {
		score.clearActions();
		score.setPosition(getX(), getY());
		// Label value is number*10-5, for example 3 gives "25". It flies to (120, 607), just under
		// the total score text, in 0.5s.
		score.setScore((number * 10 - 5) + "");
		MoveToAction act_moveto = Actions.moveTo(120, 607, 0.5f);
		Action remove = Actions.run(new Runnable() {
			@Override
			public void run() {
				score.remove();
			}
		});
		score.addAction(Actions.sequence(act_moveto, remove));
		
		getParent().addActor(score);
	}
	

	/**
	 * 复位当前方格
	 **/
	public void reset() {
		// Stops any running move and snaps the block back to its own grid cell.
		clearActions();
		setBounds(gridX * 48, gridY * 48, 48, 48);
	}

	/**
	 * Rebirth new Star
	 **/
	public void rebirth(int gridX, int gridY) {
		clearActions();
		this.color = MathUtils.random(0, 4);
		this.gridX = gridX;
		this.gridY = gridY;
		setPosition(this.gridX * 48, this.gridY * 48);
		setSize(48, 48);
		showHeart = false;
		setVisible(true);//显示出现
	}

	private class Score extends Actor {

		private String score;
		private BitmapFont white_font;

		public Score() {
			white_font = Game.assets.white_font;
			setSize(0, 0);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {

			white_font.getData().setScale(1.4f);
			white_font.draw(batch, score, 24 + getX(), 24 + getY());

		}

		public void setScore(String score) {
			this.score = score;
		}
	}

}
