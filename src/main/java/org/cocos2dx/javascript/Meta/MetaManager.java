/*
 * Shows interstitial, rewarded video and banner ads through the ad SDK from one shared instance.
 * init must be called first: it stores the activity, starts a repeating timer and initializes the
 * SDK. The timer adds 5 to chaPingSecond and bannerSecond every 5 seconds. chaPing and showBanner
 * refuse to show an ad until their counter reaches 60, and closing that ad resets the counter to
 * 0, so these ads are spaced about a minute apart.
 */
package org.cocos2dx.javascript.Meta;

import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.MyApplication;
import org.cocos2dx.javascript.AppActivity;

public class MetaManager {
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MetaManager getInstance() {
        if (metaManager == null) {
            metaManager = new MetaManager();
        }
        return metaManager;
    }

    private static final String TAG = "chaPingShiPin";

    private static MetaManager metaManager;
    public AppActivity appActivity;

    public static int videoNum;
    public void init(AppActivity appActivity){
        this.appActivity = appActivity;
        // The timer starts before the SDK is initialized. bannerSecond begins at 60, so a banner
        // may show at once. chaPingSecond begins at 0, so the first interstitial waits about 60
        // seconds.
        bannerTime();

        MetaAdApi.get().init(MyApplication.application, "YOUR_META_APP_ID", new InitCallback() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(int i, String s) {
            }
        });
        autoTime();
    }


    public static boolean autoVdieoBoo = false;
    public static int bannerCloseTimes = 0;
    public void chaPing() {
        // 当前Meta SDK版本不支持播放插屏，请更新SDK版本
        if (!MetaAdApi.get().isInSupportVersion(3)) {
            return;
        }

        Log.e("插屏视频", "插屏视频进入");
        AppActivity.showTips("插屏进入  "+chaPingSecond);
        // After a close resets the counter to 0, it takes 12 ticks of 5 seconds to reach 60 again.
        if(chaPingSecond<60){
            return;
        }
        MetaAdApi.get().showInterstitialAd(999000003, new IAdCallback() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
               // Locks on the same class object as the timer task, so the reset cannot interleave
               // with an increment.
               synchronized (MetaManager.class) {
                   chaPingSecond = 0;
               }
            }

            @Override
            public void onAdShowFailed(int code, String message) {
                AppActivity.showTips("插屏失败 "+code+"  "+message);
            }
        });

    }

    public void showVideo(){
        if (!MetaAdApi.get().isInSupportVersion(1)) {
            return;
        }

        MetaAdApi.get().showVideoAd(999000000, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdShowFailed(int i, String s) {

            }

            @Override
            public void onAdReward() {
                // The reward is granted only from this callback, not when the ad is closed.
                AppActivity.reward();
            }

            @Override
            public void onAdClose(Boolean aBoolean) {

            }

            @Override
            public void onAdClickSkip() {

            }
        });
    }


    //距上次插屏关闭的秒数
    public static int chaPingSecond;

    public void chaPingVideo() {
        Log.e("插屏视频", "插屏视频进入");

        if (!MetaAdApi.get().isInSupportVersion(1)) {
            return;
        }
        autoTime();
        // The flag is set before the ad is requested. A one-shot timer clears it after 5000 ms
        // whatever the ad does, and then cancels itself so its thread ends.
        AppActivity.chaPingVideoIsShowing = true;
        Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppActivity.chaPingVideoIsShowing = false;
                mTimer.cancel();
            }
        },5000);//5秒后重置插屏视频显示标记
        MetaAdApi.get().showVideoAd(999000001, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdShowFailed(int code, String message) {
                AppActivity.showTips("onAdShowFailed： " + message);
            }

            @Override
            public void onAdReward() {

            }

            @Override
            public void onAdClose(Boolean aBoolean) {
            }

            @Override
            public void onAdClickSkip() {

            }
        });

    }

    /**
     * 隐藏小窗
     */

    public boolean bannerIsOn = false;
    public void hideBanner() {
        // bannerIsOn becomes true only in onAdShow, so nothing is hidden if no banner was actually
        // shown.
        if (!bannerIsOn) {
            return;
        }
        MetaAdApi.get().hideBannerAd();
    }

    /**
     * 展示小窗
     */
    //距离banner现实秒
    public static int bannerSecond = 60;
    public void showBanner() {
        // Three guards apply in order: the cooldown, a banner already on screen, and the close
        // count. Once a banner has been closed six times, bannerCloseTimes exceeds 5 and no more
        // banners are requested.
        if(bannerSecond<60){
            return;
        }
        if (bannerIsOn) {
            return;
        }
        if (bannerCloseTimes > 5) {
            return;
        }
        AppActivity.showTips("进入banner");
        MetaAdApi.get().showBannerAd(999000002, new IAdCallback() {
            @Override
            public void onAdShow() {
                bannerIsOn = true;
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                // Resets the cooldown under the timer's lock; the close count and the visibility
                // flag are updated after it.
                synchronized (MetaManager.class) {
                    bannerSecond = 0;
                }
                bannerCloseTimes += 1;
                bannerIsOn = false;

            }
            @Override
            public void onAdShowFailed(int code, String message) {
                AppActivity.showTips("banner失败 "+code+"  "+message);

            }
        });
    }

    public void bannerTime() {
        Timer mTimer = new Timer();
        // Runs first after 1 ms and then every 5000 ms. Each run adds 5, so the counters roughly
        // track elapsed seconds and are never capped.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (MetaManager.class) {
                    bannerSecond+=5;
                    chaPingSecond+=5;
                }

            }
        }, 1,5000);//1毫秒后启动定时器，之后每隔5秒执行一次
    }

    /**
     * The body is empty, so the calls from init and chaPingVideo do nothing.
     */
    public void autoTime() {
    }
}
