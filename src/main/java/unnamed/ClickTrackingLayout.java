/*
 * A RelativeLayout that reports a labeled screen view when a touch starts and survives a failing
 * measure pass. The label is labelPrefix plus a slash and the holder's adUnitId, or defaultLabel
 * when no id is available.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class ClickTrackingLayout extends RelativeLayout {
    private ActivityDelegate controller;
    private GoogleAnalyticsReporter tracker;
    private String defaultLabel;
    private String labelPrefix;

    protected ClickTrackingLayout() {
        super((Context)null);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN (0) is reported, and only when labelPrefix is set; super is called
        // either way, so interception is unchanged.
        if (this.labelPrefix != null && ev.getAction() == 0) {
            String label;
            if (this.controller == null) {
                label = this.defaultLabel;
            } else {
                label = this.controller.holder != null ? this.controller.holder.adUnitId : AdViewHolder.noValue;
                // noValue is compared by reference, so only that exact object falls back to
                // defaultLabel.
                if (label == AdViewHolder.noValue) {
                    label = this.defaultLabel;
                }
            }

            if (label != null) {
                label = this.labelPrefix + "/" + label;
            } else {
                label = this.labelPrefix;
            }

            if (this.tracker != null) {
                this.tracker.sendScreenView(this.getContext(), label);
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable e) {
            // If measuring throws, the layout takes the full spec width and the spec height capped
            // at dpToPx(50); for example, a height of 40 with a cap of 100 stays 40.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int def = ActivityTracker.dpToPx(50.0F);
            if (height <= def) {
                def = height;
            }

            this.setMeasuredDimension(width, def);
        }

    }
}
