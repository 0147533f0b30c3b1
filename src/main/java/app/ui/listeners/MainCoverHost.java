/*
 * Gives GameListAdapter a CoverHost that holds a reference to the main activity and adds no
 * behaviour of its own.
 */
package app.ui.listeners;

import com.qx.controller.activity.MainActivity;
import com.qx.controller.activity.adapter.GameListAdapter;

public final class MainCoverHost implements GameListAdapter.CoverHost {
    public final MainActivity activity;

    public MainCoverHost(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
