/*
 * Adds no behavior to NestedScrollView. Its two-argument constructor is the one layout inflation
 * calls when the view appears in XML.
 */
package com.qx.controller.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The home screen's vertical page.
 */
public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
