/*
 * Wraps one row view and gives binding helpers that set text, visibility, images, selection and
 * clicks on its children by view id. Every helper goes through findView, which looks a child up
 * once and caches it per holder, so rebinding a recycled row skips findViewById.
 */
package com.zendavan.commonlib.adapters;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 通用的 ViewHolder：按 id 缓存子视图
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id caches null, and SparseArray.get then returns null again, so that id is
            // looked up anew on each call.
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Casts, so the id must name a TextView or subclass; setImageResource and loadImageUrl
     * likewise need an ImageView.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) findView(viewId)).setText(text);
    }

    /**
     * false hides the view (GONE).
     */
    public void setVisible(int viewId, boolean visible) {
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) findView(viewId)).setImageResource(resId);
    }

    public void setSelected(int viewId, boolean selected) {
        findView(viewId).setSelected(selected);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
    }

    /**
     * Loads the url (or local path) with Glide; the placeholder shows while loading and on error.
     */
    public void loadImageUrl(int viewId, String url, int placeholder) {
        Glide.with(itemView.getContext()).load(url).placeholder(placeholder).error(placeholder)
                .into((ImageView) findView(viewId));
    }
}
