/*
 * A full-screen modal dialog that sits over the game. The constructor takes its font and textures
 * from Game.assets, and initButton adds three children: a close button, a lingqu button and a
 * pulsing zengsong icon. draw paints the shadow, the panel, the title, two diamond icons and the
 * fixed labels, then lets the children draw on top. Both buttons share one ClickListener, and
 * either one removes the dialog from its parent. The lingqu button also posts an empty message to
 * a Handler on the main looper, and that Handler calls AndroidLauncher's order(7). Removing the
 * dialog only detaches the group, so the same instance can be shown again later.
 */
package fruit.Fruit.King.game;

import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import fruit.Fruit.King.AndroidLauncher;
import fruit.Fruit.King.Game;

public class PopStarPrivilege extends Group {

	/**
	 * This is not created here: it is the instance held in Game.assets, so the scale changes made
	 * in draw stay on it after the dialog has drawn.
	 */
	private BitmapFont black_font;

	/**
	 * Both buttons are kept as fields so the shared listener can tell them apart by reference.
	 */
	private Button close;
	private Button lingqu;

	private ClickListener listener; // 按钮点击事件

	private Texture shadow; // 阴影
	private Texture dialog_bg; // 对话框背景图
	private Texture title_bg; // 标题背景
	private Texture title_privilege; // 标题特权
	private Texture zengsong;
	private Texture diamond;

	private String text_1 = "";// 内容
	
	/**
	 * Bound to the main looper, so order(7) runs on the Android UI thread rather than the render
	 * thread that delivers clicks.
	 */
	public Handler handler = new Handler(AndroidLauncher.getInstance().getMainLooper()){
		// Every message does the same thing, because what, arg and obj are never read.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AndroidLauncher.getInstance().order(7);
		};
	};

	/**
	 * Field initializers run before this body, so the handler is built from
	 * AndroidLauncher.getInstance() first, and that instance must already exist.
	 */
	public PopStarPrivilege() {
		super();
		// Covers the whole 480x800 screen, so touches outside the buttons hit this group instead
		// of actors underneath.
		setBounds(0, 0, Game.width, Game.height);
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title_privilege = Game.assets.dialog_title_privilege;
		zengsong = Game.assets.dialog_zengsong;
		diamond = Game.assets.prop_diamond;
		initButton();
	}

	/**
	 * 初始化按钮
	 **/
	private void initButton() {
		// 按钮点击事件
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// One listener serves both buttons, told apart by the actor it is attached to.
				Actor target = event.getListenerActor();
				if (target == close) {// 关闭

					remove();
				} else if (target == lingqu) {// 领取
				
					// The dialog closes before the message is posted.
					remove();
					handler.obtainMessage().sendToTarget();
				
				}
			}

		};

		// The same drawable is used for the up and down states, so neither button shows a pressed
		// look.
		TextureRegionDrawable closeDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(closeDrawable, closeDrawable);
		// The coordinates are in stage units. The panel drawn in draw spans x 50 to 430 and y 200
		// to 600, and this 48-px button sits at its top right, reaching up into the title band.
		close.setBounds(330, 570, 48, 48);
		close.addListener(listener);
		addActor(close);
		TextureRegionDrawable lingquDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(lingquDrawable, lingquDrawable);
		// The button is centred across the 480-wide screen: 110 + 260 / 2 = 240.
		lingqu.setBounds(110, 215, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);

		// The local name hides the texture field of the same name, which is why draw below reaches
		// the texture through PopStarPrivilege.this.zengsong.
		Actor zengsong = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// The texture is drawn at the actor's current size, so the sizeTo actions scale
				// the image.
				batch.draw(PopStarPrivilege.this.zengsong, getX(), getY(), getWidth(), getHeight());
			}
		};
		zengsong.setBounds(100, 365, 146, 146);
		// Shrinks from 146 to 100 and back, one second each way, moving 23 px so the centre stays
		// at (173, 438).
		Action shrink = Actions.parallel(Actions.sizeTo(100, 100, 1), Actions.moveTo(123, 388, 1));
		Action grow = Actions.parallel(Actions.sizeTo(146, 146, 1), Actions.moveTo(100, 365, 1));
		// The forever loop is never cleared. It only advances while the dialog is on a stage,
		// because actors that have been removed are not acted.
		zengsong.addAction(Actions.forever(Actions.sequence(shrink, grow)));
		addActor(zengsong);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

			batch.draw(shadow, 0, 0, Game.width, Game.height);// 阴影
			batch.draw(dialog_bg, 50, 200, 380, 400);// 背景图
			batch.draw(title_bg, 17, 510, 446, 130);// 标题背景
			batch.draw(title_privilege, 153, 575, 174, 54);// 标题特权
			// Each diamond icon ends just before its number: 250 + 48 = 298 comes before "500" at
			// 300, and 274 + 48 = 322 comes before "400" at 324.
			batch.draw(diamond, 250, 430, 48, 48);
			batch.draw(diamond, 274, 380, 48, 48);

			// black_font is shared, so its scale is set before each use.
			black_font.getData().setScale(1f);
			black_font.draw(batch, "Buy", 250, 520);
			black_font.draw(batch, "500", 300, 470);
			black_font.draw(batch, "400", 324, 420);
			
			// 说明
			black_font.getData().setScale(0.4f);
			// The text wraps at a width of 240, so it stays between x 130 and 370, inside the
			// panel.
			black_font.draw(batch, text_1, 130, 335, 240, Align.left, true);

			// Children draw last, so the buttons and pulsing icon sit on top of the background.
			super.draw(batch, parentAlpha);
		
	}


}
