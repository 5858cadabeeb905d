/*
 * Converts article data for display and analytics. convert turns the government-style media list
 * on a NewsData into generic Media entries, each carrying one resource. getQtParams gathers
 * article fields into a flat key-value map.
 */
package com.ixvatro.news.manager;

import android.text.TextUtils;

import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.MediaInfo;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.gov.GovMedia;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsDataUtils {
    /**
     * Leaves existing medias untouched when the source list is null or empty; otherwise replaces
     * them with one Media per entry.
     */
    public static void convert(NewsData data) {
        ArrayList<GovMedia> list = data.getMediaList();
        if (list != null && list.size() > 0) {
            ArrayList<Media> mediaList = new ArrayList<>();
            for (GovMedia govMedia : list) {
                Media media = new Media();
                media.setDescription(govMedia.getDescription());
                media.setImage(govMedia.getImage());
                media.setTimes(govMedia.getTimes());

                MediaInfo mediaInfo = new MediaInfo();

                // The resource URL is the entry's image, so each Media has exactly one MediaInfo
                // pointing at that image.
                mediaInfo.setUrl(govMedia.getImage());
                mediaInfo.setEnctype(govMedia.getEncodeType());
                // A file size that is not a valid long is printed and skipped, leaving the size
                // unset.
                try {
                    if (!TextUtils.isEmpty(govMedia.getFilesize())) {
                        mediaInfo.setSize(Long.parseLong(govMedia.getFilesize()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList<MediaInfo> resources = new ArrayList<>();
                resources.add(mediaInfo);
                media.setResources(resources);
                mediaList.add(media);
            }
            data.setMedias(mediaList);
        }
    }

    public static HashMap<String, Object> getQtParams(NewsData articleDetailData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("article_name", articleDetailData.getTitle());
        params.put("article_type", articleDetailData.getType());
        String authors = articleDetailData.getFinalAuthors();

        params.put("article_author", authors);

        params.put("article_id", articleDetailData.getArticleId());
        // Originality becomes "是" only when the flag is exactly "1"; any other value, including
        // null, gives "否".
        params.put("originality", "1".equals(articleDetailData.getDoc_original_flag()) ? "是" : "否");
        // The article date string is converted by TimeUtils.utc2Long before it is stored.
        params.put("current_create_date", TimeUtils.utc2Long(articleDetailData.getDate()));
        return params;
    }

}
