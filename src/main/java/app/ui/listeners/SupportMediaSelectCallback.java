/*
 * Adds images chosen in the picker to the support screen's image list, keeping the trailing ADD
 * tile in the last position.
 */
package app.ui.listeners;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qx.controller.activity.SupportActivity;
import com.qx.controller.entitys.SupportImgBean;

import java.util.ArrayList;

public final class SupportMediaSelectCallback implements OnResultCallbackListener<LocalMedia> {
    public final SupportActivity activity;

    public SupportMediaSelectCallback(SupportActivity supportActivity) {
        this.activity = supportActivity;
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        // Each picked image goes in before the trailing "ADD" item.
        for (LocalMedia media : result) {
            // Inserting at size - 1 preserves pick order: from [ADD], picking A then B gives [A,
            // ADD] and then [A, B, ADD]. This relies on the ADD item being present.
            activity.imageAdapter.addData(activity.imageAdapter.getData().size() - 1,
                    new SupportImgBean(media.getPath(), media.getRealPath()));
        }
    }

    @Override
    public final void onCancel() {
    }
}
