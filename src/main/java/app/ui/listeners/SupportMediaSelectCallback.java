package app.ui.listeners;

import com.luck.picture.lib.entity.LocalMedia;
import com.qx.controller.activity.SupportActivity;

import common.MediaResultCallback;

/**
 * Receives media picked from the gallery for the support screen's images.
 */
public final class SupportMediaSelectCallback implements MediaResultCallback<LocalMedia> {
    public final SupportActivity activity;

    public SupportMediaSelectCallback(SupportActivity supportActivity) {
        this.activity = supportActivity;
    }
}
