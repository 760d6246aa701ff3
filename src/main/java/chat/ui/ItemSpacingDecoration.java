/*
 * Gives each item a 12-pixel gap on its right, top and bottom, and gives the first item one on its
 * left as well, so neighbouring items end up 12 pixels apart rather than 24. The values are raw
 * pixels, and the context is not used.
 */
package chat.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public ItemSpacingDecoration(Context context) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = 12;
        outRect.bottom = 12;
        outRect.top = 12;

        // Add the left offset only for the first element
        if (parent.getChildLayoutPosition(view) == 0)
            outRect.left = 12;
    }
}
