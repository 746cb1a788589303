/*
 * Decides whether a RecyclerView's content is larger than its visible area, using the layout
 * manager's last visible position and the last child's bottom edge.
 */
package app.allavan;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public class RecyclerUtil {
  /**
   * Expects a RecyclerView with an adapter set; other layout managers raise an exception.
   */
  public static boolean canRecyclerViewScroll(View view) {
    final RecyclerView rv = (RecyclerView) view;
    final RecyclerView.LayoutManager lm = rv.getLayoutManager();
    final int childCount = rv.getAdapter().getItemCount();
    int lastVisibleItem = 0;

    if (lm instanceof LinearLayoutManager)
      lastVisibleItem = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
    else if (lm instanceof GridLayoutManager)
      lastVisibleItem = ((GridLayoutManager) lm).findLastVisibleItemPosition();
    else {
      throw new MaterialDialog.NotImplementedException("Material Dialogs currently only supports LinearLayoutManager and GridLayoutManager. Please report any new layout managers.");
    }

    // With no visible item, NO_POSITION is returned and the method reports false.
    if (lastVisibleItem != RecyclerView.NO_POSITION) {
      // With 10 items, a last visible position of 9 counts as the bottom; the list still scrolls
      // only if that last child extends past the height minus bottom padding.
      boolean isAtBottom = lastVisibleItem == childCount -1;
      if (isAtBottom) {
        int bottomMostView = rv.getChildAt(rv.getChildCount() - 1).getBottom();
        int availableHeight = rv.getHeight() - rv.getPaddingBottom();
        if (bottomMostView > availableHeight)
          return true;
      } else {
        return true;
      }
    }

    return false;
  }

  public static boolean isRecyclerView(View v) {
    return v instanceof RecyclerView;
  }
}
