/*
 * Plain holder with no methods: other classes fill and read its package-private fields describing
 * one ad slot, its views and string tables.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

public final class AdViewHolder
{
	String adUnitId;
	String adTag;
	ViewGroup adParent;
	AdContainer adContainer;
	public static final String noValue = null;
	
	NativeExpressAdView expressAdView;
	AdView bannerAdView;
	
	String[][] dataRows;
	
	String[] labels;
}
