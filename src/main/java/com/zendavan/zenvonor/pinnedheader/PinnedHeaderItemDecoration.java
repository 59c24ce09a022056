/*
 * Draws a copy of the current section header over the top of a RecyclerView and sets grid spacing
 * for picture cells. Each onDrawOver walks up from the first visible child to the nearest header
 * position, binds a fresh holder for it, measures it by hand and draws it, pushed up when the next
 * header reaches it. The drawn area and position stay in pinnedBounds and pinnedPosition, which
 * getBounds and getItemType hand out.
 */
package com.zendavan.zenvonor.pinnedheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendavan.zenvonor.adapter.ZenvoNorAdapter;

import app.zenvonor.layout.PictureLayoutItem;

import java.util.Objects;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements PictureLayoutItem {
    private int spanCount;
    private int spacing;

    /**
     * Area of the last drawn header in list coordinates, or null when no header was found.
     */
    private Rect pinnedBounds = null;
    private int pinnedPosition = RecyclerView.NO_POSITION;

    public PinnedHeaderItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    /**
     * 手动布局一个PinView，这个PinView会绘制在Header位置
     */
    private void layoutPinView(View view, RecyclerView recyclerView) {
        // Only a view with a pending layout, such as one just created, is measured; its width is
        // the list's measured width minus the item's horizontal margins.
        if (view.isLayoutRequested()) {
            RecyclerView.LayoutParams layoutParams = Objects.requireNonNull((RecyclerView.LayoutParams)view.getLayoutParams(), "PinnedHeaderItemDecoration");

            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    recyclerView.getMeasuredWidth() - layoutParams.leftMargin - layoutParams.rightMargin, View.MeasureSpec.EXACTLY);
            int height = layoutParams.height;
            int heightSpec;
            // Only a positive fixed height is forced; MATCH_PARENT, WRAP_CONTENT and zero are
            // measured unconstrained.
            if (height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            view.measure(widthMeasureSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    /**
     * 从adapterPosition开始，向上寻找是否有属于PinnedHeader的position
     *
     * @return 返回RecyclerView.NO_POSITION表示没找到
     */
    private int findPinnedPosition(int adapterPosition, PinnedHeaderAdapter pinnedHeaderAdapter) {
        // A NO_POSITION start (-1) skips the loop and returns NO_POSITION.
        while (adapterPosition >= 0) {
            if (pinnedHeaderAdapter.isPinnedHeader(adapterPosition))
                return adapterPosition;
            --adapterPosition;
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemType() {
        return pinnedPosition;
    }

    @Override
    public Rect getBounds() {
        return pinnedBounds;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildViewHolder(view) instanceof ZenvoNorAdapter.ContentViewHolder) {
            int position = parent.getChildAdapterPosition(view);
            // Assumes the adapter is a ZenvoNorAdapter whenever a ContentViewHolder is
            // attached.
            int pictureIndex = ((ZenvoNorAdapter)parent.getAdapter()).getPictureIndex(position);

            // Example with spanCount 3 and spacing 12: columns 0, 1 and 2 get left/right insets of
            // 12/4, 8/8 and 4/12, so every cell loses 16 pixels and each inner gap adds up to 12.
            int column = pictureIndex % spanCount;

            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets a top inset; later rows rely on the bottom inset of the row
            // above.
            if (pictureIndex < spanCount) {
                outRect.top = spacing;
            }

            outRect.bottom = spacing;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // On this early return, pinnedBounds and pinnedPosition keep their values from the
        // previous draw.
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() <= 0)
            return;

        PinnedHeaderAdapter pinnedHeaderAdapter = (PinnedHeaderAdapter)parent.getAdapter();

        // 查找可见的第一个position
        View firstView = parent.getChildAt(0);
        int position0 = parent.getChildAdapterPosition(firstView);
        int pinnedPosition = findPinnedPosition(position0, pinnedHeaderAdapter);
        this.pinnedPosition = pinnedPosition;

        if (pinnedPosition != RecyclerView.NO_POSITION) {
            int itemType = pinnedHeaderAdapter.getItemViewType(pinnedPosition);
            // A new holder is created and bound on every draw, apart from the holders the list
            // recycles.
            RecyclerView.ViewHolder viewHolder = pinnedHeaderAdapter.onCreateViewHolder(parent, itemType);
            pinnedHeaderAdapter.onBindViewHolder(viewHolder, pinnedPosition);

            View pinView = viewHolder.itemView;
            layoutPinView(pinView, parent);

            int deltaY = 0;
            // Example: a 40-pixel header and a header child with top 25 give deltaY -15, shifting
            // the copy up 15. Tops at or below 0, or at 40 and beyond, leave deltaY at 0; if
            // several children qualify, the last one wins.
            for (int i = 0; i < parent.getChildCount(); i++) {
                int _position = parent.getChildAdapterPosition(parent.getChildAt(i));
                boolean isPinnedPosition = _position != RecyclerView.NO_POSITION && pinnedHeaderAdapter.isPinnedHeader(_position);
                if (isPinnedPosition) {
                    int top = parent.getChildAt(i).getTop();
                    if (top < pinView.getHeight() && top > 0) {
                        deltaY = top - pinView.getHeight();
                    }
                }
            }

            // Restoring to the saved count keeps the translate and clip out of later drawing.
            int saved = c.save();
            // 绘制PinView
            RecyclerView.LayoutParams layoutParams = Objects.requireNonNull((RecyclerView.LayoutParams)pinView.getLayoutParams(), "PinnedHeaderItemDecoration");
            c.translate(layoutParams.leftMargin, deltaY);
            c.clipRect(0, 0, parent.getWidth(), pinView.getMeasuredHeight());
            pinView.draw(c);
            c.restoreToCount(saved);

            // 记录PinView所占区域，供触摸判断使用
            if (pinnedBounds == null) {
                pinnedBounds = new Rect();
            }
            // The touch area shrinks with the push-up: in the example above, 40 + (-15) leaves 25.
            pinnedBounds.set(0, 0, parent.getWidth(), pinView.getMeasuredHeight() + deltaY);

        } else {
            //  查找不到的情况
            pinnedBounds = null;
        }
    }
}
