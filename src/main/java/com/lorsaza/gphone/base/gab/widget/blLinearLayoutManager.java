/*
 * LinearLayoutManager that catches an IndexOutOfBoundsException thrown by vertical scrolling or by
 * laying out children. It reports the exception through the shared BaseApplication when one exists
 * and carries on instead of crashing. A failed scroll returns 0 and a failed layout simply
 * returns.
 */
package com.lorsaza.gphone.base.gab.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.BaseApplication;

public class blLinearLayoutManager extends LinearLayoutManager {
	public blLinearLayoutManager(Context context) {
		super(context);
	}

	public blLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public blLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public final int scrollVerticallyBy(final int delta, final RecyclerView.Recycler recycler,
			final RecyclerView.State state) {
		try {
			return super.scrollVerticallyBy(delta, recycler, state);
		} catch (IndexOutOfBoundsException e) {
			BaseApplication app = BaseApplication.getInstance();
			if (app != null) {
				Thread.currentThread();
				app.reportCaughtException();
			}
			// Returning 0 tells RecyclerView that the scroll consumed no pixels, so the list stays
			// where it was for this event.
			return 0;
		}
	}

	@Override
	public final void onLayoutChildren(final RecyclerView.Recycler recycler,
			final RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			BaseApplication app = BaseApplication.getInstance();
			if (app != null) {
				Thread.currentThread();
				app.reportCaughtException();
			}
		}
	}
}
