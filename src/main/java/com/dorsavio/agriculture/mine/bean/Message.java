package com.dorsavio.agriculture.mine.bean;

/**
 * One message: its type ("system", ...), title, content and time in seconds.
 */
public class Message {

    private String type;
    private String title;
    private String content;
    private long created_at;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }
}
