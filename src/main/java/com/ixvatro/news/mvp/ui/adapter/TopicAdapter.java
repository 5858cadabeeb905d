/*
 * Flattens a topic's blocks into one list of NewsData rows and binds them in a RecyclerView.
 * setTopicData builds the rows: a heading row per block, the block's articles, and a "more" row
 * when the block has a next-page cursor. It also fills two lookup maps: blockHashMap (block id to
 * paging state) and titleHashMap (block id to heading index). appendListData inserts a loaded page
 * at the recorded index of the block's "more" row, drops that row when no further pages exist,
 * then re-indexes both maps. The three synthetic row kinds map to holder ids 1 to 3, and every
 * other item's type, holder and binding come from a BaseNewsListHelper. onCreateDefViewHolder
 * reads topicData, so setTopicData with non-null data must run before holders are created.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.TopicBlock;
import com.ixvatro.news.bean.TopicDetailBlockData;
import com.ixvatro.news.bean.TopicDetailData;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeNewsViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.TopicDetailBlockDateViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.TopicDetailBlockTitleViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.TopicDetailMoreViewHolder;
import com.ixvatro.router.RouterDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {
    /**
     * View-type tags set on the synthetic rows built in setTopicData. getDefItemViewType maps
     * title, more and date to holder ids 1, 2 and 3.
     */
    public static final String VIEW_TYPE_TITLE = "subject_title";
    public static final String VIEW_TYPE_MORE = "subject_more";
    public static final String VIEW_TYPE_DATE = "subject_date";
    /**
     * The image and Wi-Fi flags are read once, when the adapter is constructed, and passed to
     * every bind, so later settings changes are not seen by this adapter.
     */
    private Activity   activity     = null;
    private boolean    imageMode;
    private RecyclerView                            mList;
    /**
     * Defaults to NewsListHelper from the constructor; setNewsListHelper replaces it.
     */
    private BaseNewsListHelper                      newsListHelper;
    private TopicDetailData                         topicData       = null;
    /**
     * Holds entries only for blocks whose page has a non-empty next cursor; setBlockTitleData
     * stores the index of the block's "more" row in the entry.
     */
    private HashMap<String, TopicBlock>             blockHashMap    = new HashMap<>();
    /**
     * Keyed by block id (the heading row's category id) with that heading's index in mData.
     * setTopicData clears only blockHashMap, so entries from earlier topic data stay in this map.
     */
    private HashMap<String, Integer>                titleHashMap    = new HashMap<>();
    private boolean                                 isOnlyWifi      = false;
    private TopicBlockLoadMoreListener              listener;

    public TopicAdapter(Activity activity) {
        super(null);
        this.activity = activity;
        imageMode = (boolean) RouterDataManager.doMineMethod(activity, "getImageMode", null);
        isOnlyWifi = (boolean) RouterDataManager.doMineMethod(activity,
                "isWifiLoadImageEnable", null);
        newsListHelper = new NewsListHelper();
    }

    /**
     * Re-wires the new helper to the stored RecyclerView, which is still null if setList has not
     * been called yet.
     */
    public void setNewsListHelper(BaseNewsListHelper newsListHelper) {
        this.newsListHelper = newsListHelper;
        this.newsListHelper.setRecyclerView(mList);
        this.newsListHelper.setAdapter(this);
    }

    /**
     * Only the helper current at this moment is wired; a helper set later gets this stored list
     * through setNewsListHelper.
     */
    public void setList(RecyclerView recyclerView) {
        this.mList = recyclerView;
        this.newsListHelper.setRecyclerView(recyclerView);
        this.newsListHelper.setAdapter(this);
    }

    public void setBelongCategoryId(String belongCategoryId) {
        if (newsListHelper != null) {
            newsListHelper.setBelongCategoryId(belongCategoryId);
        }
    }

    /**
     * Synthetic rows are matched first; every other row takes the helper's type id.
     */
    @Override
    protected int getDefItemViewType(int position) {
        NewsData data = mData.get(position);
        String view_type = data.getViewType();
        if (VIEW_TYPE_TITLE.equals(view_type)) {
            return 1;
        }
        if (VIEW_TYPE_MORE.equals(view_type)) {
            return 2;
        }
        if (VIEW_TYPE_DATE.equals(view_type)) {
            return 3;
        }
        return newsListHelper.type(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            return TopicDetailBlockTitleViewHolder.newInstance(activity, parent);
        }
        if (2 == viewType) {
            return TopicDetailMoreViewHolder.newInstance(activity, parent);

        }
        if (3 == viewType) {
            return TopicDetailBlockDateViewHolder.newInstance(activity, parent);
        }
        // For a carouselcard topic, every non-synthetic row becomes a BaseTypeNewsViewHolder
        // whatever viewType the helper returned.
        if ("carouselcard".equals(topicData.getViewType())) {
            return BaseTypeNewsViewHolder.newInstance(activity, parent);
        }
        return newsListHelper.createViewHolder(viewType, parent, mContext);
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder helper, NewsData item, int adjPosition) {
        // On every bind, the "more" holder gets this adapter and the listener so that its click
        // can reach the block's paging state.
        if (helper instanceof TopicDetailMoreViewHolder) {
            ((TopicDetailMoreViewHolder) helper).setTopicAdapter(this);
            ((TopicDetailMoreViewHolder) helper).setListener(listener);
        }
        if ("carouselcard".equals(topicData.getViewType()) && helper instanceof BaseTypeNewsViewHolder) {
            ((BaseTypeNewsViewHolder) helper).setLeaderBoard(true);
            ((BaseTypeNewsViewHolder) helper).setLeaderBoardSubject(true);
        }
        // All holders, including the synthetic ones, still pass through the helper's bind with the
        // image and Wi-Fi flags.
        newsListHelper.onBindViewHolder(helper, adjPosition, item, mContext, isOnlyWifi, imageMode);
    }

    public void setTopicData(TopicDetailData topicData) {
        // A null argument keeps the previous topicData, and the reads below use the kept one.
        if (topicData != null) {
            this.topicData = topicData;
        } else {
            topicData = this.topicData;
        }
        // The block map is rebuilt from scratch on every call, so paging state from a previous
        // topic does not survive.
        blockHashMap.clear();
        ArrayList<NewsData> newsDataArrayList = new ArrayList<>();
        if (topicData != null && topicData.getBlocks() != null) {
            int size = topicData.getBlocks().size();
            // A blockType of "1" means single-block mode: only the first block's articles are
            // shown, with no heading or "more" row. Any other value gives every block a heading
            // and, when it can page, a "more" row.
            if (!"1".equals(topicData.getBlockType())) {
                for (int blockIndex = 0; blockIndex < size; blockIndex++) {
                    TopicDetailBlockData block = topicData.getBlocks().get(blockIndex);
                    NewsData titleNewData = new NewsData();
                    titleNewData.setListTitle(block.getTitle());
                    // pageType 2 gives the date-style heading (holder id 3); any other value gives
                    // the title heading (holder id 1).
                    if (topicData.getPageType() == 2) {
                        titleNewData.setViewType(VIEW_TYPE_DATE);
                    } else {
                        titleNewData.setViewType(VIEW_TYPE_TITLE);
                    }
                    // The heading carries its block index, the block count, and the block id as
                    // its category id; setBlockTitleData keys titleHashMap on that id.
                    titleNewData.setPosition(blockIndex);
                    titleNewData.setBlockcount(size);
                    titleNewData.setCategoryId(block.getId());
                    newsDataArrayList.add(titleNewData);
                    // A block with no articles still gets its heading but never a "more" row, even
                    // when its page has a next cursor.
                    if (CheckUtils.isNoEmptyList(block.getArticles())) {
                        newsDataArrayList.addAll(block.getArticles());
                        // Example: block "a" with three articles and a next cursor gives the rows
                        // [title a, art, art, art, more a] and a blockHashMap entry "a" with
                        // status 0.
                        if (block.getPage() != null && !TextUtils.isEmpty(block.getPage().getNext())) {
                            TopicBlock topicBlock = new TopicBlock();
                            topicBlock.setId(block.getId());
                            topicBlock.setStaus(0);
                            topicBlock.setPage(block.getPage());
                            NewsData moreData = new NewsData();
                            moreData.setCategoryId(block.getId());
                            moreData.setViewType(VIEW_TYPE_MORE);
                            newsDataArrayList.add(moreData);
                            blockHashMap.put(block.getId(), topicBlock);
                        }
                    }
                }
            } else {
                // Only the first block is read here, and later blocks are ignored. Its paging
                // entry is registered without a "more" row, so setBlockTitleData never sets a
                // position on it.
                TopicDetailBlockData block = topicData.getBlocks().get(0);
                if (CheckUtils.isNoEmptyList(block.getArticles())) {
                    newsDataArrayList.addAll(block.getArticles());
                    if (block.getPage() != null && !TextUtils.isEmpty(block.getPage().getNext())) {
                        TopicBlock topicBlock = new TopicBlock();
                        topicBlock.setId(block.getId());
                        topicBlock.setStaus(0);
                        topicBlock.setPage(block.getPage());
                        blockHashMap.put(block.getId(), topicBlock);
                    }
                }

            }
                // mData is replaced first because the indexing pass below records positions within
                // the new mData.
                setNewData(newsDataArrayList);
            int newsSize = mData.size();
            // One pass records each "more" row's index into its TopicBlock and each heading's
            // index into titleHashMap.
            for (int i = 0; i < newsSize; i++) {
                setBlockTitleData(i);
            }
        }
    }

    public void appendListData(TopicMoreResult data) {
        if (data != null && CheckUtils.isNoEmptyList(data.getData())) {
            List<NewsData> newsList=data.getData();
            // The block is identified by the first returned item's category id. An empty data list
            // is not handled here.
            String blockId = newsList.get(0).getCategoryId();
            // Responses for a block with no paging entry are dropped. This covers a block whose
            // last page already removed its entry, or one reset by setTopicData.
            TopicBlock topicBlock = blockHashMap.get(blockId);
            if (topicBlock != null) {
                // This is the index of the block's "more" row, so new items go in just before it
                // and push it down. Example: [title, a1, a2, more] with "more" at 3; two items
                // inserted at 3 give [title, a1, a2, n1, n2, more], and re-indexing moves "more"
                // to 5.
                int position = topicBlock.getPosition();
                // The status resets to 0 and the cursor is replaced by the response's page, so the
                // next load continues from the new page.
                topicBlock.setStaus(0);
                topicBlock.setPage(data.getPage());
                boolean isMore = data.isMore();
                Iterator<NewsData> iterator = mData.iterator();
                while (iterator.hasNext()) {
                    NewsData tmp = iterator.next();
                    if (VIEW_TYPE_MORE.equals(tmp.getViewType()) && tmp.getCategoryId().equals(blockId)) {
                        // On the last page, the "more" row and its map entry are removed before
                        // the insert, so the new items take the slot where that row was. Example:
                        // [title, a1, more] with isMore false becomes [title, a1], and the items
                        // are inserted at 2.
                        if (!isMore) {
                            blockHashMap.remove(tmp.getCategoryId());
                            iterator.remove();
                            // Adapter positions count header views, so the header count is added
                            // to the mData index.
                            notifyItemRemoved(getHeaderLayoutCount() + position);
                        }
                    }
                }
                mData.addAll(position, data.getData());
                if (isMore) {
                    // The range insert is notified only when the list holds at least one row
                    // besides the newly inserted items.
                    if (data.getData().size() + 1 <= mData.size()) {
                        notifyItemRangeInserted(getHeaderLayoutCount() + position, data.getData().size());
                    }
                } else {
                    notifyItemRangeInserted(getHeaderLayoutCount() + position, data.getData().size());
                }
                // The insert shifted every later row, including other blocks' headings and "more"
                // rows, so all indices are recomputed.
                int size = mData.size();
                for (int i = 0; i < size; i++) {
                    setBlockTitleData(i);
                }
            }
        }
    }

    /**
     * This relies on each "more" row having an entry in blockHashMap. setTopicData creates the row
     * and the entry together, and appendListData removes them together.
     */
    private void setBlockTitleData(int i) {
        NewsData tmp = mData.get(i);
        if (VIEW_TYPE_MORE.equals(tmp.getViewType())) {
            blockHashMap.get(tmp.getCategoryId()).setPosition(i);
        }
        if (VIEW_TYPE_TITLE.equals(tmp.getViewType()) || VIEW_TYPE_DATE.equals(tmp.getViewType())) {
            titleHashMap.put(tmp.getCategoryId(), i);
        }
    }

    public void setListener(TopicBlockLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers act directly on the
     * adapter's paging state.
     */
    public HashMap<String, TopicBlock> getBlockHashMap() {
        return blockHashMap;
    }

    /**
     * Returns the live map; values are indices into mData, without the header offset.
     */
    public HashMap<String, Integer> getTitleHashMap() {
        return titleHashMap;
    }

    /**
     * The listener is handed to each "more" row holder when it is bound.
     */
    public interface TopicBlockLoadMoreListener {

        void loadMore(TopicBlock topicBlock, String blockId, boolean isTopBlock);
    }
}
