/*
 * Plain stand-in for the ad service's AdView (play-services-ads is served by no registry here):
 * an empty view that loads and shows no ads. Not part of the add-on's own code.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
