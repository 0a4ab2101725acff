/*
 * Stores the running Application in a static field when onCreate runs, for callers without a
 * Context.
 */
package org.cocos2dx;

import android.app.Application;

public class MyApplication extends Application {
    public static MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
