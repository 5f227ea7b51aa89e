/*
 * Serializable book record with an id, a title and an archived flag; being Serializable, it can be
 * put into an Intent or Bundle and read back whole.
 */
package com.galridex.reader.entities;

import java.io.Serializable;

public class BookEntity implements Serializable {
    private String id;
    private String title;
    private boolean archived;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }
}
