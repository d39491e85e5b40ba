/*
 * Holds one news article as plain strings plus an optional image Uri, either mapped from a domain
 * ArticlesFeedList or built as sample content. from walks the feed in order and copies each
 * FeedArticle into a new model, turning the avatar string into a Uri when one is present. The
 * sample methods return identical placeholder articles for use without a feed. Fields are public
 * and also exposed through getters, so callers may change them directly.
 */
package com.dalnoren.presentation.news.model;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.dalnoren.domain.entity.ArticlesFeedList;
import com.dalnoren.domain.entity.FeedArticle;

import java.util.ArrayList;
import java.util.List;

public class ArticleModel {
    /**
     * When mapping from FeedArticle, name takes the title, category the subtitle, text the body
     * and imageUri the avatar, while author, date and time keep their own names.
     */
    public String name;
    public String author;
    public String category;
    public String date;
    public String time;
    public String text;
    public Uri imageUri;

    /**
     * Each call builds a new instance with the same fixed title, author, category, date and time
     * strings, a multi-paragraph body and a parsed image Uri, so changing one sample leaves the
     * others untouched.
     */
    public static ArticleModel getTestArticle(){
        return new ArticleModel("Ana.B win 1mil €",
                "Jana Novakova", "Dreams in Lottery", "yesterday", "11:35",
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Proin posuere ornare lacus vel lacinia. Mauris eu metus ipsum. Vivamus accumsan urna quis eros consequat tristique. Vivamus venenatis eget augue nec aliquet. Quisque a sapien ut diam dignissim pulvinar sit amet eu tellus. Sed blandit orci at dui faucibus rutrum. Suspendisse mattis libero nec odio hendrerit malesuada. Praesent hendrerit tristique augue eget congue. Mauris ante sapien, luctus vitae enim non, consectetur dignissim ante. Ut sodales quam sit amet odio pharetra, in consequat libero blandit. Nulla aliquet viverra commodo. Sed in molestie arcu, non blandit dolor. Vivamus lectus libero, tristique sed egestas ut, lobortis quis leo. Phasellus at orci non est vestibulum tristique id nec urna. Donec ullamcorper quis lacus in fringilla. In ac sodales tellus.\n" +
                        "\n" +
                        "In hac habitasse platea dictumst. Suspendisse erat libero, gravida vitae porttitor quis, aliquet nec lorem. Sed varius gravida mattis. Nulla facilisi. In hac habitasse platea dictumst. Phasellus mollis augue in lacus dictum faucibus. Fusce tincidunt blandit posuere.\n" +
                        "\n" +
                        "Donec mollis ante quis nibh dignissim, vel pellentesque sapien tincidunt. Sed iaculis pellentesque laoreet. Phasellus elementum in dui et fermentum. Donec lacinia libero at ligula fermentum, quis malesuada leo rutrum. Phasellus accumsan neque quis bibendum tempor. Nam vel felis tristique, placerat leo vel, imperdiet elit. Sed posuere, ante et bibendum faucibus, lectus urna interdum arcu, vel aliquam enim nibh at diam. Nam interdum sodales nunc vitae semper. Sed imperdiet nunc hendrerit, efficitur magna ac, placerat arcu. Duis egestas nisl nisi, eu dapibus elit bibendum id. Praesent et vehicula ipsum. Nunc molestie pellentesque iaculis.\n" +
                        "\n" +
                        "Ut sit amet ornare quam, nec commodo diam. Maecenas molestie elit non eleifend tempor. In a malesuada turpis. Nunc rutrum, diam id faucibus pharetra, libero elit pretium nisl, vel finibus augue nunc sagittis urna. Nunc tincidunt felis sed massa ultrices iaculis. Maecenas porta fringilla metus malesuada aliquam. Nullam ut porta massa.\n" +
                        "\n" +
                        "Sed vitae tellus eget ex dignissim vehicula. Maecenas pretium luctus auctor. Cras convallis felis erat, venenatis aliquet ligula pellentesque eu. Vestibulum non porta erat. Curabitur laoreet tristique rhoncus. Curabitur fringilla felis eget elit accumsan, a semper lectus eleifend. Curabitur ut volutpat ipsum, in venenatis magna. Ut sit amet lorem egestas, ultricies risus vel, gravida est. Cras placerat felis eget pulvinar molestie.",
                Uri.parse("https://www.w3schools.com/css/img_fjords.jpg")
        );
    }

    /**
     * Returns a mutable ArrayList of exactly 10 separate sample articles, since the loop runs for
     * i = 0 through 9.
     */
    public static List<ArticleModel> getTestArticles(){
        List<ArticleModel> articles = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            articles.add(getTestArticle());
        }
        return articles;
    }

    /**
     * The output keeps the feed's order and length, with one model per FeedArticle, and an empty
     * feed gives an empty list. A null articlesFeedList, or a null list from getFeedArticles,
     * throws NullPointerException.
     */
    public static List<ArticleModel> from(ArticlesFeedList articlesFeedList){
        List<ArticleModel> articles = new ArrayList<>();
        for (FeedArticle article : articlesFeedList.getFeedArticles()) {
            // A null avatar yields a null imageUri, and any non-null avatar is passed to Uri.parse
            // without further checks. For example, a FeedArticle with title T, subtitle S and no
            // avatar becomes a model with name T, category S and imageUri null.
            articles.add(
                    new ArticleModel(article.getTitle(), article.getAuthor(), article.getSubtitle(), article.getCreatedDate(),
                            article.getCreatedTime(), article.getBody(),
                            article.getAvatar()!=null ? Uri.parse(article.getAvatar()) : null)
            );
        }
        return articles;
    }

    /**
     * Stores every argument as given, with no checks. Only imageUri is marked nullable, but null
     * strings are accepted too and are later returned unchanged by the getters.
     */
    public ArticleModel(String name, String author, String category, String date, String time, String text, @Nullable Uri imageUri){
        this.name = name;
        this.author = author;
        this.category = category;
        this.date = date;
        this.time = time;
        this.text = text;
        this.imageUri = imageUri;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
