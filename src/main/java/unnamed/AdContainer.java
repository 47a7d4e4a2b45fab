package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that holds one ad slot's ad view, kept by AdViewHolder and removed from its parent
 * when the activity is destroyed.
 */
public final class AdContainer extends FrameLayout {
    public AdContainer(Context context) {
        super(context);
    }
}
