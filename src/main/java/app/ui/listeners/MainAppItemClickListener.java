/*
 * Handles taps on the main screen's local app row. The last tile opens the app picker, and any
 * other tile launches the selected app through MyApplication.openGame with its saved id and
 * package name.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qx.controller.MyApplication;
import com.qx.controller.activity.MainActivity;
import com.qx.controller.activity.SelAppActivity;
import com.qx.controller.entitys.InstalledApp;

public final class MainAppItemClickListener implements OnItemClickListener {
    public final MainActivity activity;

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The selection is set before the branch, so even the add tile becomes highlighted, and
        // getSelectedApp below reads this position.
        this.activity.localAdapter.setSelectedPosition(position);
        // the last item opens the app picker
        if (position == this.activity.localAdapter.getData().size() - 1) {
            this.activity.openActivity(SelAppActivity.class);
            return;
        }
        InstalledApp selectedApp = this.activity.localAdapter.getSelectedApp();
        // A null selection is skipped without launching anything.
        if (selectedApp != null) {
            MyApplication.instance.openGame(selectedApp.getId(), selectedApp.getPackageName());
        }
    }

    public MainAppItemClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
