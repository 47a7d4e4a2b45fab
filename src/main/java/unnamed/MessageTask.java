/*
 * Builds and caches the on-screen view for one styled text message shown in an activity. getView
 * returns the caller's custom view when one is set; otherwise, on its first call, it builds a
 * FrameLayout holding a RelativeLayout with an optional icon and a bold TextView, sized and
 * coloured from the DisplayOptions fields. That result is kept in croutonView, so later calls
 * return the same instance and ignore style changes made after it. isShowing reads the same cached
 * view, and activity and style must be set before the first build.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class MessageTask
{
    /**
     * Supplies both the Context for every created widget and the Resources used to resolve ids, so
     * it must be non-null before getView builds.
     */
    public Activity activity;
    CharSequence text;
    ViewGroup viewGroup;
    DisplayOptions style;
    LifecycleCallback lifecycleCallback;
    private View customView;
    /**
     * Null until the first getView call without a custom view; after that it is the cached result.
     */
    private FrameLayout croutonView;
    private View.OnClickListener onClickListener;
    private Animation inAnimation;
    private Animation outAnimation;

    @Override
    public final String toString()
    {
        return "Crouton{" +
                "text=" + text +
                ", style=" + style +
                ", customView=" + customView +
                ", activity=" + activity +
                ", viewGroup=" + viewGroup +
                ", croutonView=" + croutonView +
                ", inAnimation=" + inAnimation +
                ", outAnimation=" + outAnimation +
                ", lifecycleCallback=" + lifecycleCallback +
                '}';
    }

    /**
     * Style fields are read as a mix of resource ids and literal values, and a positive or
     * non-zero value usually selects the resource path.
     */
    public final View getView()
    {
        // The custom view is returned as is, so onClickListener and the style are not applied to
        // it.
        if (customView != null)
        {
            return customView;
        }
        if (croutonView == null)
        {
            Resources r = activity.getResources();

            FrameLayout frameLayout = new FrameLayout(activity);

            if (onClickListener != null)
            {
                frameLayout.setOnClickListener(onClickListener);
            }

            // Height: a positive backgroundColor is a dimension resource id resolved to pixels;
            // otherwise textColor is used as a raw pixel value, so a value such as
            // LayoutParams.WRAP_CONTENT (-2) passes straight through.
            int padding = style.backgroundColor > 0 ? r.getDimensionPixelSize(style.backgroundColor) :
                    style.textColor;

            /* Width from a dimension resource, else the style's pixel width. */
            int additionalPadding;
            if (style.gravity > 0)
            {
                additionalPadding = r.getDimensionPixelSize(style.gravity);
            }
            else
            {
                additionalPadding = style.paddingLeft;
            }
            /* A width of 0 means match_parent. */
            if (additionalPadding == 0)
            {
                additionalPadding = FrameLayout.LayoutParams.MATCH_PARENT;
            }

            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    additionalPadding,
                    padding));

            // A value other than -1 in iconRes is a literal ARGB colour; at -1 the colour comes
            // from the resource id held in width.
            if (style.iconRes != -1)
            {
                frameLayout.setBackgroundColor(style.iconRes);
            }
            else
            {
                frameLayout.setBackgroundColor(r.getColor(style.width));
            }

            // A non-zero height is a drawable resource id decoded to a bitmap that replaces the
            // colour background, and roundCorners turns on REPEAT tiling in both axes.
            if (style.height != 0)
            {
                Bitmap background = BitmapFactory.decodeResource(r, style.height);
                BitmapDrawable drawable = new BitmapDrawable(r, background);
                if (style.roundCorners)
                {
                    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                }
                frameLayout.setBackgroundDrawable(drawable);
            }

            croutonView = frameLayout;

            RelativeLayout relativeLayout = new RelativeLayout(activity);
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));

            // Inner padding comes from a positive marginBottom dimension resource, else the raw
            // pixels in marginRight, and is applied equally on all four sides.
            padding = style.marginRight;
            if (style.marginBottom > 0)
            {
                padding = r.getDimensionPixelSize(style.marginBottom);
            }
            relativeLayout.setPadding(padding, padding, padding, padding);

            ImageView imageView = null;

            // The icon is shown if either a drawable or a resource id is given; when both are set,
            // setImageResource runs last and replaces the drawable.
            if (style.icon != null || style.marginTop != 0)
            {
                imageView = new ImageView(activity);
                // The fixed ids 256 and 257 let the text view's RIGHT_OF and END_OF rules refer to
                // the icon.
                imageView.setId(256);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(style.scaleType);

                if (style.icon != null)
                {
                    imageView.setImageDrawable(style.icon);
                }

                if (style.marginTop != 0)
                {
                    imageView.setImageResource(style.marginTop);
                }

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // -1 is RelativeLayout.TRUE; the START rule exists only from API 17, so LEFT is
                // always added for older devices.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
                }
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                imageView.setLayoutParams(layoutParams);

                relativeLayout.addView(imageView, imageView.getLayoutParams());
            }

            TextView textView = new TextView(activity);
            textView.setId(257);
            textView.setText(text);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            // strokeColor is passed as Gravity flags for the text.
            textView.setGravity(style.strokeColor);

            if (style.paddingTop != 0)
            {
                textView.setTextColor(r.getColor(style.paddingTop));
            }

            if (style.strokeWidth != 0)
            {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.strokeWidth);
            }

            if (style.cornerRadius != 0)
            {
                int shadowColor = r.getColor(style.cornerRadius);
                // Radius, dx and dy come from textSize, alpha and scale, and the colour comes from
                // the cornerRadius colour resource.
                textView.setShadowLayer(style.textSize, style.alpha, style.scale, shadowColor);
            }

            if (style.paddingRight != 0)
            {
                // Applied after the colour and size calls, so any attribute the appearance defines
                // overrides the values set above.
                textView.setTextAppearance(activity, style.paddingRight);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            // With an icon the text sits after it; without one the text spans the full width.
            if (imageView != null)
            {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                {
                    layoutParams.addRule(RelativeLayout.END_OF, imageView.getId());
                }
            }

            relativeLayout.addView(textView, layoutParams);

            croutonView.addView(relativeLayout);
        }
        return croutonView;
    }

    /**
     * True only when the built view exists and is attached to a parent.
     */
    public final boolean isShowing()
    {
        return activity != null && croutonView != null && croutonView.getParent() != null;
    }
}
