/*
 * Builds the vertical list of game categories; each row hosts a horizontal RecyclerView backed by
 * its own GameItemAdapter. Maps keyed by category type name share state across rows: the row's
 * current child adapter, its selected card index (-1 for none) and its horizontal scroll offset.
 * Binding a row creates a fresh child adapter and restores the saved scroll and selection from
 * these maps, so that state survives view recycling. updateSelectedGame moves the highlight
 * between rows, then loadCoverImage shows the selected game's cover on the host screen's top
 * image.
 */
package com.qx.controller.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.controller.R;
import com.qx.controller.entitys.GameArrBean;
import com.qx.controller.entitys.response.GameListByTypeResponse;
import com.qx.controller.view.MainItemDecoration;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.gamelist.listeners.GameItemClickListener;
import app.gamelist.listeners.RecyclerTouchListener;
import app.gamelist.listeners.ScrollTracker;
import app.ui.listeners.MainCoverHost;

import logging.AppLog;

import screen.ScreenUtils;

public class GameListAdapter extends BaseQuickAdapter<GameArrBean, BaseViewHolder> {
    /**
     * Type name of the row that owns the highlight; empty means no row, and setNewInstance resets
     * it to that.
     */
    public String selectedType = "";
    /**
     * Filled in convert; each bind replaces the entry for its type with the adapter just attached,
     * so a lookup reaches the most recently bound row.
     */
    public final ArrayMap<String, GameItemAdapter> adapters = new ArrayMap<>();
    /**
     * convert stores -1 for a row never selected; updateSelectedGame turns that, or a missing
     * entry, into 0 when the row gains the highlight.
     */
    public final ArrayMap<String, Integer> selectedIndexes = new ArrayMap<>();
    /**
     * Saved horizontal offset per row in pixels, defaulted to 0 in convert and applied when the
     * row is bound again.
     */
    public final ArrayMap<String, Integer> scrollXByType = new ArrayMap<>();
    public CoverHost host;
    /**
     * Table of pixel offsets, one per card index, built on the first bind and null before it.
     */
    public int[] scrollOffsets;


    /**
     * Returns at once when the type is unchanged, so a repeated call neither resets the row nor
     * reloads the cover; newType must not be null, because equals is called on it.
     */
    public final void updateSelectedGame(String newType) {
        AppLog.info("====updateSelGame ===oldType= " + selectedType + "  newType= " + newType);
        if (newType.equals(selectedType)) return;

        // The old row's highlight is cleared first; selectedType is then updated before the
        // lookups below, which read it.
        GameItemAdapter oldAdapter = adapters.get(selectedType);
        if (oldAdapter != null) {
            oldAdapter.setSelectedPosition(-1);
        }

        GameItemAdapter newAdapter = adapters.get(newType);
        selectedType = newType;
        if (newAdapter != null) {
            if (selectedIndexes.containsKey(newType)) {
                Integer indexValue = selectedIndexes.get(selectedType);
                if (indexValue != null) {
                    AppLog.info("====updateSelGame ===indexValue= " + indexValue + "  selType= " + selectedType);
                    // A stored -1 means the row was bound but never selected, so its first card is
                    // chosen and recorded; moving onto a fresh row therefore highlights card 0.
                    if (indexValue == -1) {
                        selectedIndexes.put(selectedType, 0);
                        newAdapter.setSelectedPosition(0);
                    } else {
                        newAdapter.setSelectedPosition(indexValue);
                    }
                    loadCoverImage(newAdapter);
                } else {
                    AppLog.info("====updateSelGame ===indexValue= null 选择 0  selType= " + selectedType);
                    selectedIndexes.put(selectedType, 0);
                    newAdapter.setSelectedPosition(selectedIndexes.get(selectedType));
                    loadCoverImage(newAdapter);
                }
            } else {
                AppLog.info("====updateSelGame 切换到，没选中===" + newType);
                selectedIndexes.put(selectedType, 0);
                newAdapter.setSelectedPosition(selectedIndexes.get(selectedType));
                loadCoverImage(newAdapter);
            }
        } else {
            // With no adapter registered for the type, selectedType still changes and the old row
            // stays cleared, but nothing is highlighted and no cover loads.
            AppLog.info("====updateSelGame newAdapter == null");
        }
    }

    /**
     * Needs a row with data and a highlight; the highlight index is used directly, so it must lie
     * within the row's data. No cover loads while host is null.
     */
    public final void loadCoverImage(GameItemAdapter adapter) {
        if (adapter == null || adapter.getData().size() == 0) {
            return;
        }
        if (adapter.selectedPosition != -1) {
            GameListByTypeResponse.Data topData = adapter.getData().get(adapter.selectedPosition);
            String coverImg = topData.getCover_image();
            if (host != null) {
                // the host is always the main screen's implementation, which owns the background view
                MainCoverHost coverHost = (MainCoverHost) host;
                // The request uses the application context, so it is tied to the application's
                // lifecycle rather than the activity's; the cover is center-cropped, black while
                // loading, and bg_default on failure.
                Glide.with(coverHost.activity.getApplicationContext()).load(coverImg)
                        .error(coverHost.activity.getDrawable(R.mipmap.bg_default))
                        .placeholder(new ColorDrawable(Color.BLACK))
                        .apply(new RequestOptions().transform(new CenterCrop()))
                        .into(coverHost.activity.topImage);
            }
        }
    }


