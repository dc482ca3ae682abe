/*
 * Stand-in for the SignSeekBar widget's configuration builder (com.zhouyou.view.seekbar): the range
 * and the progress, applied to the bar by build().
 */
package com.zhouyou.view.seekbar;

public class SignConfigBuilder {
    private final SignSeekBar bar;
    private float min;
    private float max = 100f;
    private float progress;

    SignConfigBuilder(SignSeekBar bar) {
        this.bar = bar;
    }

    public SignConfigBuilder min(float min) {
        this.min = min;
        return this;
    }

    public SignConfigBuilder max(float max) {
        this.max = max;
        return this;
    }

    public SignConfigBuilder progress(float progress) {
        this.progress = progress;
        return this;
    }

    public void build() {
        bar.setMin((int) min);
        bar.setMax((int) max);
        bar.setProgress((int) progress);
    }
}
