/*
 * Converts a parsed article-list response into the domain feed list. transformList walks the
 * entries in order and turns each one into a FeedArticle through transformEntityData, with
 * display-ready date and time strings. It then copies the current and total page numbers from the
 * response's pagination block.
 */
package com.dalnoren.data.entity.feed.mapper;

import android.text.format.DateUtils;

import com.dalnoren.data.entity.Transformer;
import com.dalnoren.data.entity.feed.ArticleListEntity;
import com.dalnoren.data.entity.feed.FeedArticleEntity;
import com.dalnoren.domain.entity.ArticlesFeedList;
import com.dalnoren.domain.entity.FeedArticle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ArticleFeedDataMapper {

    private static FeedArticle transformEntityData(FeedArticleEntity.Data data) {
        // The date is relative-day text from created_at measured against now; the one-day minimum
        // resolution keeps the output at whole days, never minutes or hours.
        String date = DateUtils.getRelativeTimeSpanString(Transformer.convertToDate(data.created_at).getTime(), System.currentTimeMillis(), TimeUnit.DAYS.toMillis(1)).toString();
        String time = Transformer.convertToTime(data.created_at).toString();
        return new FeedArticle(data.uuid, data.title, data.subtitle, data.image.big, data.body, date, time, data.author.data.name);
    }

    public static ArticlesFeedList transformList(ArticleListEntity entity) {
        int listSize = entity.data.size();
        List<FeedArticle> articleList = new ArrayList<>(listSize);
        for (int i = 0; i < listSize; i++) {
            articleList.add(transformEntityData(entity.data.get(i)));
        }

        return new ArticlesFeedList(articleList, entity.meta.pagination.current_page, entity.meta.pagination.total_pages);
    }
}