    public GameListAdapter() {
        super(R.layout.item_game_cate, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, GameArrBean gameArrBean) {
        // The offset table is built once and reused. Entry i is i * (230dp + 30), with the 30
        // added unscaled. At density 2 that gives 230dp = 460px, so offsets[3] = 3 * 490 = 1470. It
        // covers 500 items.
        if (scrollOffsets == null) {
            //计算滑动值
            int[] offsets = new int[500];
            offsets[0] = 0;
            //230各item宽度  30 两边边距
            int w = ScreenUtils.dpToPx(getContext(), 230) + 30;
            for (int i = 1; i < offsets.length; i++) {
                offsets[i] = w * i;
            }


            AppLog.debug("========计算滑动tag " + Arrays.toString(offsets));
            scrollOffsets = offsets;

        }


        int currentPos = getItemPosition(gameArrBean);
        baseViewHolder.setText(R.id.tv_game_type, gameArrBean.getTypeName());
        RecyclerView rv = baseViewHolder.getView(R.id.rv_select_list);
        rv.setTag(gameArrBean.getTypeName());
        // Each bind sets a new horizontal layout manager on the row, so any position the recycled
        // view held is dropped before the saved offset is applied below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);

        // Recycled row views keep their decorations, so spacing is added only the first time a
        // RecyclerView is bound; without this check each rebind would stack another decoration.
        if (rv.getItemDecorationCount() == 0) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // The longer display side is used, giving the landscape width whichever way the device
            // is held.
            final int rWidth = dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels;
            int itemWidth = 230;
            int decoration = 30;

            int space = ScreenUtils.dpToPx(getContext(), decoration);
            // On a 1920x1080 display at density 2, space is 60 px and slideWidth is 1920 - 460 +
            // 100 = 1560 px; the 100 is added unscaled.
            int slideWidth = rWidth - ScreenUtils.dpToPx(getContext(), itemWidth) + 100;
            MainItemDecoration mainItemDecoration = new MainItemDecoration(space, slideWidth);
            rv.addItemDecoration(mainItemDecoration);
        }


        // The fresh child adapter starts with no highlight, so the saved index is applied again
        // further down.
        GameItemAdapter gameItemAdapter = new GameItemAdapter(gameArrBean.getDataList());

        rv.setAdapter(gameItemAdapter);
        adapters.put(gameArrBean.getTypeName(), gameItemAdapter);
        gameItemAdapter.setOnItemClickListener(new GameItemClickListener(GameListAdapter.this, gameItemAdapter, gameArrBean));

        if (!scrollXByType.containsKey(gameArrBean.getTypeName())) {
            scrollXByType.put(gameArrBean.getTypeName(), 0);
        }
        // A saved offset of 980, for example, lays the first card out 980 px left of the row's
        // start.
        Integer scrollX = scrollXByType.get(gameArrBean.getTypeName());
        if (scrollX != null) {
            AppLog.info("======setRv type =" + gameArrBean.getTypeName() + "  ScrollX = " + scrollX);
            // RecyclerView ignores scrollTo, so the first item is laid out scrollX to the left.
            linearLayoutManager.scrollToPositionWithOffset(0, -scrollX);
        }

        if (!selectedIndexes.containsKey(gameArrBean.getTypeName())) {
            selectedIndexes.put(gameArrBean.getTypeName(), -1);
        }

        Integer currIndex = selectedIndexes.get(gameArrBean.getTypeName());
        // Only a real index is applied; -1 leaves the fresh adapter without a highlight.
        if (currIndex != null && currIndex != -1) {
            AppLog.debug("======setRv type =" + gameArrBean.getTypeName() + "  currIndex = " + currIndex);
            gameItemAdapter.setSelectedPosition(currIndex);
        }
        //下面是cardviews的触摸和滚动逻辑
        final String rcTypeName = gameArrBean.getTypeName();
        // Both listeners get this adapter and the row's type name, the same key used in the maps.
        rv.setOnTouchListener(new RecyclerTouchListener(GameListAdapter.this, rv, rcTypeName));
        rv.addOnScrollListener(new ScrollTracker(GameListAdapter.this, rcTypeName));
    }

    @Override
    public final void setNewInstance(@Nullable List<GameArrBean> list) {
        super.setNewInstance(list);
        // Clearing the type after new data lets the next updateSelectedGame go ahead even for the
        // previously highlighted type, which its equality check would otherwise skip.
        selectedType = "";
    }

    @Override
    public final void setList(@Nullable Collection<? extends GameArrBean> list) {
        // Unlike setNewInstance, this keeps selectedType, so the highlighted type persists across
        // the refresh.
        super.setList(list);
        AppLog.debug("========数据刷新=selType  " + selectedType);
    }

    /**
     * Empty marker type; loadCoverImage casts the host to MainCoverHost to reach the activity's
     * views.
     */
    public interface CoverHost {
    }
}
