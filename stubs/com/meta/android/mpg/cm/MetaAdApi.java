/*
 * Stand-in for the Meta ad SDK, an ad service that no registry serves: it shows no real ads. Each
 * call answers through its callbacks, on the caller's thread, as a viewer who watches every ad to
 * the end and closes it would.
 */
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final int SDK_LEVEL = 3;
    private static final MetaAdApi metaAdApi = new MetaAdApi();

    private boolean initialized;
    private IAdCallback banner;

    public static MetaAdApi get() {
        return metaAdApi;
    }

    public void init(Application application, String appId, InitCallback callback) {
        initialized = application != null && appId != null && !appId.isEmpty();
        if (initialized) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(-1, "no application or app id");
        }
    }

    public boolean isInSupportVersion(int level) {
        return level <= SDK_LEVEL;
    }

    public void showInterstitialAd(int unitId, IAdCallback callback) {
        if (show(callback)) {
            callback.onAdClose();
        }
    }

    public void showVideoAd(int unitId, IAdCallback.IVideoIAdCallback callback) {
        if (show(callback)) {
            callback.onAdReward();
            callback.onAdClose(true);
        }
    }

    /**
     * The banner stays on screen.
     */
    public void showBannerAd(int unitId, IAdCallback callback) {
        if (show(callback)) {
            banner = callback;
        }
    }

    /**
     * Takes the banner on screen off and tells its callback; with none on, does nothing.
     */
    public void hideBannerAd() {
        IAdCallback closed = banner;
        banner = null;
        if (closed != null) {
            closed.onAdClose();
        }
    }

    private boolean show(IAdCallback callback) {
        if (!initialized) {
            callback.onAdShowFailed(-2, "SDK not initialized");
            return false;
        }
        callback.onAdShow();
        return true;
    }
}
