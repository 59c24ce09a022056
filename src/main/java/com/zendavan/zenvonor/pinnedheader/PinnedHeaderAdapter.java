/*
 * Base adapter for the pinned-header list: subclasses mark header positions in isPinnedHeader, and
 * createHolder and bindHolder simply delegate to the standard adapter callbacks.
 */
package com.zendavan.zenvonor.pinnedheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract boolean isPinnedHeader(int position);

    public void bindHolder(VH holder, int position) {
        onBindViewHolder(holder, position);
    }

    public RecyclerView.ViewHolder createHolder(ViewGroup container, int itemType) {
        return onCreateViewHolder(container, itemType);
    }
}
