/*
 * Plain stand-in for Google Analytics' HitBuilders (play-services-analytics is served by no
 * registry here): a screen-view builder whose hit holds only its type. Not part of the add-on's
 * own code.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class HitBuilder {
        final Map<String, String> params = new HashMap<String, String>();

        public Map<String, String> build() {
            return new HashMap<String, String>(params);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder {
        public ScreenViewBuilder() {
            params.put("&t", "screenview");
        }
    }
}
