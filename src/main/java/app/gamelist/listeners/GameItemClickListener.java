/*
 * Handles a tap on one game in a row. It marks that position as selected in the item adapter and
 * records the row's type name as the list adapter's selected type. It then reloads the cover image
 * and opens the game, by id and package name, through the shared application instance.
 */
package app.gamelist.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qx.controller.MyApplication;
import com.qx.controller.activity.adapter.GameItemAdapter;
import com.qx.controller.activity.adapter.GameListAdapter;
import com.qx.controller.entitys.GameArrBean;

public final class GameItemClickListener implements OnItemClickListener {
    public final GameListAdapter listAdapter;
    public final GameItemAdapter itemAdapter;

    public final GameArrBean gameArr;

    public GameItemClickListener(GameListAdapter listAdapter, GameItemAdapter itemAdapter, GameArrBean gameArr) {
        this.listAdapter = listAdapter;
        this.itemAdapter = itemAdapter;
        this.gameArr = gameArr;
    }

    @Override
    public void onItemClick(@NonNull final BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
        // The selection is set before loadCoverImage, so the item adapter it receives already
        // holds the tapped position.
        itemAdapter.setSelectedPosition(position);
        listAdapter.selectedType = gameArr.getTypeName();
        listAdapter.loadCoverImage(itemAdapter);

        // The position must be inside the adapter's data.
        String pkgName = itemAdapter.getData().get(position).getPkgName();
        int gameId = itemAdapter.getData().get(position).getGameId();

        MyApplication.instance.openGame(gameId, pkgName);
    }
}
