/*
 * Shows a full-screen help overlay made of a dimming shadow, a dialog panel with two pictures,
 * three prop icons with wrapped explanatory text, and a close button. The constructor caches the
 * textures and the font from Game.assets and then builds the button. draw repaints everything at
 * fixed screen coordinates on every frame. The only interaction is the close click, which detaches
 * the whole group from its parent.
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
import com.badlogic.gdx.utils.Align;

import fruit.Fruit.King.Game;

public class MenuHelp extends Group
{
	
	private Button close;
	
	private ClickListener listener;
	
	/**
	 * In draw, strings 1–3 use scale 0.6 and strings 4–7 use scale 0.5; text_7 is printed once
	 * under each of the three prop lines.
	 */
	private String text_1= "Play: touch same color star in order to eliminate them, gain the goal score to pass it";
	private String text_2= "More stars eliminated, more scores you will gain";
	private String text_3= "Props";
	
	private String text_4= "Bomb: eliminate 9 stars around the chosen star";
	private String text_5= "Brush: change the color of the chosen star";
	private String text_6= "Rotate: all color of the stars will be changed";
	private String text_7= "(spend 5 diamonds each time)";
	private String text_8= "";
	private String text_9= "";
	
	private Texture shadow;
	private Texture help_bg;
	private BitmapFont black_font;
	private Texture title_bg;
	private Texture title_help;
	private Texture help_1;
	private Texture help_2;
	private Texture paint;
	private Texture bomb;
	private Texture rainbow;
	
	
	
	public MenuHelp()
	{
		// Spans the whole screen, matching the shadow that draw stretches over Game.width by
		// Game.height.
		setBounds(0, 0, Game.width, Game.height);
		shadow=Game.assets.dialog_shadow;
		help_bg=Game.assets.dialog_bg3;
		black_font=Game.assets.black_font;
		title_bg=Game.assets.dialog_title_bg;
		title_help=Game.assets.dialog_title_help;
		help_1=Game.assets.dialog_help_1;
		help_2=Game.assets.dialog_help_2;
		
		
		paint=Game.assets.prop_paint;
		bomb=Game.assets.prop_bomb;
		rainbow=Game.assets.prop_rainbow;
		
		initButton();
	}
	
	private void initButton()
	{
		// One listener serves the button and identifies its source by reference through
		// getListenerActor, so any new button needs its own branch here.
		listener=new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				Actor actor=event.getListenerActor();
				
				if(actor == close)
				{
					// remove() detaches this group rather than the button, so the whole overlay
					// closes; the same instance can be shown again by adding it back.
					remove();
				}
			}
		};
		
		TextureRegionDrawable closeDrawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close=new Button(closeDrawable,closeDrawable);
		// Placed at y 690, inside the title strip drawn from y 630 with height 130.
		close.setBounds(320, 690, 48, 48);
		close.addListener(listener);
		addActor(close);
	}
	
	
	public void draw(Batch batch, float parentAlpha)
	{
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(help_bg, 20, 100, 440, 600);
		batch.draw(title_bg, 17, 630, 446, 130);
		batch.draw(title_help, 185, 692, 110, 54);
		
		batch.draw(help_1, 160, 480, 160, 100);
		batch.draw(help_2, 160, 345, 160, 100);
	    
		batch.draw(bomb, 50, 295, 48, 48);
		batch.draw(paint, 50, 235, 48, 48);
		batch.draw(rainbow, 50, 175, 48, 48);
	    
		// The scale lives in the font's data and persists between calls, so it is set before each
		// block of text; the last value set stays on the font after drawing.
		black_font.getData().setScale(0.6f);
	    // Wraps within 380 pixels starting at x 50, with y giving the top of the text block.
	    black_font.draw(batch,text_1,50,630,380, Align.left, true);
	    black_font.draw(batch,text_2,50,475,380, Align.left, true);
	    
	    black_font.draw(batch,text_3,50,375,100, Align.left, true);
	    
	    black_font.getData().setScale(0.5f);
	    black_font.draw(batch,text_4,110,340,360, Align.left, true);
	    black_font.draw(batch,text_7,110,320,360, Align.left, true);
	    
	    black_font.draw(batch,text_5,110,280,360, Align.left, true);
	    black_font.draw(batch,text_7,110,260,360, Align.left, true);
	    
	    black_font.draw(batch,text_6,110,220,360, Align.left, true);
	    black_font.draw(batch,text_7,110,200,360, Align.left, true);
	    
	    black_font.getData().setScale(0.6f);
	    black_font.draw(batch,text_8,50,165,360, Align.left, true);
	    black_font.draw(batch,text_9,50,140,360, Align.left, true);
		
		// Children are drawn last, so the close button appears above the panel and text.
		super.draw(batch, parentAlpha);
	}

	
	
}
