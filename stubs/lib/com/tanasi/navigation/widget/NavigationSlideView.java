/*
 * Stand-in for the side navigation view com.tanasi.navigation.widget.NavigationSlideView, which no
 * registry serves: a plain FrameLayout, all that MainActivity asks of it (inflated, kept, hidden).
 */
package com.tanasi.navigation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavigationSlideView extends FrameLayout {
    public NavigationSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
