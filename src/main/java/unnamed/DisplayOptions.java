package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class DisplayOptions {
    
    public static final DisplayOptions ERROR;
    public static final DisplayOptions WARNING;
    public static final DisplayOptions CONFIRM;
    
    final int durationMs;
    final int width;
    final int height;
    final boolean roundCorners;
    final int paddingTop;
    final int textColor;
    final int backgroundColor;
    final int paddingLeft;
    final int gravity;
    final int strokeColor;
    final Drawable icon;
    final int strokeWidth;
    final int cornerRadius;
    final float textSize;
    final float alpha;
    final float scale;
    final int paddingRight;
    final int paddingBottom;
    final int marginLeft;
    final int marginTop;
    final ImageView.ScaleType scaleType;
    final int marginRight;
    final int marginBottom;
    final int iconRes;
    
     static {
        final AdOptions error = new AdOptions();
        error.intervalMillis = 5000;
        error.loadingColor = 0xffff4444;
        error.heightMode = FrameLayout.LayoutParams.WRAP_CONTENT;
        ERROR = error.build();
        
        final AdOptions warning = new AdOptions();
        warning.intervalMillis = 3000;
        warning.loadingColor = 0xff99cc00;
        warning.heightMode = FrameLayout.LayoutParams.WRAP_CONTENT;
        WARNING = warning.build();
        
        final AdOptions confirm = new AdOptions();
        confirm.intervalMillis = 3000;
        confirm.loadingColor = 0xff33b5e5;
        confirm.heightMode = FrameLayout.LayoutParams.WRAP_CONTENT;
        CONFIRM = confirm.build();
    }
    
    private DisplayOptions(AdOptions builder) {
        this.durationMs = builder.intervalMillis;
        this.width = builder.backgroundColor;
        this.height = builder.flags;
        this.roundCorners = builder.enabled;
        this.paddingTop = builder.textColor;
        this.textColor = builder.heightMode;
        this.backgroundColor = builder.maxHeight;
        this.paddingLeft = builder.widthMode;
        this.gravity = builder.maxWidth;
        this.strokeColor = builder.gravityFlags;
        this.icon = builder.placeholder;
        this.strokeWidth = builder.width;
        this.cornerRadius = builder.padding;
        this.textSize = builder.density;
        this.alpha = builder.weight;
        this.scale = builder.alpha;
        this.paddingRight = builder.stokeSize;
        this.paddingBottom = builder.offsetX;
        this.marginLeft = builder.offsetY;
        this.marginTop = builder.scrollMode;
        this.scaleType = builder.scaleType;
        this.marginRight = builder.maxRetries;
        this.marginBottom = builder.strokeColor;
        this.iconRes = builder.loadingColor;
    }
    
    DisplayOptions(AdOptions builder, byte ignored) {
        this(builder);
    }
}
