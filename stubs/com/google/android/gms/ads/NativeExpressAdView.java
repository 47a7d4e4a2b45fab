/*
 * Plain stand-in for the ad service's NativeExpressAdView (play-services-ads is served by no registry here):
 * an empty view that loads and shows no ads. Not part of the add-on's own code.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
