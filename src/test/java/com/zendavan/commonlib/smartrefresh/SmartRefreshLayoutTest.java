/*
 * Checks that the refresh layout calls its load-more listener once each time the wrapped list is
 * scrolled to its end, fires again after finishLoadMore, and stops firing after
 * finishLoadMoreWithNoMoreData. A 50-row adapter gives the list content far taller than the
 * activity window, so a scroll can stop short of the end or run past it. Each step idles the main
 * looper so that posted layout and finish work runs before the next scroll.
 */
package com.zendavan.commonlib.smartrefresh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import refresh.listener.OnLoadMoreListener;

@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {

    /**
     * The paged lists (official tracks, road books, POI search) load their next page when the
     * list reaches its end, until they report no more data.
     */
    @Test
    public void loadsMoreAtTheListEndUntilNoMoreData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Each row is 100 px high, so the 50 rows make 5000 px of content, much more than
                // one screen.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        layout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout);
        // Lets the pending layout pass run, so the list has measured, attached rows before it is
        // scrolled or the listener is set.
        shadowOf(getMainLooper()).idle();
        // The count is a one-element array because the anonymous listener can only capture an
        // effectively final local, yet the count must change.
        final int[] loads = {0};
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loads[0]++;
            }
        });

        // 1000 of the 5000 px does not reach the last row, so nothing may be loaded yet.
        list.scrollBy(0, 1000);
        assertEquals(0, loads[0]);
        // 100000 px is far past the content; the list clamps at its last row, and the layout is
        // expected to fire exactly one load.
        list.scrollBy(0, 100000);
        assertEquals(1, loads[0]);
        // Ends the first load without declaring the data exhausted, so the next time the end is
        // reached another load may start.
        layout.finishLoadMore(0, true, false);
        shadowOf(getMainLooper()).idle();

        // Moving back up 500 px first leaves the end, so the following long scroll reaches it
        // anew; a scroll made while already at the end would move nothing.
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        assertEquals(2, loads[0]);
        // From here on, reaching the end must not call the listener, so the count has to stay at
        // 2.
        layout.finishLoadMoreWithNoMoreData();
        shadowOf(getMainLooper()).idle();

        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        assertEquals(2, loads[0]);
    }
}
