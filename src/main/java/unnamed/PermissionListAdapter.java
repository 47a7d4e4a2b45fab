/*
 * Binds the owning PermissionListFragment's permissions list to list rows, each showing a label
 * and a switch. Every call reads owner.permissions afresh instead of keeping a copy, and a null
 * list shows as empty. A change to that list reaches the screen only when the adapter is told to
 * refresh.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class PermissionListAdapter extends BaseAdapter {
    final PermissionListFragment owner;
    private LayoutInflater inflater;

    PermissionListAdapter(PermissionListFragment owner, Context context) {
        super();
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
    }

    private PermissionInfo getPermissionItem(int position) {
        // Returns null while the owner has no list yet, so getItem and getView must handle a
        // missing item.
        return owner.permissions == null ? null : owner.permissions.get(position);
    }

    @Override
    public final int getCount() {
        return owner.permissions == null ? 0 : owner.permissions.size();
    }

    @Override
    public final Object getItem(int position) {
        return getPermissionItem(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item if the list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and a new row is inflated only when none is passed
        // in.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.gab__permission_list_item, parent, false);
        }

        TextView title = (TextView) ViewFinder.findView(convertView, IdResources.text1);
        SwitchCompat onoff = (SwitchCompat) ViewFinder.findView(convertView, IdResources.onoff);

        PermissionInfo item = getPermissionItem(position);
        // With no item, the row keeps whatever text and switch state it last had.
        if (item != null) {
            title.setText(item.label);
            // The switch only mirrors granted; no listener is attached here, so toggling it
            // changes nothing.
            onoff.setChecked(item.granted);
        }

        return convertView;
    }
}
