/*
 * Robolectric tests of RecyclerUtil, run on RecyclerViews that list builds with a linear layout
 * manager, a fixed 100 px box and items of 30 px each. They check when the list is reported as
 * scrollable and which views count as RecyclerViews. They also check that other layout managers
 * raise MaterialDialog.NotImplementedException.
 */
package app.allavan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerUtilTest {
    /** A RecyclerView 100 px high, laid out in a list with that many items of 30 px. */
    private static RecyclerView list(final int items) {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                // The fixed 30 px height per item sets where the content ends: n items reach 30n
                // px.
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 30));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        // Measuring and laying out with exact 100 px specs makes the layout manager place the
        // items before any check runs.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        return view;
    }

    @Test
    public void scrollsOnlyWhenTheItemsReachPastTheBottom() {
        // Four items end at 120 px, past the 100 px bottom, so the list scrolls; three end at 90
        // px and fit. An empty list still counts as a RecyclerView.
        assertTrue(RecyclerUtil.canRecyclerViewScroll(list(4)));
        assertFalse(RecyclerUtil.canRecyclerViewScroll(list(3)));
        assertTrue(RecyclerUtil.isRecyclerView(list(0)));
        assertFalse(RecyclerUtil.isRecyclerView(new View(RuntimeEnvironment.getApplication())));
    }

    @Test(expected = MaterialDialog.NotImplementedException.class)
    public void otherLayoutManagersAreNotSupported() {
        RecyclerView view = list(4);
        // Swapping in a staggered grid after layout must make the scroll check throw.
        view.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        RecyclerUtil.canRecyclerViewScroll(view);
    }
}
