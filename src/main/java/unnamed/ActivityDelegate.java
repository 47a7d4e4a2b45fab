/*
 * Owns an AdViewHolder and passes host lifecycle calls on to the banner and express ad views it
 * holds. pause and resume forward only to whichever views are non-null. destroy also detaches each
 * view and the container from adParent and drops every holder reference. Each view call sits in
 * its own try block, so a failure in one view does not stop the others. After destroy both holder
 * and view are null, so later calls do nothing.
 */
package unnamed;

import android.view.View;

public abstract class ActivityDelegate {
    /**
     * Package-visible so ClickTrackingLayout can read holder.adUnitId when it builds its click
     * label.
     */
    AdViewHolder holder;
    private ClickTrackingLayout view;

    public ActivityDelegate() {
    }

    public final void pause() {
        if (this.holder != null) {
            AdViewHolder vh = this.holder;
            if (vh.bannerAdView != null) {
                try {
                    vh.bannerAdView.pause();
                } catch (Throwable ignored) {
                    ;
                }
            }

            if (vh.expressAdView != null) {
                try {
                    vh.expressAdView.pause();
                } catch (Throwable ignored) {
                    ;
                }
            }
        }

    }

    public final void resume() {
        if (this.holder != null) {
            AdViewHolder vh = this.holder;
            if (vh.bannerAdView != null) {
                try {
                    vh.bannerAdView.resume();
                } catch (Throwable ignored) {
                    ;
                }
            }

            if (vh.expressAdView != null) {
                try {
                    vh.expressAdView.resume();
                } catch (Throwable ignored) {
                    ;
                }
            }
        }

    }

    public final void destroy() {
        if (this.holder != null) {
            AdViewHolder vh = this.holder;
            if (vh.bannerAdView != null) {
                try {
                    // The view is detached from adParent before it is destroyed, so the parent no
                    // longer holds a torn-down view; the field is nulled even if either step
                    // throws.
                    if (vh.adParent != null) {
                        vh.adParent.removeView(vh.bannerAdView);
                    }

                    vh.bannerAdView.destroy();
                } catch (Throwable ignored) {
                    ;
                }

                vh.bannerAdView = null;
            }

            if (vh.expressAdView != null) {
                try {
                    if (vh.adParent != null) {
                        vh.adParent.removeView(vh.expressAdView);
                    }

                    vh.expressAdView.destroy();
                } catch (Throwable ignored) {
                    ;
                }

                vh.expressAdView = null;
            }

            if (vh.adContainer != null) {
                try {
                    // adContainer is removed from the parent only when it is a View; otherwise
                    // just the reference is dropped.
                    if (vh.adParent != null && vh.adContainer instanceof View) {
                        vh.adParent.removeView((View)vh.adContainer);
                    }
                } catch (Throwable ignored) {
                    ;
                }

                vh.adContainer = null;
            }

            vh.adParent = null;
            vh.dataRows = null;
            vh.labels = null;
            vh.adTag = null;
        }

        this.holder = null;
        this.view = null;
    }
}
