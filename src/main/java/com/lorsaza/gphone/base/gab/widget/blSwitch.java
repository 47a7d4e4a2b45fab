/*
 * SwitchCompat subclass that adds no behavior; its three constructors pass their arguments
 * straight to the matching SwitchCompat constructors.
 */
package com.lorsaza.gphone.base.gab.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

public class blSwitch extends SwitchCompat {
	public blSwitch(Context context) {
		super(context);
	}

	public blSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public blSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
