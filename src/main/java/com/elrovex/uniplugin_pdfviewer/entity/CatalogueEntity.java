/*
 * One table-of-contents entry, holding a title, a zero-based page and a nesting level. It is
 * Parcelable, so entries can be put into Bundles or Intents.
 */
package com.elrovex.uniplugin_pdfviewer.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CatalogueEntity implements Parcelable {

    private String title;
    /**
     * Defaults to -1, meaning no target page; the adapter hides the page label for any negative
     * value.
     */
    private int page = -1;
    /**
     * Depth in the outline; the adapter indents 5dp per level.
     */
    private int titleLevel;

    public CatalogueEntity() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them (title, page, titleLevel); changing
     * one order without the other breaks entries that are read back.
     */
    protected CatalogueEntity(Parcel in) {
        title = in.readString();
        page = in.readInt();
        titleLevel = in.readInt();
    }

    public CatalogueEntity(String title, int page, int titleLevel) {
        this.title = title;
        this.page = page;
        this.titleLevel = titleLevel;
    }

    @Override
    public String toString() {
        return "CatalogueEntity{" +
                "title='" + title + '\'' +
                ", page=" + page +
                ", titleLevel=" + titleLevel +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTitleLevel() {
        return titleLevel;
    }

    public void setTitleLevel(int titleLevel) {
        this.titleLevel = titleLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(page);
        dest.writeInt(titleLevel);
    }

    /**
     * Required by Parcelable; rebuilds each entry through the Parcel constructor.
     */
    public static final Creator<CatalogueEntity> CREATOR = new Creator<CatalogueEntity>() {
        @Override
        public CatalogueEntity createFromParcel(Parcel in) {
            return new CatalogueEntity(in);
        }

        @Override
        public CatalogueEntity[] newArray(int size) {
            return new CatalogueEntity[size];
        }
    };
}
