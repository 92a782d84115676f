/*
 * Wraps any adapter that is set in a FooterAdapter, which adds one footer row after the inner
 * items. A scroll listener calls the listener when a downward scroll reaches the bottom.
 * footerState is shared by the list, the wrapper and the footer holder: loadMore moves it from
 * idle to loading, and the three public setters move it between states. Every state change goes
 * through updateFooter, which inserts, removes or rebinds the footer row. The footer is shown only
 * while load more is enabled and the inner adapter has items.
 */
package com.lorrivan.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带"加载更多"底部栏的RecyclerView：滑到底部时回调OnLoadMoreListener，底部栏显示加载中、加载失败（点击重试）或没有更多
 */
public class RRecyclerView extends RecyclerView {

    /**
     * Called once per idle period. loadMore sets the state to loading before calling it, so later
     * scroll events return early until some setter moves the state back to idle.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_NO_MORE = 3;

    private boolean loadMoreEnabled = true;
    /**
     * Read by FooterHolder.bind to pick the footer text, and by loadMore, which only proceeds from
     * the idle state.
     */
    private int footerState = STATE_IDLE;
    private OnLoadMoreListener loadMoreListener;
    private FooterAdapter footerAdapter;

    public RRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits the check to downward scrolls, and canScrollVertically(1) is false
                // once the bottom has been reached.
                if (dy > 0 && !canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter also clears the wrapper, so loadMore and updateFooter then do nothing.
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // 网格布局时底部栏占满一行
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer position takes the whole row, for example all 3 columns of a
                    // 3-span grid. Other positions use the lookup that was in place before, so a
                    // custom lookup set before this call is kept.
                    return footerAdapter != null && footerAdapter.isFooter(position) ? grid.getSpanCount() : lookup.getSpanSize(position);
                }
            });
        }
    }

    /**
     * 是否启用加载更多，关闭时不显示底部栏
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        updateFooter();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * 设置是否正在加载
     */
    public void setLoading(boolean loading) {
        // Setting loading overrides any state. Clearing it returns to idle only from loading, so
        // setLoading(false) does not erase an error or no-more state.
        if (loading) {
            footerState = STATE_LOADING;
        } else if (footerState == STATE_LOADING) {
            footerState = STATE_IDLE;
        }
        updateFooter();
    }

    /**
     * 设置是否已经没有更多数据
     */
    public void setNoMore(boolean noMore) {
        // Same pattern as setLoading: setNoMore(false) resets only the no-more state.
        if (noMore) {
            footerState = STATE_NO_MORE;
        } else if (footerState == STATE_NO_MORE) {
            footerState = STATE_IDLE;
        }
        updateFooter();
    }

    /**
     * 设置加载更多是否失败，失败时点击底部栏重试
     */
    public void setLoadError(boolean error) {
        if (error) {
            footerState = STATE_ERROR;
        } else if (footerState == STATE_ERROR) {
            footerState = STATE_IDLE;
        }
        updateFooter();
    }

    private void loadMore() {
        // Nothing is requested while disabled, without a listener, when the state is not idle, or
        // while the inner adapter is empty, so an empty list never asks for another page.
        if (!loadMoreEnabled || loadMoreListener == null || footerState != STATE_IDLE
                || footerAdapter == null || footerAdapter.inner.getItemCount() == 0) {
            return;
        }
        // The state changes before the callback, so a listener that calls setLoading(false)
        // synchronously leaves the footer idle again.
        footerState = STATE_LOADING;
        updateFooter();
        loadMoreListener.onLoadMore();
    }

    private void updateFooter() {
        if (footerAdapter != null) {
            footerAdapter.notifyFooterChanged();
        }
    }

    /**
     * 在原适配器的条目后面加一个底部栏
     */
    private class FooterAdapter extends Adapter<ViewHolder> {
        /**
         * The footer's view type. An inner adapter must not use this value for its own rows, or
         * onCreateViewHolder would build footers for them.
         */
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
        final Adapter inner;
        /**
         * Holds the visibility last reported to RecyclerView. getItemCount uses this cached value,
         * so the count changes only together with a matching notify call.
         */
        private boolean footerShown;

        FooterAdapter(Adapter inner) {
            this.inner = inner;
            // Called in the constructor, before any observer is registered, because
            // setHasStableIds is still allowed at that point. The footer reports NO_ID.
            setHasStableIds(inner.hasStableIds());
            footerShown = isFooterVisible();
            // The footer comes after all inner items, so inner positions are the same in the
            // wrapper and range events are forwarded unchanged. Only onChanged recomputes
            // footerShown; range events keep its current value.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    footerShown = isFooterVisible();
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Adapter offers only single-item moves, so a range is reported item by item.
                    // For example, moving 2 items from 2 to 5 reports 2→5 and then 3→6.
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }
            });
        }

        boolean isFooterVisible() {
            return loadMoreEnabled && inner.getItemCount() > 0;
        }

        boolean isFooter(int position) {
            // The footer sits directly after the inner items: with 10 inner items it is position
            // 10 of 11.
            return footerShown && position == inner.getItemCount();
        }

        /**
         * Inserts the footer when it becomes visible, removes it when it becomes hidden, and
         * otherwise rebinds it so the text follows footerState. Nothing is notified while the
         * footer stays hidden.
         */
        void notifyFooterChanged() {
            boolean visible = isFooterVisible();
            if (visible && !footerShown) {
                footerShown = true;
                notifyItemInserted(inner.getItemCount());
            } else if (!visible && footerShown) {
                footerShown = false;
                notifyItemRemoved(inner.getItemCount());
            } else if (visible) {
                notifyItemChanged(inner.getItemCount());
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (footerShown ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return isFooter(position) ? NO_ID : inner.getItemId(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new FooterHolder(parent.getContext());
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Dispatches on the holder class, so only inner holders reach the inner adapter's
            // onBindViewHolder.
            if (holder instanceof FooterHolder) {
                ((FooterHolder) holder).bind();
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }
    }

    private class FooterHolder extends ViewHolder {
        private final ProgressBar progressBar;
        private final TextView textView;

        FooterHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            // 12 dp converted to pixels, for example 36 px at density 3. The text gets half of it
            // as left padding.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            textView = new TextView(context);
            textView.setPadding(padding / 2, 0, 0, 0);
            layout.addView(progressBar);
            layout.addView(textView);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 加载失败时点击重试
                    if (footerState == STATE_ERROR) {
                        // Returns to idle first, because loadMore only proceeds from the idle
                        // state. Clicks in any other state do nothing.
                        footerState = STATE_IDLE;
                        loadMore();
                    }
                }
            });
        }

        void bind() {
            // The spinner shows only while loading. The default case covers the idle state.
            progressBar.setVisibility(footerState == STATE_LOADING ? VISIBLE : GONE);
            switch (footerState) {
                case STATE_LOADING:
                    textView.setText("正在加载...");
                    break;
                case STATE_ERROR:
                    textView.setText("加载失败，点击重试");
                    break;
                case STATE_NO_MORE:
                    textView.setText("没有更多了");
                    break;
                default:
                    textView.setText("上拉加载更多");
                    break;
            }
        }
    }
}
