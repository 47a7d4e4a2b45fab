/*
 * Forwards list item clicks to the owning fragment, passing only the clicked position and dropping
 * the view and row id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
   final BaseListFragment owner;

   ListItemClickListener(BaseListFragment owner) {
      this.owner = owner;
   }

   public final void onItemClick(AdapterView AdapterView, View View, int position, long id) {
      this.owner.onListItemClick(position);
   }
}
