/*
 * Plain stand-in for Google Analytics' Tracker (play-services-analytics is served by no registry
 * here): the members GoogleAnalyticsReporter calls, sending nothing. Not part of the add-on's own
 * code.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void set(String key, String value) {
    }

    public void send(Map<String, String> params) {
    }
}
