/*
 * Robolectric tests for two widgets. One lays out a RecyclerView with blLinearLayoutManager over
 * an adapter that can be made to throw while binding, and checks that layout and scrolling carry
 * on without the error. The other inflates the permission list row and checks that its switch is a
 * blSwitch that toggles on click.
 */
package com.lorsaza.gphone.base.gab.widget;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaza.gphone.aprofile.addon.SysSettings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    final Activity activity = Robolectric.setupActivity(Activity.class);

    /** 100 rows of 50 px; binding throws an index error once broken is set. */
    static final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        boolean broken;
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(view) { };
        }
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (broken) {
                throw new IndexOutOfBoundsException("Inconsistency detected");
            }
        }
        @Override public int getItemCount() {
            return 100;
        }
    }

    RecyclerView newList(Adapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new blLinearLayoutManager(activity));
        list.setAdapter(adapter);
        // An exact 300 by 200 px size makes the first layout deterministic: with 50 px rows, 200 /
        // 50 = 4 rows fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 200);
        return list;
    }

    @Test
    public void linearLayoutManagerSwallowsLayoutIndexErrors() {
        Adapter adapter = new Adapter();
        RecyclerView list = newList(adapter);
        assertEquals(4, list.getChildCount());

        adapter.broken = true;
        list.scrollBy(0, 500); // scrolling binds new rows
        // The index error thrown while binding does not come out of scrollBy, and the first child
        // still sits at top 0, so the 500 px scroll left the list where it was.
        assertEquals(0, list.getChildAt(0).getTop());
        // With the adapter already broken, the first bind fails and the new list ends its layout
        // with no children, again without an exception reaching the test.
        assertEquals(0, newList(adapter).getChildCount()); // a first layout binds every row
    }

    @Test
    public void permissionRowSwitchIsBlSwitchAndToggles() {
        View row = LayoutInflater.from(activity).inflate(R.layout.gab__permission_list_item, null);
        // The cast fails with ClassCastException unless the layout inflates the onoff view as a
        // blSwitch.
        blSwitch view = (blSwitch) row.findViewById(R.id.onoff);
        assertFalse(view.isChecked());
        // A click toggles the switch from its unchecked start to checked.
        view.performClick();
        assertTrue(view.isChecked());
    }
}
