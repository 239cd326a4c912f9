/*
 * Holds one menu row: its menu id, icon drawable resource, label text and row type, where the type
 * is TYPE_ITEM or TYPE_SEPERATOR and selects the adapter's layout.
 */
package com.zalravo.innisfree_school.menu.model;

import com.zalravo.innisfree_school.common.AppEnumType;

public class MenuModel {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_SEPERATOR = 1;



    public String val;

    public AppEnumType.GlobalMenu id;
    public int image;
    public String text;
    public int type;

    public MenuModel(AppEnumType.GlobalMenu id,  int image, String text, int type) {

        this.id = id;
        this.image = image;
        this.text = text;
        this.type = type;
    }
}
