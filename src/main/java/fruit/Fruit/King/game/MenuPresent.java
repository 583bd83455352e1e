/*
 * Full-screen offer dialog showing a shadow, a background panel, a diamond icon with fixed amount
 * and price labels, and two buttons. Clicking close detaches the group. Clicking lingqu posts a
 * message to an Android Handler bound to the main looper of the AndroidLauncher instance, and that
 * handler calls order(6) there. libGDX delivers clicks on its rendering thread, so the Handler
 * moves the call onto the Android main thread.
 */
package fruit.Fruit.King.game;

import android.os.Handler;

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

import fruit.Fruit.King.AndroidLauncher;
import fruit.Fruit.King.Game;

public class MenuPresent extends Group
{
	
	private Button close;
	private Button lingqu;
	
	private ClickListener listener;
	
	private BitmapFont black_font;
	private BitmapFont blue_font;
	
	private String text_1="";
	
	private Texture dialog_title_present;
	private Texture diamond;
	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_bg;

	
	
	public MenuPresent()
	{
		setBounds(0, 0, Game.width, Game.height);
		black_font=Game.assets.black_font;
		blue_font=Game.assets.blue_font;
		
		shadow=Game.assets.dialog_shadow;
		dialog_bg=Game.assets.gift_bg;
		diamond=Game.assets.prop_diamond;
		
		initButton();
	}
	
	private void initButton()
	{
		// Both buttons share this listener, and the source is matched by reference against the two
		// button fields.
		listener=new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				Actor actor=event.getListenerActor();
				
				if(actor == close)
				{
			    	remove();
			    }else
			    	if(actor == lingqu)
			    	{
			    		
			    		// Only a message is sent here; order(6) runs later from handleMessage, on
			    		// the looper's thread.
			    		handler.obtainMessage().sendToTarget();
			    	
			    	}
				
			}
		};
		
		TextureRegionDrawable closeDrawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close=new Button(closeDrawable,closeDrawable);
		close.setBounds(380, 520, 48, 48);
		close.addListener(listener);
		addActor(close);
		
		TextureRegionDrawable lingquDrawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu=new Button(lingquDrawable,lingquDrawable);
		lingqu.setBounds(110, 240, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);
	}
	
	
	
	
	
	
	public void draw(Batch batch, float parentAlpha)
	{
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(dialog_bg, 50, 200, 380, 400);
		batch.draw(diamond, 270, 440, 48, 48);
		// setScale persists on the font data, so each text block sets its scale before drawing.
		blue_font.getData().setScale(1.2f);
		blue_font.draw(batch, "110", 210, 470);
		blue_font.draw(batch, "$0.99", 230, 400);
		black_font.getData().setScale(1f);
		black_font.draw(batch, "just", 170, 400);
		black_font.draw(batch, "", 270, 420);
		black_font.getData().setScale(0.5f);
		black_font.draw(batch,text_1,110,325,280, Align.left, true);
		
		// Children are drawn after the panel, so both buttons appear on top of it.
		super.draw(batch, parentAlpha);
	}
	
	
	
	/**
	 * Built in a field initializer, so AndroidLauncher.getInstance() must already return a
	 * launcher when MenuPresent is constructed.
	 */
	public Handler handler = new Handler(AndroidLauncher.getInstance().getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            AndroidLauncher.getInstance().order(6);
        }
    };
	

	
}
