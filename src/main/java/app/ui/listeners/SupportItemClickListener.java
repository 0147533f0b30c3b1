/*
 * Opens the system image picker when the support screen's last image tile is tapped, and passes
 * the chosen images to SupportMediaSelectCallback.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qx.controller.activity.SupportActivity;

import com.luck.picture.lib.basic.PictureSelectionSystemModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

public final class SupportItemClickListener implements OnItemClickListener {
    public final SupportActivity activity;

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // the last item is the "add image" slot
        if (position == this.activity.imageAdapter.getData().size() - 1) {
            PictureSelector picker = PictureSelector.create(this.activity);
            // forSystemResult uses the system's own picker, and SelectMimeType.ofImage limits it
            // to images.
            new PictureSelectionSystemModel(picker, SelectMimeType.ofImage()).forSystemResult(new SupportMediaSelectCallback(this.activity));
        }
    }

    public SupportItemClickListener(SupportActivity activity) {
        this.activity = activity;
    }
}
