/*
 * Lays out one content view with a header above it and a footer below it, and turns vertical drags
 * at the content's edges into refresh and load-more actions. Both touch methods call
 * startDragIfPulled to begin a pull; onTouchEvent then moves the shared spinner offset, and
 * release calls startRefresh or startLoadMore, which notify the listener. The app then calls
 * finishRefresh or finishLoadMore to return to rest. One state field drives the texts and gates
 * drags, so no pull starts until it is back to None.
 */
package com.zendavan.commonlib.smartrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.zendavan.commonlib.smartrefresh.api.RefreshFooter;
import com.zendavan.commonlib.smartrefresh.api.RefreshHeader;
import com.zendavan.commonlib.smartrefresh.api.RefreshKernel;
import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import com.zendavan.commonlib.smartrefresh.constant.RefreshState;

import refresh.appbar.CoordinatorAppBarHelper;
import refresh.listener.AppBarOffsetListener;
import refresh.listener.OnLoadMoreListener;
import refresh.listener.OnRefreshListener;
import refresh.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新、上拉加载更多布局：SmartRefreshLayout 1.x 的小型替代，只含 app 调用的方法。
 * 第一个子视图是内容；在顶部下拉过头部高度松手即刷新；列表滚到底部（或在底部上拉）即加载更多，
 * 没有更多数据时不再加载。
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Both are added as children in the constructor, before any children from XML, so
     * ensureContent can skip them and take the next child.
     */
    private final ClassicsView header;
    private final ClassicsView footer;
    private final int touchSlop;
    private final int headerHeight;
    private final int footerHeight;
    private View content;
    private View scrollTarget;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean noMoreData = false;
    private boolean appBarExpanded = true;
    private boolean appBarCollapsed = true;

    private RefreshState state = RefreshState.None;
    /**
     * Offset in pixels applied to header, footer and content together: positive while pulled down,
     * negative while pulled up.
     */
    private int spinner;
    /**
     * Where the current pull counts from; startDragIfPulled moves it by the touch slop once a drag
     * begins.
     */
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    /**
     * Hands this layout to CoordinatorAppBarHelper.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp each, e.g. 120 px at density 2.
        headerHeight = footerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = new ClassicsView(context);
        footer = new ClassicsView(context);
        addView(header);
        addView(footer);
        updateTexts();
    }

    /**
     * The content is the first child other than the header and footer; a RecyclerView content
     * (or one inside it) loads more when scrolled to its end.
     */
    private void ensureContent() {
        // Runs from onMeasure, since children inflated from XML are not there yet in the
        // constructor; once found, the content is kept for good.
        if (content != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
                break;
            }
        }
        if (content == null) {
            return;
        }
        // A depth-first search finds the first scrolling view, which then decides the edge checks
        // and auto load more; without one, the content itself is asked.
        scrollTarget = findScrollTarget(content);
        if (scrollTarget == null) {
            scrollTarget = content;
        }
        if (scrollTarget instanceof RecyclerView) {
            ((RecyclerView) scrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Loads only on a downward scroll that has reached the end, while no drag or
                    // other state is active, load more is enabled and more data remains.
                    if (dy > 0 && !dragging && state == RefreshState.None && enableLoadMore && !noMoreData
                            && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
        // The app bar flags gate pulls: refresh only while it is expanded, load more only while it
        // is collapsed. Both start true, so neither blocks until an offset arrives.
        CoordinatorAppBarHelper.attachToCoordinator(content, kernel, new AppBarOffsetListener() {
            @Override
            public void onAppBarOffset(boolean isExpanded, boolean isCollapsed) {
                appBarExpanded = isExpanded;
                appBarCollapsed = isCollapsed;
            }
        });
    }

    private static View findScrollTarget(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View target = findScrollTarget(group.getChildAt(i));
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureContent();
        int horizontal = getPaddingLeft() + getPaddingRight();
        int vertical = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            // Size follows the content plus padding; header and footer then get exactly the
            // resolved width and their fixed heights.
            content.measure(getChildMeasureSpec(widthMeasureSpec, horizontal, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, vertical, lp.height));
            width = content.getMeasuredWidth() + horizontal;
            height = content.getMeasuredHeight() + vertical;
        }
        width = resolveSize(width, widthMeasureSpec);
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        // Header and footer are placed just outside the layout's own bounds, ignoring padding, and
        // moveSpinner shifts them in by the spinner offset.
        header.layout(0, -headerHeight, width, 0);
        footer.layout(0, height, width, height + footerHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(ev.getY());
        }
        // Once a pull starts the move is intercepted, so later events come to onTouchEvent instead
        // of the content.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfPulled(ev.getY())) {
                    // Half the finger travel: a 300 px drag past downY gives a 150 px spinner,
                    // past a 120 px header, so the state becomes ReleaseToRefresh.
                    float offset = (ev.getY() - downY) * 0.5f;
                    if (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
                        moveSpinner((int) Math.max(0, offset));
                        setState(spinner >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else {
                        // A pull up is clamped to zero or less; with no more data it never reaches
                        // ReleaseToLoad, so release just springs back.
                        moveSpinner((int) Math.min(0, offset));
                        setState(-spinner >= footerHeight && !noMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (state == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        setState(RefreshState.None);
                        animateSpinner(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * A drag starts when the finger has moved past the touch slop towards an edge the content
     * cannot scroll past.
     */
    private boolean startDragIfPulled(float y) {
        // During a drag, or in any refresh, load or finish state, no new pull is judged.
        if (dragging || state != RefreshState.None) {
            return dragging;
        }
        float dy = y - downY;
        if (Math.abs(dy) <= touchSlop) {
            return false;
        }
        // canScroll false means the content is at that edge; with no scroll target every edge
        // counts as reached.
        if (dy > 0 && enableRefresh && appBarExpanded && !canScroll(-1)) {
            setState(RefreshState.PullDownToRefresh);
        } else if (dy < 0 && enableLoadMore && appBarCollapsed && !canScroll(1)) {
            setState(RefreshState.PullUpToLoad);
        } else {
            return false;
        }
        // Moving downY by the slop makes the offset start near zero: with a slop of 16 and a
        // finger 20 px down, the travel is 4 px, halved to 2.
        downY += dy > 0 ? touchSlop : -touchSlop;
        dragging = true;
        if (getParent() != null) {
            // Keeps parents such as a pager or list from taking the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private boolean canScroll(int direction) {
        return scrollTarget != null && scrollTarget.canScrollVertically(direction);
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            // Without a listener the refresh ends by itself after 3 seconds.
            finishRefresh(3000);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        // Holds the footer in view at its full height while loading.
        animateSpinner(-footerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            // Without a listener loading ends after 2 seconds, as a success with more data left.
            finishLoadMore(2000, true, false);
        }
    }

    private void setState(RefreshState newState) {
        state = newState;
        // Every state change rewrites the header and footer texts.
        updateTexts();
    }

    private void updateTexts() {
        switch (state) {
            case ReleaseToRefresh:
                header.setText("释放立即刷新");
                break;
            case Refreshing:
                header.setText("正在刷新...");
                break;
            case RefreshFinish:
                header.setText("刷新完成");
                break;
            default:
                header.setText("下拉可以刷新");
                break;
        }
        // The no-more-data text wins over every loading state.
        if (noMoreData) {
            footer.setText("没有更多数据了");
        } else if (state == RefreshState.Loading) {
            footer.setText("正在加载...");
        } else if (state == RefreshState.ReleaseToLoad) {
            footer.setText("释放立即加载");
        } else {
            footer.setText("上拉加载更多");
        }
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        header.setTranslationY(offset);
        footer.setTranslationY(offset);
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private void animateSpinner(int target) {
        if (animator != null) {
            // Cancelling first keeps two animations from moving the spinner at once.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The header stays in RefreshFinish until it is fully back, so no new pull starts
                // while it slides away.
                if (state == RefreshState.RefreshFinish && spinner == 0) {
                    setState(RefreshState.None);
                }
            }
        });
        animator.start();
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // Adding a listener turns load more on unless setEnableLoadMore was called; clearing the
        // listener never turns it off.
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        // Marks load more as set by hand, so later listener changes leave enableLoadMore as given
        // here.
        manualLoadMore = true;
        enableLoadMore = enabled;
    }

    @Override
    public void setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateTexts();
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    /**
     * Finishing when no refresh is running does nothing.
     */
    @Override
    public void finishRefresh(int delayed) {
        // The state is checked when the runnable runs, after the delay, not when this is called.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    setState(RefreshState.RefreshFinish);
                    animateSpinner(0);
                }
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore() {
        // Keeps the current no-more-data flag.
        finishLoadMore(0, true, noMoreData);
    }

    /**
     * On success the content scrolls by the footer's height, so the loaded rows take its place.
     */
    @Override
    public void finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) {
                    // spinner is negative here, e.g. -120, so scrollBy moves the content 120 px
                    // further down its list while the spinner resets to 0 at once; if the content
                    // cannot scroll further, the footer slides back instead.
                    if (success && canScroll(1)) {
                        scrollTarget.scrollBy(0, -spinner);
                        moveSpinner(0);
                    }
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
                // Applied whatever the state, so the footer text updates even when no load was
                // running.
                setNoMoreData(noMoreData);
            }
        }, delayed);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(0, true, true);
    }

    /**
     * 经典样式的头部和底部：一行状态文字。
     */
    private static class ClassicsView extends TextView implements RefreshHeader, RefreshFooter {

        ClassicsView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(14);
            setTextColor(Color.GRAY);
        }

        @Override
        public View getView() {
            // The header or footer is this TextView itself, with no separate wrapper view.
            return this;
        }
    }
}
