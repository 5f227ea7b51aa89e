/*
 * Feed item passed between screens as a Serializable extra; NewsDetailActivity loads its link. It
 * is Cloneable so that copy can return a field-by-field duplicate.
 */
package com.galridex.reader.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class RSSItem implements Serializable, Cloneable {
    private String id;
    private String title;
    private String author;
    private String description;
    private String link;
    private boolean cover;
    private int imgHeight;
    private int imgWidth;
    private Date pubdate;
    /**
     * Starts as an empty list; it is null only if setCircleArticles is given null.
     */
    private ArrayList<String> circleArticles = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setPubdate(Date pubdate) {
        this.pubdate = pubdate;
    }

    public ArrayList<String> getCircleArticles() {
        return circleArticles;
    }

    public void setCircleArticles(ArrayList<String> circleArticles) {
        // Stores the caller's list itself, so later changes to that list show here.
        this.circleArticles = circleArticles;
    }

    // A copy to change for one opening, so the listed item keeps its own link
    public RSSItem copy() {
        // Object.clone copies fields shallowly: the copy can get its own link, but it shares the
        // same circleArticles list and pubdate Date with the original.
        try {
            return (RSSItem) clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; AssertionError marks it as
            // impossible.
            throw new AssertionError(e);
        }
    }
}
