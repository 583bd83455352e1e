/*
 * Actor that stretches the bg_popstar texture over the whole screen every frame, ignoring its own
 * position and parentAlpha.
 */
package fruit.Fruit.King.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import fruit.Fruit.King.Game;

public class PopStarBg extends Actor
{
	private Texture bg_popstar;
	
	public PopStarBg()
	{
		setBounds(0, 0, Game.width, Game.height);
		bg_popstar = Game.assets.bg_popstar;
	}
	
	public void draw(Batch batch, float parentAlpha)
	{
		batch.draw(bg_popstar, 0, 0, Game.width, Game.height);
	}
}
