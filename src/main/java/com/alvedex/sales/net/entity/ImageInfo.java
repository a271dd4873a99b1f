/*
 * Gson fills the server fields, which have no setters; content alone can be set, so a caption
 * added on the client stays on the same object. Serializable lets this class and its subclass
 * CarOrderImageInfo travel inside Serializable entities.
 */
package com.alvedex.sales.net.entity;

import java.io.Serializable;

/**
 * An uploaded image: its URL, name, creator and a caption set on the client.
 */
public class ImageInfo implements Serializable {
    private long id;
    private String url;
    private String name;
    private long creatorId;
    private String creatorName;
    private String content;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
