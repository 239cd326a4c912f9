/*
 * Row data for a list: id, title, position, count and a selection flag. It is Serializable so it
 * can go into Bundles and Intents.
 */
package com.zalravo.innisfree_school.model;

import java.io.Serializable;

public class ListItemData implements Serializable {
    public int id;
    public String title;
    public int position;
    public int count;
    public boolean selected;
}
