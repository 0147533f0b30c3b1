/*
 * Presents a feedback form with title and content inputs and a horizontal image strip that starts
 * with a single ADD entry. Submit, cancel and upload-area clicks are handled by listener classes
 * that receive this activity. onResume forces landscape. The CustomAdapt methods tell the
 * screen-adaptation library to scale by width against a 740 dp design in landscape or 400 dp
 * otherwise.
 */
package com.qx.controller.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.controller.R;
import com.qx.controller.activity.adapter.SelImgAdapter;
import com.qx.controller.entitys.SupportImgBean;
import com.qx.controller.view.SpacesVItemDecoration;

import screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import logging.AppLog;

import app.ui.listeners.SupportItemClickListener;
import app.ui.listeners.SupportFinishClickListener;
import app.ui.listeners.SupportCloseClickListener;
import app.ui.listeners.SupportSubmitClickListener;

public class SupportActivity extends BasAppCompatActivity implements CustomAdapt {

    public FrameLayout uploadLayout;
    public EditText titleInput, contentInput;
    public TextView submitButton, cancelButton;
    public RecyclerView imageList;
    public SelImgAdapter imageAdapter;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_activity);
        // The container is pushed down by the status bar height less 4 pixels so content clears
        // the status bar.
        findViewById(R.id.container).setPadding(0, ScreenUtils.getStatusBarHeight(this) - 4, 0, 0);

        uploadLayout = findViewById(R.id.uploadLayout);
        titleInput = findViewById(R.id.titleInput);
        contentInput = findViewById(R.id.contentInput);
        submitButton = findViewById(R.id.sumbitButton);
        cancelButton = findViewById(R.id.cancelButton);
        imageList = findViewById(R.id.imageList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(SupportActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageList.setLayoutManager(layoutManager);
        imageAdapter = new SelImgAdapter();
        imageList.setAdapter(imageAdapter);
        // 设置条目间距
        int spacingInPixels = 10;
        // The spacing decoration is added only when the list has no decoration yet, so gaps do not
        // stack.
        if (imageList.getItemDecorationCount() == 0) {
            imageList.addItemDecoration(new SpacesVItemDecoration(spacingInPixels));
        }
        // 初始只有一个“ADD”项
        List<SupportImgBean> images = new ArrayList<>();
        // The strip starts with one SupportImgBean whose two fields are both ADD; item clicks go
        // to SupportItemClickListener.
        images.add(new SupportImgBean("ADD", "ADD"));
        imageAdapter.setNewInstance(images);
        if (imageList.getItemDecorationCount() == 0) {
            imageList.addItemDecoration(new DividerItemDecoration(SupportActivity.this, 30));
        }
        // 图片项目点击事件
        imageAdapter.setOnItemClickListener(new SupportItemClickListener(this));
        uploadLayout.setOnClickListener(new SupportFinishClickListener(this));
        submitButton.setOnClickListener(new SupportSubmitClickListener(this));
        cancelButton.setOnClickListener(new SupportCloseClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Landscape is requested on every resume; if the screen is in portrait, the system may
        // recreate the activity to rotate it, which runs onCreate again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public final float getSizeInDp() {
        // Returns the design width for the current orientation: 740 dp in landscape, 400 dp
        // otherwise. With width-based scaling, a landscape screen 2220 pixels wide gives 2220 /
        // 740 = 3 pixels per dp.
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AppLog.log("====== : 横屏");
            return 740;
        } else {
            return 400;
        }
    }
}
