/*
 * Hosts the libGDX game inside an Android activity derived from PayAndroidLauncher and gives game
 * code static ways to reach Android views. onCreate builds the Game and hands it to libGDX, then
 * lays a hidden code-entry overlay over the game view and stores the activity in sInstance. Static
 * methods post numbered messages to one shared Handler, which changes the overlay or shows toasts
 * on that handler's thread. Back presses and pauses go to Game.screen, and onDestroy stops
 * base-class helpers before exiting the libGDX application.
 */
package fruit.Fruit.King;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.googlepay.PayAndroidLauncher;

/**
 * 安卓Libgdx版起始类
 *
 */
public class AndroidLauncher extends PayAndroidLauncher {
    private static final String TAG = "AndroidLauncher";
    private ImageView mMoreGameBtn;

    private ProgressDialog mProgressDialog;
    public static String[] eventName = {"newgift", "15diamond",
            "30diamond", "50diamond", "100diamond", "200diamond",};
    private static String[] pointid = {"300008327166", "300008327166",
            "30000832716", "30000832716", "30000832716", "30000832716",};
    public static AndroidLauncher sInstance;
    public static CdkeyInput cdkeyInput;
    public static Context context;
    /**
     * Made with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that first initializes this class; message 101 shows the overlay, 102 clears and hides it,
     * and 103 shows a toast.
     */
    static private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    cdkeyInput.setVisibility(View.VISIBLE);
                    break;
                case 102:
                    cdkeyInput.clearText();
                    cdkeyInput.setVisibility(View.GONE);
                    break;
                // Cancelling the previous toast first makes a new one replace the one on screen
                // instead of queuing behind it.
                case 103:
                    if (toast != null) {
                        toast.cancel();
                    }
                    // The text is read when the message is handled, not when it was sent: if
                    // showToast("a") and showToast("b") both run before the handler does, both
                    // toasts show "b".
                    toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                    toast.show();
                    break;
            }
        }
    };
    public static Toast toast;
    private static String text;

    //获取AndroidLauncher实例
    public static AndroidLauncher getInstance() {
        return sInstance;
    }
    static {
        System.loadLibrary("smsiap");
    }
    Game game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = new Game();
        game.setGameLoadListener(new Game.GameLoadListener() {

            @Override
            public void loadFinish() {
            }
        });
        //游戏在此处开始初始化
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useImmersiveMode = false;
        config.useWakelock = true;
        // initialize makes the libGDX surface the content view, so the overlay added next is drawn
        // on top of it.
        initialize(game, config);

        // CdkeyInput is a non-static inner class, so it needs this activity instance; it stays
        // hidden until showCdkeyInput posts message 101.
        cdkeyInput = new CdkeyInput(this);
        addContentView(cdkeyInput, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        cdkeyInput.setVisibility(View.GONE);
        // Assigned only at the end of onCreate, so getInstance returns null before then.
        sInstance = this;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity by itself; the current screen
        // decides, and nothing happens while no screen exists.
        Game.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Game.screen != null) {
            Game.screen.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These run after super.onDestroy; xtad and mHelper are not declared in this class and
        // come from the base class, and Game.app is libGDX's Gdx.app reached through Game
        // extending Gdx.
        xtad.stop();
        mHelper.dispose();
        Game.app.exit();
    }

    /**
     * 方法描述:通知手机，显示cdkey输入框
     */
    public static void showCdkeyInput() {
        handler.sendEmptyMessage(101);
    }

    /**
     * 方法描述:通知安卓手机，隐藏cdkey输入框
     */
    public static void fadeCdkeyInput() {
        handler.sendEmptyMessage(102);
    }

    /**
     * 方法描述:显示toast信息
     */
    public static void showToast(String str) {
        text = str;
        handler.sendEmptyMessage(103);
    }

    /**
     * 显示加载对话框
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("loading...");
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 消除对话框
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 验证相关appKey
     */
    private boolean checkUmengAppKey(int i) {
        // Reads UMENG_APPKEY from the manifest meta-data: a missing value or one not ending with
        // the suffix returns false, while a missing package only prints the trace and returns
        // true.
        boolean flag = true;
        i++;
        try {
            ApplicationInfo applicationinfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            String s = applicationinfo.metaData.getString("UMENG_APPKEY");
            String s2 = "f11b";
            if (s != null && s.endsWith(s2)) {
                flag = true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return flag;

    }

    public class CdkeyInput extends RelativeLayout {
        private EditText editText;
        private String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

        public CdkeyInput(Context context) {
            super(context);

            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

            editText = new EditText(context);
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setSingleLine();
            editText.setTextColor(Color.BLACK);//cdkey输入框文字颜色
            editText.setGravity(Gravity.CENTER);
            // Only the 62 ASCII digits and letters in chars can be typed; other characters are
            // filtered out, and TYPE_CLASS_TEXT asks for a text keyboard rather than a number pad.
            editText.setKeyListener(new NumberKeyListener() {

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_TEXT;
                }

                @Override
                protected char[] getAcceptedChars() {
                    return chars.toCharArray();
                }
            });

            LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            // The top margin is 42.5% of the display height, truncated to an int: on an
            // 800-pixel-high screen, 800 * 0.425 = 340 pixels.
            layoutParams.topMargin = (int) (outMetrics.heightPixels * 0.425F);//cdkey输入框距离顶部像素
            editText.setLayoutParams(layoutParams);

            addView(editText);
        }

        /**
         * 方法描述:获取cdkey输入框内的文字内容
         */
        public String getText() {
            return editText.getText().toString();
        }

        /**
         * 方法描述:清空cdkey输入框内的文字
         */
        public void clearText() {
            editText.setText("");
        }
    }
}
