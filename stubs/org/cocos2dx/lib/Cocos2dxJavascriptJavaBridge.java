/*
 * Stand-in for the Cocos engine's Java-to-JavaScript bridge: no engine runs here, so the script
 * is logged instead of evaluated.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
        return 0;
    }
}
