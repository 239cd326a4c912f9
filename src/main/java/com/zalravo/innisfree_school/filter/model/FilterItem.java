package com.zalravo.innisfree_school.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chosen filter, shown as a chip. type is "filter" (a status, with its key in value),
 * "product_category" or "category" (with the category in id); name is the chip's label.
 */
public class FilterItem implements Parcelable {
    private String type;
    private String name;
    private String value;
    private int id;

    public FilterItem(String type, String name, String value, int id) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.id = id;
    }

    protected FilterItem(Parcel in) {
        type = in.readString();
        name = in.readString();
        value = in.readString();
        id = in.readInt();
    }

    public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel in) {
            return new FilterItem(in);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(id);
    }
}
