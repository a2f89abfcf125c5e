/*
 * Holds a list of news articles read from a reply, where each News carries a title, a creation
 * time, a cover and a link, all as text, exposed through getters only.
 */
package com.dorsavio.agriculture.news.bean;

import java.util.List;

public class NewsData {

    private List<News> newses;

    public List<News> getNewses() {
        return newses;
    }

    /**
     * One article: created_at is in seconds, given as text.
     */
    public static class News {
        private String title;
        private String created_at;
        private String cover;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }
    }
}
