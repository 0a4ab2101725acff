/*
 * Stand-in for the Meta ad SDK's ad callbacks; see MetaAdApi.
 */
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdShowFailed(int code, String message);

    interface IVideoIAdCallback extends IAdCallback {
        void onAdReward();

        void onAdClose(Boolean rewarded);

        void onAdClickSkip();
    }
}
