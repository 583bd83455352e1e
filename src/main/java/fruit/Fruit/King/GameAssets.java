/*
 * Loads and holds every font, sound, music track and texture the game uses, as public fields that
 * other code reads directly. Game.create gets the single instance through the package-private
 * factory and calls loadAssets once. Because textures and fonts need the OpenGL context, loading
 * has to happen on the libGDX render thread after the application has started, which create
 * guarantees. loadAssets runs the group loaders in a fixed sequence; each one creates its objects
 * from internal asset paths and then applies linear filtering to every texture it made.
 */
package fruit.Fruit.King;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GameAssets {

	// bgm music
	public Music music_bgm;

	// 声音特效
	public Sound sound_beep;
	public Sound sound_clear;
	public Sound sound_coin;
	public Sound sound_coinsin;
	public Sound sound_combo_1;
	public Sound sound_combo_2;
	public Sound sound_combo_3;
	public Sound sound_fireworks_01;
	public Sound sound_fireworks_02;
	public Sound sound_fireworks_03;
	public Sound sound_landing;
	public Sound sound_nextgame;
	public Sound sound_pop;
	public Sound sound_propbomb;
	public Sound sound_proppaint;
	public Sound sound_proprainbow;
	public Sound sound_readygo;
	public Sound sound_select;

	// BitmapFont
	public BitmapFont blue_font;
	public BitmapFont white_font;
	public BitmapFont black_font;

	// menu
	public Texture bg_menu;
	public Texture bg_menu_new;
	public Texture bg_popstar;
	public Texture bg_menu_title;
	public Texture button_start;
	public Texture button_present;
	public Texture button_ctnu;
	public Texture button_shop;
	public Texture button_more;
	public Texture button_sound_on;
	public Texture button_sound_off;
	public Texture button_help;
	public Texture button_cdkey;

	// star
	public Texture star_blue;
	public Texture star_blue_heart;
	public Texture star_green;
	public Texture star_green_heart;
	public Texture star_purple;
	public Texture star_purple_heart;
	public Texture star_red;
	public Texture star_red_heart;
	public Texture star_yellow;
	public Texture star_yellow_heart;

	// prompt
	public Texture prompt_zhan;
	public Texture prompt_niub;
	public Texture prompt_diaozhatian;
	public Texture prompt_level_clear;

	// prop
	public Texture prop_add;
	public Texture prop_bomb;
	public Texture prop_diamond;
	public Texture prop_diamond_bg;
	public Texture prop_pause;
	public Texture prop_paint;
	public Texture prop_rainbow;
	public Texture prop_paint_bg;
	public Texture prop_paint_arrow;
	public Texture prop_paint_back;

	// dialog
	public Texture dialog_bg;
	public Texture dialog_text_bg;
	public Texture dialog_title_bg;
	public Texture dialog_close;
	public Texture dialog_shadow;
	public Texture dialog_lingqu;
	public Texture dialog_zengsong;
	public Texture dialog_title_cdkey;
	public Texture dialog_title_help;
	public Texture dialog_title_lottery;
	public Texture dialog_title_pause;
	public Texture dialog_title_present;
	public Texture dialog_title_privilege;
	public Texture dialog_title_shop;

	// menu dialog
	public Texture dialog_bg2;
	/**
	 * dialog_bg2 and dialog_bg3 are filled by Dialog(); MenuDialog() loads only the help and shop
	 * textures of this group.
	 */
	public Texture dialog_bg3;
	public Texture dialog_help_1;
	public Texture dialog_help_2;
	public Texture dialog_shop_item;
	public Texture dialog_shop_money;

	// game dialog
	public Texture dialog_bg_pause;
	/**
	 * These game-dialog textures are also filled by Dialog(), which has no separate loader for
	 * them.
	 */
	public Texture dialog_bg_over;
	public Texture dialog_pause_back;
	public Texture dialog_pause_keep;
	public Texture dialog_pause_keep_circle;
	public Texture dialog_over_title;
	public Texture dialog_over_keep;

	// gift
	public Texture gift_bg;

	/**
	 * A package-private factory paired with a private constructor means instances come only from
	 * code in this package; the constructor loads nothing, so every field is null until loadAssets
	 * runs.
	 */
	static GameAssets create() {
		return new GameAssets();
	}

	private GameAssets() {

	}

	/**
	 * No loader reads another loader's fields, so their order here does not change the result, but
	 * all of them must finish before any screen reads a field. Calling this again creates new
	 * objects and replaces the old references.
	 */
	public void loadAssets() {
		White_font();
		Black_font();
		Blue_font();
		Audio();
		Menu();
		Star();
		Prompt();
		Button();
		Prop();
		Dialog();
		MenuDialog();
	}

	/**
	 * Builds the font from its .fnt layout and its page image with flip set to false, so glyphs
	 * are laid out for libGDX's y-up coordinates; the page texture is then filtered like the other
	 * textures so scaled text stays smooth.
	 */
	private void White_font() {
		white_font = new BitmapFont(Gdx.files.internal("font/white_font.fnt"),
				Gdx.files.internal("font/white_font.png"), false);
		setFilter(white_font.getRegion().getTexture());
	}

	/**
	 * Same steps as White_font, using the black font files.
	 */
	private void Black_font() {
		black_font = new BitmapFont(Gdx.files.internal("font/black_font.fnt"),
				Gdx.files.internal("font/black_font.png"), false);
		setFilter(black_font.getRegion().getTexture());
	}

	private void Blue_font() {
		blue_font = new BitmapFont(Gdx.files.internal("font/blue_font.fnt"),
				Gdx.files.internal("font/blue_font.png"), false);
		setFilter(blue_font.getRegion().getTexture());
	}

	private void Audio() {
		// Music streams from the file instead of being decoded into memory, which suits the one
		// long background track; GamePlayer sets looping and volume when it starts the track.
		music_bgm = Gdx.audio.newMusic(Gdx.files.internal("music/bg.mp3"));

		// Each effect is a fully decoded Sound, so short clips start without delay and can
		// overlap; GamePlayer.playSound picks the volume for each play.
		sound_beep = Gdx.audio.newSound(Gdx.files.internal("music/beep.ogg"));
		sound_clear = Gdx.audio.newSound(Gdx.files.internal("music/clear.ogg"));
		sound_coin = Gdx.audio.newSound(Gdx.files.internal("music/coin.ogg"));
		sound_coinsin = Gdx.audio.newSound(Gdx.files.internal("music/coinsin.ogg"));
		sound_combo_1 = Gdx.audio.newSound(Gdx.files.internal("music/combo_1.ogg"));
		sound_combo_2 = Gdx.audio.newSound(Gdx.files.internal("music/combo_2.ogg"));
		sound_combo_3 = Gdx.audio.newSound(Gdx.files.internal("music/combo_3.ogg"));
		sound_fireworks_01 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_01.ogg"));
		sound_fireworks_02 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_02.ogg"));
		sound_fireworks_03 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_03.ogg"));
		sound_landing = Gdx.audio.newSound(Gdx.files.internal("music/landing.ogg"));
		sound_nextgame = Gdx.audio.newSound(Gdx.files.internal("music/nextgame.ogg"));
		sound_pop = Gdx.audio.newSound(Gdx.files.internal("music/pop.ogg"));
		sound_propbomb = Gdx.audio.newSound(Gdx.files.internal("music/propbomb.ogg"));
		sound_proppaint = Gdx.audio.newSound(Gdx.files.internal("music/proppaint.ogg"));
		sound_proprainbow = Gdx.audio.newSound(Gdx.files.internal("music/proprainbow.ogg"));
		sound_readygo = Gdx.audio.newSound(Gdx.files.internal("music/readygo.ogg"));
		sound_select = Gdx.audio.newSound(Gdx.files.internal("music/select.ogg"));
	}

	private void Menu() {
		// The String constructor resolves paths as internal assets, the same location
		// Gdx.files.internal uses for fonts and audio; a missing file throws at load time and
		// stops the rest of loadAssets.
		bg_menu = new Texture("image/bg_menu.jpg");
		bg_popstar = new Texture("image/bg_popstar.jpg");
		bg_menu_title = new Texture("image/bg_menu_title.png");
		bg_menu_new = new Texture("image/bg_menu_new.png");
		setFilter(bg_menu);
		setFilter(bg_popstar);
		setFilter(bg_menu_title);
		setFilter(bg_menu_new);
	}

	/**
	 * Each of the five colours has a plain and a heart variant; all ten are created first and then
	 * filtered.
	 */
	private void Star() {
		star_blue = new Texture("image/star_blue.png");
		star_blue_heart = new Texture("image/star_blue_heart.png");
		star_green = new Texture("image/star_green.png");
		star_green_heart = new Texture("image/star_green_heart.png");
		star_purple = new Texture("image/star_purple.png");
		star_purple_heart = new Texture("image/star_purple_heart.png");
		star_red = new Texture("image/star_red.png");
		star_red_heart = new Texture("image/star_red_heart.png");
		star_yellow = new Texture("image/star_yellow.png");
		star_yellow_heart = new Texture("image/star_yellow_heart.png");
		setFilter(star_blue);
		setFilter(star_blue_heart);
		setFilter(star_green);
		setFilter(star_green_heart);
		setFilter(star_purple);
		setFilter(star_purple_heart);
		setFilter(star_red);
		setFilter(star_red_heart);
		setFilter(star_yellow);
		setFilter(star_yellow_heart);
	}

	private void Prompt() {
		prompt_zhan = new Texture("image/prompt_zhan.png");
		prompt_niub = new Texture("image/prompt_niub.png");
		prompt_diaozhatian = new Texture("image/prompt_diaozhatian.png");
		prompt_level_clear = new Texture("image/prompt_level_clear.png");
		setFilter(prompt_zhan);
		setFilter(prompt_niub);
		setFilter(prompt_diaozhatian);
		setFilter(prompt_level_clear);
	}

	/**
	 * button_present is loaded here with the other buttons although it is declared in the menu
	 * field group; both sound-toggle images are loaded up front, so switching between them needs
	 * no load.
	 */
	private void Button() {
		button_start = new Texture("image/button_start.png");
		button_ctnu = new Texture("image/button_ctnu.png");
		button_shop = new Texture("image/button_shop.png");
		button_more = new Texture("image/button_more.png");
		button_sound_on = new Texture("image/button_sound_on.png");
		button_sound_off = new Texture("image/button_sound_off.png");
		button_help = new Texture("image/button_help.png");
		button_cdkey = new Texture("image/button_cdkey.png");
		button_present = new Texture("image/button_present.png");
		setFilter(button_start);
		setFilter(button_ctnu);
		setFilter(button_shop);
		setFilter(button_more);
		setFilter(button_sound_on);
		setFilter(button_sound_off);
		setFilter(button_help);
		setFilter(button_cdkey);
		setFilter(button_present);
	}

	private void Prop() {
		prop_diamond = new Texture("image/prop_diamond.png");
		prop_diamond_bg = new Texture("image/prop_diamond_bg.png");
		prop_add = new Texture("image/prop_add.png");
		prop_pause = new Texture("image/prop_pause.png");
		prop_bomb = new Texture("image/prop_bomb.png");
		prop_paint = new Texture("image/prop_paint.png");
		prop_rainbow = new Texture("image/prop_rainbow.png");
		prop_paint_bg = new Texture("image/prop_paint_bg.png");
		prop_paint_arrow = new Texture("image/prop_paint_arrow.png");
		prop_paint_back = new Texture("image/prop_paint_back.png");
		setFilter(prop_diamond);
		setFilter(prop_diamond_bg);
		setFilter(prop_add);
		setFilter(prop_pause);
		setFilter(prop_bomb);
		setFilter(prop_paint);
		setFilter(prop_rainbow);
		setFilter(prop_paint_bg);
		setFilter(prop_paint_arrow);
		setFilter(prop_paint_back);
	}

	/**
	 * Besides the shared dialog textures, this also fills dialog_bg2, dialog_bg3, the pause and
	 * game-over pieces and gift_bg, so those fields depend on this loader rather than on
	 * MenuDialog.
	 */
	private void Dialog() {
		dialog_bg = new Texture("image/dialog_bg.png");
		dialog_bg_pause = new Texture("image/dialog_bg_pause.png");
		dialog_bg_over = new Texture("image/dialog_bg_over.png");
		dialog_bg2 = new Texture("image/dialog_bg2.png");
		dialog_bg3 = new Texture("image/dialog_bg3.png");
		gift_bg = new Texture("image/gift_bg.png");
		dialog_close = new Texture("image/dialog_close.png");
		dialog_shadow = new Texture("image/dialog_shadow.png");
		dialog_lingqu = new Texture("image/dialog_lingqu.png");
		dialog_zengsong = new Texture("image/dialog_zengsong.png");
		dialog_text_bg = new Texture("image/dialog_text_bg.png");
		dialog_title_bg = new Texture("image/dialog_title_bg.png");
		dialog_title_cdkey = new Texture("image/dialog_title_cdkey.png");
		dialog_title_help = new Texture("image/dialog_title_help.png");
		dialog_title_lottery = new Texture("image/dialog_title_lottery.png");
		dialog_title_pause = new Texture("image/dialog_title_pause.png");
		dialog_title_present = new Texture("image/dialog_title_present.png");
		dialog_title_privilege = new Texture("image/dialog_title_privilege.png");
		dialog_title_shop = new Texture("image/dialog_title_shop.png");

		setFilter(dialog_bg);
		setFilter(dialog_bg_pause);
		setFilter(dialog_bg_over);
		setFilter(dialog_bg2);
		setFilter(dialog_bg3);
		setFilter(gift_bg);
		setFilter(dialog_close);
		setFilter(dialog_shadow);
		setFilter(dialog_lingqu);
		setFilter(dialog_zengsong);
		setFilter(dialog_text_bg);
		setFilter(dialog_title_bg);
		setFilter(dialog_title_cdkey);
		setFilter(dialog_title_help);
		setFilter(dialog_title_lottery);
		setFilter(dialog_title_pause);
		setFilter(dialog_title_present);
		setFilter(dialog_title_privilege);
		setFilter(dialog_title_shop);

		dialog_pause_back = new Texture("image/dialog_pause_back.png");
		dialog_pause_keep = new Texture("image/dialog_pause_keep.png");
		dialog_pause_keep_circle = new Texture("image/dialog_pause_keep_circle.png");
		setFilter(dialog_pause_back);
		setFilter(dialog_pause_keep);
		setFilter(dialog_pause_keep_circle);

		dialog_over_title = new Texture("image/dialog_over_title.png");
		dialog_over_keep = new Texture("image/dialog_over_keep.png");
		setFilter(dialog_over_title);
		setFilter(dialog_over_keep);
	}

	/**
	 * Fills only the help pages and the two shop textures; it runs last in loadAssets, but nothing
	 * depends on that position.
	 */
	private void MenuDialog() {
		dialog_help_1 = new Texture("image/dialog_help_1.png");
		dialog_help_2 = new Texture("image/dialog_help_2.png");
		setFilter(dialog_help_1);
		setFilter(dialog_help_2);
		dialog_shop_item = new Texture("image/dialog_shop_item.png");
		dialog_shop_money = new Texture("image/dialog_shop_money.png");
		setFilter(dialog_shop_item);
		setFilter(dialog_shop_money);
	}

	/**
	 * Linear filtering for both minification and magnification blends neighbouring texels, so
	 * images drawn larger or smaller than their pixel size look smooth rather than blocky.
	 */
	private void setFilter(Texture texture) {
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

}
