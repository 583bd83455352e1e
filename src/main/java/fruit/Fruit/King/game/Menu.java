/*
 * A single lazily built menu screen, reused by showScreen until exit drops it. The constructor
 * creates every menu panel and publishes it in a static field so other actors, such as MenuButton,
 * can open it; only the background, buttons and fireworks are on the stage at first. Back closes
 * the open panels one at a time before reaching the launcher.
 */
package fruit.Fruit.King.game;

import fruit.Fruit.King.AndroidLauncher;
import fruit.Fruit.King.Game;
import fruit.Fruit.King.GameScreen;

public class Menu extends GameScreen.MultiScreen {
    public static Menu screen;
    public static MenuBg bg;
    public static MenuFirework firework;
    public static MenuButton button;
    public static MenuHelp help;
    public static MenuCdkey cdkey;
    public static MenuShop shop;
    public static MenuPresent present;

    public static void showScreen() {
        if (screen == null) {
            screen = new Menu();
        }
        Game.screen.setScreen(screen);
    }

    public static void exit() {
        // Only the reference is dropped; the next showScreen builds a new Menu, which replaces
        // every static panel with fresh instances.
        screen = null;
    }

    private Menu() {
        bg = new MenuBg();
        button = new MenuButton();
        firework = new MenuFirework();
        help = new MenuHelp();
        cdkey = new MenuCdkey();
        shop = new MenuShop();
        present = new MenuPresent();

        addActor(bg);
        addActor(button);
        addActor(firework);

        // Music starts only when a Menu is built, not each time the cached screen is shown again.
        Game.player.playMusic(Game.assets.music_bgm);
    }

    /**
     * Closes the first open panel in the order help, cdkey, shop, present. Only when none is open
     * does the launcher handle back.
     */
    @Override
    public void onBackPressed() {
        if (help.getParent() != null) {
            help.remove();
        } else if (cdkey.getParent() != null) {
            cdkey.remove();
        } else if (shop.getParent() != null){
            shop.remove();
        } else if (present.getParent() != null) {
            present.remove();
        }else {
            AndroidLauncher.getInstance().showBack();
        }
    }
}
