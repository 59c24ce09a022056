/*
 * Backs a RecyclerView with a list of items, optionally preceded by one header row. Every adapter
 * position is shifted by headerCount(): getItemCount adds it, getItemViewType gives the header
 * TYPE_HEADER, onBindViewHolder skips it, and the click handler subtracts it before calling the
 * listener, so convert and the listener always see data positions. Data rows get their view type
 * from getDataViewType and their layout from getLayoutId, two hooks a subclass can override to use
 * several row layouts. context is set when a holder is first created and is null before that.
 */
package com.zendavan.commonlib.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

/**
 * 通用的单布局 RecyclerView 适配器，可带一个头部视图。子类在 convert 里绑定一行。
 * setData 保留传入的列表（不复制），调用方之后改动列表再 notifyDataSetChanged 即可。
 */
public abstract class CommonRvAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * The header's view type; onCreateViewHolder tests for it to wrap headerView instead of
     * inflating a layout.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final int layoutId;
    protected Context context;
    /**
     * Never null: setData and clearData swap in an empty list instead of null.
     */
    private List<T> data = new ArrayList<>();
    private View headerView;
    private OnItemClickListener onItemClickListener;

    public CommonRvAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * @param position the row's position in the data (a header row is not counted)
     */
    public abstract void convert(CommonViewHolder helper, T item, int position);

    /**
     * The default ignores viewType, so every data row inflates the layout given to the
     * constructor.
     */
    protected int getLayoutId(int viewType) {
        return layoutId;
    }

    public void setData(List<T> list) {
        // null becomes a fresh empty list, so data is never null.
        data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        // Appends to whatever list data holds now, which may be the caller's own list from
        // setData.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        // A new list rather than clear(), so a list handed in through setData is left untouched.
        data = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Takes a data position, not an adapter position: with a header, adapter position 3 is item 2.
     */
    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The header is the first row; a non-null listener is called when it is clicked.
     */
    public void setHeaderView(View headerView, View.OnClickListener listener) {
        this.headerView = headerView;
        if (listener != null) {
            headerView.setOnClickListener(listener);
        }
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return data.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is TYPE_HEADER and position 1 asks getDataViewType(0).
        return position < headerCount() ? TYPE_HEADER : getDataViewType(position - headerCount());
    }

    protected int getDataViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for subclasses to use in convert.
        context = parent.getContext();
        if (viewType == TYPE_HEADER) {
            return new CommonViewHolder(headerView);
        }
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        final CommonViewHolder holder = new CommonViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the index follows inserts and removals; NO_POSITION (-1)
                // gives a negative value and is dropped.
                int position = holder.getAdapterPosition() - headerCount();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // The header row has nothing to bind; data rows get position - headerCount().
        if (position >= headerCount()) {
            convert(holder, data.get(position - headerCount()), position - headerCount());
        }
    }
}
