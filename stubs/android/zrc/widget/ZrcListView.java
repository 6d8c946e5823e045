/*
 * Stand-in for the ZrcListView library (no registry serves it): a ListView with pull-to-refresh
 * and load-more. A downward drag that starts with the list at its top starts a refresh; an upward
 * drag that brings the last row into view starts a load. Item clicks report the row's position in
 * the adapter's data, headers left out. Rows that scroll in from the top or the bottom play the
 * given animations.
 */
package zrc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ZrcListView extends ListView {

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    public interface OnStartListener {
        void onStart();
    }

    private SimpleHeader mHeader;
    private SimpleFooter mFooter;
    private OnStartListener mOnRefreshStartListener;
    private OnStartListener mOnLoadMoreStartListener;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private float mDownY;
    private int mTopInAnim, mBottomInAnim;
    private int mFirstVisible = 0, mEndVisible = 0;

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                if (visibleCount > 0 && mEndVisible > 0) {
                    if (first < mFirstVisible && mTopInAnim != 0) {
                        getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getContext(), mTopInAnim));
                    } else if (first + visibleCount > mEndVisible && mBottomInAnim != 0) {
                        getChildAt(visibleCount - 1).startAnimation(AnimationUtils.loadAnimation(getContext(), mBottomInAnim));
                    }
                }
                mFirstVisible = first;
                mEndVisible = first + visibleCount;
            }
        });
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(ZrcListView.this, view, position - getHeaderViewsCount(), id);
            }
        });
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        mOnRefreshStartListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        mOnLoadMoreStartListener = listener;
    }

    public void setHeadable(SimpleHeader header) {
        mHeader = header;
        addHeaderView(header, null, false);
    }

    public void setFootable(SimpleFooter footer) {
        mFooter = footer;
        addFooterView(footer, null, false);
    }

    public void setItemAnimForTopIn(int animResId) {
        mTopInAnim = animResId;
    }

    public void setItemAnimForBottomIn(int animResId) {
        mBottomInAnim = animResId;
    }

    /** New rows end a refresh. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (isRefreshing) {
            isRefreshing = false;
            mHeader.hide();
        }
    }

    public void setRefreshFail(String msg) {
        isRefreshing = false;
        if (mHeader != null) {
            mHeader.show(msg);
        }
    }

    public void setLoadMoreSuccess() {
        endLoadMore();
    }

    public void stopLoadMore() {
        endLoadMore();
    }

    private void endLoadMore() {
        isLoadingMore = false;
        if (mFooter != null) {
            mFooter.hide();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mDownY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            if (ev.getY() < mDownY && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                    && getLastVisiblePosition() >= getCount() - getFooterViewsCount() - 1) {
                startLoadMore();
            }
            break;
        case MotionEvent.ACTION_UP:
            if (ev.getY() - mDownY > getResources().getDisplayMetrics().density * 60 && isAtTop()) {
                startRefresh();
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private void startRefresh() {
        if (mHeader == null || mOnRefreshStartListener == null || isRefreshing) {
            return;
        }
        isRefreshing = true;
        mHeader.show("正在刷新…");
        mOnRefreshStartListener.onStart();
    }

    private void startLoadMore() {
        if (mFooter == null || mOnLoadMoreStartListener == null || isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        mFooter.show("正在加载…");
        mOnLoadMoreStartListener.onStart();
    }
}
