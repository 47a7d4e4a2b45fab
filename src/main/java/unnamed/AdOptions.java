/*
 * Mutable display settings with defaults, turned into a DisplayOptions by build(), which hands
 * this object to the DisplayOptions constructor.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class AdOptions{
	  int intervalMillis;
	  int maxRetries;
	  int backgroundColor;
	  int flags;
	  int loadingColor;
	  boolean enabled;
	  int textColor;
	  int heightMode;
	  int widthMode;
	  int width;
	  int gravityFlags;
	  Drawable placeholder;
	  int stokeSize;
	  int strokeColor;
	  int offsetX;
	  int offsetY;
	  int scrollMode;
	  ImageView.ScaleType scaleType;
	  float weight;
	  float alpha;
	  int maxHeight;
	  int maxWidth;
	  float density;
	  int padding;

	 /**
	  * Fields not set here, such as width, weight, alpha and padding, start at zero.
	  */
	 public AdOptions() {
	        this.intervalMillis = 3000;
	        this.maxRetries = 10;
	        // Holds a color resource id, not a packed color value, as does textColor below.
	        this.backgroundColor = android.R.color.holo_blue_light;
	        this.flags = 0;
	        this.loadingColor = -1;
	        this.enabled = false;
	        this.textColor = android.R.color.white;
	        // -2 and -1 are the values of LayoutParams.WRAP_CONTENT and MATCH_PARENT, and the
	        // gravity default of 17 equals Gravity.CENTER.
	        this.heightMode = -2;
	        this.widthMode = -1;
	        this.gravityFlags = 17;
	        this.placeholder = null;
	        this.offsetX = 0;
	        this.offsetY = 0;
	        this.scrollMode = 0;
	        this.scaleType = ImageView.ScaleType.FIT_XY;
	    }

	    public final DisplayOptions build() {
	        return new DisplayOptions(this, (byte)0);
	    }
	}
