/*
 * Holds the settings SimpleRecyclerView reads in setConfig, built with a fluent Builder. Each
 * Builder setter stores one value and returns the builder. build() passes the builder to the
 * constructor, which copies all six values into the package-private fields the view reads.
 */
package com.ixvatro.commonview.widget.recycler;

import android.view.View;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;

public class SimpleRecyclerConfig {
    /**
     * Must be set; setConfig binds it to the RecyclerView directly.
     */
    BaseQuickAdapter adapter;
    /**
     * May be null, in which case the view only logs an error on refresh or load-more.
     */
    SimpleRecyclerListener listener;
    SimpleRecyclerMode mode;
    /**
     * When null, the view inflates its own no-more-data footer.
     */
    View noMoreDataFooterView;
    /**
     * Null or empty keeps the footer's own text.
     */
    String noModeDataText;
    boolean isNotNestedScrollingEnable;

    /**
     * Values are copied once here, so later builder changes do not reach this config.
     */
    public SimpleRecyclerConfig(Builder builder) {
        this.adapter = builder.adapter;
        this.listener = builder.listener;
        this.mode = builder.mode;
        this.noMoreDataFooterView = builder.noMoreDataFooterView;
        this.noModeDataText = builder.noModeDataText;
        this.isNotNestedScrollingEnable = builder.isNotNestedScrollingEnable;
    }

    public static class Builder {
        private BaseQuickAdapter adapter;
        private SimpleRecyclerListener listener;
        /**
         * configMode treats a null mode like BOTH, since null matches none of the other branches.
         */
        private SimpleRecyclerMode mode = SimpleRecyclerMode.BOTH; // 默认允许上拉和下拉
        private View noMoreDataFooterView;
        String noModeDataText;// 没有更多数据默认显示的刷新文字
        /**
         * False by default, so nested scrolling follows the refresh layout's own setting.
         */
        private boolean isNotNestedScrollingEnable;

        public Builder adapter(BaseQuickAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder listener(SimpleRecyclerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder mode(SimpleRecyclerMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder noMoreDataFooterView(View noMoreDataFooterView) {
            this.noMoreDataFooterView = noMoreDataFooterView;
            return this;
        }

        public Builder noMoreDataText(String noModeDataText) {
            this.noModeDataText = noModeDataText;
            return this;
        }

        public Builder isNotNestedScrollingEnable(boolean isNotNestedScrollingEnable) {
            this.isNotNestedScrollingEnable = isNotNestedScrollingEnable;
            return this;
        }
        /**
         * Each call returns a new config, so one builder can produce several.
         */
        public SimpleRecyclerConfig build() {
            return new SimpleRecyclerConfig(this);
        }
    }
}
