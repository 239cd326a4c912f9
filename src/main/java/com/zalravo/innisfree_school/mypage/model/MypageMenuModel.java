/*
 * Holds one row of the my-page menu: the menu id the click handler switches on, and a drawable
 * resource id for the icon. It also holds the title and value text, and a type that selects a
 * clickable row (TYPE_ITEM) or a divider (TYPE_SEPERATOR).
 */
package com.zalravo.innisfree_school.mypage.model;

import com.zalravo.innisfree_school.common.AppEnumType;

public class MypageMenuModel
{
    public static final int  TYPE_ITEM      = 0;
    public static final int  TYPE_SEPERATOR = 1;

    public AppEnumType.MyPageMenu  id;
    public    int      image;
    public    String   text;
    public    String   val;
    public    int      type;

    public MypageMenuModel(AppEnumType.MyPageMenu id,
                           int    image,
                           String text,
                           String val,
                           int    type)
    {
        this.id = id;
        this.image = image;
        this.text = text;
        this.val = val;
        this.type = type;
    }
}
