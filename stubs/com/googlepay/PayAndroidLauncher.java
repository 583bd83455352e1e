package com.googlepay;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

import fruit.Fruit.King.Game;
import fruit.Fruit.King.game.Menu;
import fruit.Fruit.King.game.MenuShop;
import fruit.Fruit.King.game.PopStar;

/**
 * Stand-in for the payment, ads, leaderboard and "more games" wrapper that AndroidLauncher
 * extends, which cannot be had here. Payments answer unpaid; ads, the leaderboard and more games
 * are only logged.
 */
public class PayAndroidLauncher extends AndroidApplication {
    private static final String TAG = "PayAndroidLauncher";

    public static PayAndroidLauncher launcher;

    /**
     * Unpaid unless a test's own call sets it.
     */
    public static boolean answerPaid = false;

    protected Ads xtad = new Ads();
    protected PayHelper mHelper = new PayHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcher = this;
    }

    /**
     * Orders item 1-5 (shop rows), 6 (gift) or 7 (privilege).
     */
    public void order(final int item) {
        Log.i(TAG, "order " + item);
        if (!answerPaid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PayAndroidLauncher.this, "Payment did not go through", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                int diamonds = item <= 5 ? MenuShop.mai[item - 1] + MenuShop.song[item - 1] : item == 6 ? 110 : 500 + 400;
                if (Game.screen.getScreen() == Menu.screen) {
                    Menu.shop.obtainDiamond(diamonds);
                } else {
                    PopStar.prop.obtainDiamond(diamonds);
                }
                if (item == 6) {
                    Game.setting.fadePresent();
                    Menu.button.fadePresent();
                    Menu.present.remove();
                }
            }
        });
    }

    /**
     * Back on the menu with no dialog open.
     */
    public void showBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    public void showAd() {
        Log.i(TAG, "showAd");
    }

    public void sumbitscore(long score) {
        Log.i(TAG, "sumbitscore " + score);
    }

    public void showLeaderboard() {
        Log.i(TAG, "showLeaderboard");
    }

    public void show_more() {
        Log.i(TAG, "show_more");
    }

    protected static class Ads {
        public void stop() {
        }
    }

    protected static class PayHelper {
        public void dispose() {
        }
    }
}
