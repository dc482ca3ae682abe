/*
 * Stand-in for the SignSeekBar widget (com.zhouyou.view.seekbar), which no registry here serves: the
 * info bar's catch-up bar. A horizontal progress bar with the library's configuration builder.
 */
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SignSeekBar extends ProgressBar {

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /** The builder whose build() applies its range and progress to this bar. */
    public SignConfigBuilder getConfigBuilder() {
        return new SignConfigBuilder(this);
    }
}
