package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.cocos2dx.MyApplication;
import org.cocos2dx.javascript.Meta.MetaManager;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Activity {
    public static boolean chaPingVideoIsShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MetaManager.getInstance().init(this);
    }

    /**
     * Shows the text in a Toast on the UI thread; ad callbacks and game calls come from others.
     */
    public static void showTips(final String tips) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.application, tips, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hands the reward to the game script.
     */
    public static void reward() {
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('reward')");
    }
}
