/*
 * Robolectric tests of the MetaManager singleton. Each test builds AppActivity, whose onCreate
 * initializes the manager, then calls one ad method. It checks the shared static counters, the
 * banner flag, the Toast posted to the main looper, or the script logged by the game bridge. Timer
 * tests sleep in real time.
 */
package org.cocos2dx.javascript.Meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

import org.cocos2dx.MyApplication;
import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MetaManagerTest {
    private final MetaManager metaManager = MetaManager.getInstance();
    private AppActivity appActivity;

    // Statics and every started timer outlive a test, so each test sets the counters it reads.
    @Before
    public void start() {
        metaManager.bannerIsOn = false;
        MetaManager.bannerSecond = 60;
        MetaManager.bannerCloseTimes = 0;
        MetaManager.chaPingSecond = 0;
        // setup() runs onCreate, which hands the activity to MetaManager.init; the first test
        // checks that link.
        appActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private String tip() {
        // showTips posts its Toast to the main looper, so the queue is drained before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void startInitsMetaManagerAndItsTimer() throws InterruptedException {
        assertNotNull(MyApplication.application);
        assertSame(appActivity, metaManager.appActivity);
        // The counter starts at 0, so after 300 ms the timer must have added at least one step,
        // and only whole steps of five.
        Thread.sleep(300);
        assertTrue(MetaManager.chaPingSecond >= 5);
        assertEquals(0, MetaManager.chaPingSecond % 5);
    }

    @Test
    public void chaPingWaitsForSixtyCountedSecondsAndRestartsOnClose() {
        MetaManager.chaPingSecond = 30;
        metaManager.chaPing();
        // Below 60 the test expects only the tip with the current count, and no reset of the
        // counter.
        assertEquals("插屏进入  30", tip());
        assertTrue(MetaManager.chaPingSecond >= 30);

        MetaManager.chaPingSecond = 60;
        metaManager.chaPing();
        // At 60 the test expects the ad's close to reset the counter to 0.
        assertEquals(0, MetaManager.chaPingSecond);
    }

    @Test
    public void showVideoHandsTheRewardToTheGame() {
        metaManager.showVideo();
        // The bridge logs the emitted script under its class name, so the first log entry shows
        // what reached the game.
        assertEquals("cc.game.emit('reward')",
                ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg);
    }

    @Test
    public void chaPingVideoMarksItselfShowingForFiveSeconds() throws InterruptedException {
        metaManager.chaPingVideo();
        assertTrue(AppActivity.chaPingVideoIsShowing);
        // The extra half second keeps timer jitter from failing the five-second check.
        Thread.sleep(5500);
        assertFalse(AppActivity.chaPingVideoIsShowing);
    }

    @Test
    public void showBannerShowsOneBannerAtATime() {
        metaManager.showBanner();
        assertTrue(metaManager.bannerIsOn);
        assertEquals("进入banner", tip());

        metaManager.showBanner();
        // Draining the looper makes sure that any Toast the second call posted would be counted.
        tip();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void hideBannerTakesTheBannerOffOnlyWhenOneIsOn() {
        metaManager.hideBanner();
        assertEquals(0, MetaManager.bannerCloseTimes);

        metaManager.showBanner();
        metaManager.hideBanner();
        assertFalse(metaManager.bannerIsOn);
        assertEquals(1, MetaManager.bannerCloseTimes);
    }

    @Test
    public void showBannerWaitsSixtyCountedSecondsAfterACloseAndStopsAfterTheSixth() {
        metaManager.showBanner();
        metaManager.hideBanner();
        // Here 55 counted seconds after a close are too few, while 60 let the next banner show.
        MetaManager.bannerSecond = 55;
        metaManager.showBanner();
        assertFalse(metaManager.bannerIsOn);
        MetaManager.bannerSecond = 60;
        metaManager.showBanner();
        assertTrue(metaManager.bannerIsOn);

        // Five earlier closes plus this one make six, so even 60 seconds bring no banner after
        // that.
        MetaManager.bannerCloseTimes = 5;
        metaManager.hideBanner();
        MetaManager.bannerSecond = 60;
        metaManager.showBanner();
        assertFalse(metaManager.bannerIsOn);
    }

    @Test
    public void anAdThatFailsShowsItsFailureTip() {
        // An empty app id makes init fail. Until init is called again, every show on this
        // singleton reports onAdShowFailed.
        MetaAdApi.get().init(MyApplication.application, "", new InitCallback() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(int code, String message) {
            }
        });
        metaManager.showBanner();
        assertTrue(tip().startsWith("banner失败 "));
        assertFalse(metaManager.bannerIsOn);
    }
}
