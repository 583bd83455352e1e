/*
 * Full-screen shop listing five diamond packs. Each pack has an amount from mai, a second number
 * from song, a price from money, and a price button. Clicks are dispatched by actor name: "close"
 * detaches the group, and "item_i" calls order(i + 1) on the AndroidLauncher instance. The
 * held-diamond count shown at the bottom is a cached copy of Game.setting, refreshed in the
 * constructor, in obtainDiamond, and whenever the group gets a parent.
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

import fruit.Fruit.King.AndroidLauncher;
import fruit.Fruit.King.Game;

public class MenuShop extends Group
{
	
	private long diamondAmount=0;
	private String text_1="";
	

	
	/**
	 * mai, song and money are indexed together by pack number 0 to 4, so they must keep the same
	 * length; the loops in initButton and draw assume five entries.
	 */
	public static int[] mai=new int[]{100,200,400,500,1000};
	public static int[] song=new int[]{10,50,200,400,1000};
	private double[] money=new double[]{0.99,1.99,3.99,4.99,9.99};

	private Button close;
	private ClickListener listener;
	
	private BitmapFont white_font;
	private BitmapFont black_font;
	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_bg;
	private Texture title_shop;
	private Texture diamond;
	private Texture zengsong;
	private Texture shop_item;

	
	public MenuShop()
	{
		setBounds(0, 0, Game.width, Game.height);
		diamondAmount=Game.setting.getDiamondAmount();
		
		white_font=Game.assets.white_font;
		black_font=Game.assets.black_font;
		shadow=Game.assets.dialog_shadow;
		dialog_bg=Game.assets.dialog_bg;
		diamond=Game.assets.prop_diamond;
		zengsong=Game.assets.dialog_zengsong;
		shop_item=Game.assets.dialog_shop_item;
		
		initButton();
	}
	
	private void initButton()
	{
		listener=new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				Actor actor=event.getListenerActor();
				// Every actor this listener is attached to receives a name in initButton, so
				// getName is not null here.
				String actName=actor.getName();
				
			    if(actName.equals("close"))
			    {		
			    	remove();	
			    }
			    // The item checks follow the close check without an else; because the names are
			    // distinct, at most one branch runs. For example, item_2 leads to order(3).
			    if(actName.equals("item_0"))
				{
					AndroidLauncher.getInstance().order(1);
					
				}else
					if(actName.equals("item_1"))
					{
						AndroidLauncher.getInstance().order(2);
					}else
						if(actName.equals("item_2"))
						{
							AndroidLauncher.getInstance().order(3);
						}else
							if(actName.equals("item_3"))
							{
								AndroidLauncher.getInstance().order(4);
							}else
								if(actName.equals("item_4"))
								{
									AndroidLauncher.getInstance().order(5);
								}
			}
		};
		
		TextureRegionDrawable closeDrawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close=new Button(closeDrawable,closeDrawable);
		close.setBounds(400, 630, 48, 48);
		close.setName("close");
		close.addListener(listener);
		addActor(close);
		
		TextureRegionDrawable moneyDrawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_shop_money));
		// Button i sits at y = 520 − 90·i, so item_0 is the top row at 520 and item_4 the bottom
		// row at 160.
		for(int i=0;i<5;i++)
		{
			Button item=new Button(moneyDrawable,moneyDrawable);
			item.setName("item_"+i);
			item.setBounds(305,520-i*90, 144, 72);
			item.addListener(listener);
			addActor(item);
		}
		
	}
	
	
	/**
	 * Reads the stored count instead of the cached field, so a change made elsewhere since the
	 * dialog opened is kept. For example, stored 30 plus amount 110 saves 140, which draw then
	 * shows.
	 */
	public void obtainDiamond(int amount)
	{
		diamondAmount=Game.setting.getDiamondAmount();
		diamondAmount+=amount;
		Game.setting.setDiamondAmount(diamondAmount);
	}

	public void draw(Batch batch, float parentAlpha)
	{
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(dialog_bg, 20, 100, 440, 600);
		for(int i=0;i<5;i++)
		{
			// Rows are drawn bottom-up at y = 160 + 90·i, so the row for i = 4 at 520 lines up
			// with button item_0. The labels below use 566 − 90·i to match the buttons.
			batch.draw(shop_item, 30, 160+90*i, 420, 76);
		    batch.draw(diamond, 50, 170+90*i, 48, 48);
		    batch.draw(zengsong, 180, 165+90*i, 60, 60);
		}
		// Children are drawn between the row art and the labels, so the numbers and prices sit on
		// top of the buttons.
		super.draw(batch, parentAlpha);
		
		white_font.getData().setScale(1f);
		black_font.getData().setScale(0.9f);
		for(int i=0;i<5;i++)
		{
			
			white_font.draw(batch, mai[i]+"", 107, 566-i*90);
			white_font.draw(batch, song[i]+"", 245, 566-i*90);
			
			black_font.draw(batch, "$"+money[i], 343,568-i*90);
			
			
			
		}
		
		black_font.getData().setScale(0.9f);
		black_font.draw(batch, "Hold", 125, 130);
		batch.draw(diamond, 206, 105, 48, 40);
		black_font.draw(batch, diamondAmount+"", 281, 130);
		
		black_font.draw(batch, text_1, 120, 105);
	}
	
	protected void setParent(Group parent)
	{
		super.setParent(parent);
		
		
		// Refreshes the count whenever the shop is added to a group, so reopening the same
		// instance shows the current amount; removal passes null and is skipped.
		if(parent!=null)
		{
		   diamondAmount=Game.setting.getDiamondAmount();
		}
	}
}
