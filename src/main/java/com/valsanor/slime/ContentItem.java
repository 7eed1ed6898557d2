package com.valsanor.slime;

/**
 * One row of the items table, in its column order: id, title, content, image URL, video URL.
 */
public class ContentItem {
    private int id;
    private String title;
    private String content;
    private String imageUrl;
    private String videoUrl;

    public ContentItem(int id, String title, String content, String imageUrl, String videoUrl) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
