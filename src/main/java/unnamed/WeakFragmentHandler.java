/*
 * A Handler that holds its fragment only weakly, so the handler does not keep it reachable.
 * Messages with what at or above 1048576 are handled internally, others go to the overridable
 * onHandleMessage, and release drops queued work and the reference, after which both getters
 * return null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

public class WeakFragmentHandler extends Handler {
   private WeakReference fragmentRef;

   public WeakFragmentHandler(Fragment fragment) {
      this.fragmentRef = new WeakReference(fragment);
   }

   public final void handleMessage(Message message) {
      // Such values never reach onHandleMessage; with bit 1048576 set and an Intent in obj, the
      // activity is started for result using arg1 as the request code, otherwise the message is
      // dropped.
      if(message.what > 1048575) {
         switch(1048576 & message.what) {
         case 1048576:
            Activity activity = this.getActivity();
            if(activity != null && message.obj != null && message.obj instanceof Intent) {
               activity.startActivityForResult((Intent)message.obj, message.arg1);
               return;
            }
         default:
         }
      } else {
         this.onHandleMessage(message);
      }
   }

   /**
    * Resolves the referent as an Activity directly, or through Fragment.getActivity, returning
    * null when released, collected or detached.
    */
   public final Activity getActivity() {
      Activity activity;
      if(this.fragmentRef == null) {
         activity = null;
      } else {
         Object object = this.fragmentRef.get();
         Object result;
         if(object == null) {
            result = null;
         } else if(object instanceof Activity) {
            result = (Activity)object;
         } else {
            result = null;
            if(object instanceof Fragment) {
               result = ((Fragment)object).getActivity();
            }
         }

         activity = (Activity)result;
      }

      return activity;
   }

   public void release() {
      this.removeCallbacksAndMessages((Object)null);
      this.fragmentRef.clear();
      this.fragmentRef = null;
   }

   public void onHandleMessage(Message message) {
   }

   public final Fragment getFragment() {
      Fragment fragment;
      if(this.fragmentRef == null) {
         fragment = null;
      } else {
         Object object = this.fragmentRef.get();
         Object result;
         if(object == null) {
            result = null;
         } else if(object instanceof Fragment) {
            result = (Fragment)object;
         } else {
            result = null;
         }

         fragment = (Fragment)result;
      }

      return fragment;
   }
}
