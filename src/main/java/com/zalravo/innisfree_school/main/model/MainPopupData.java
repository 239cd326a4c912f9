/*
 * Plain public-field holder for one popup entry, with its link data, its image and the image's
 * width and height.
 */
package com.zalravo.innisfree_school.main.model;

import com.zalravo.innisfree_school.common.network.model.Image;

public class MainPopupData {
    public int     id;
    public String  title;
    public String  linkType;
    public String  linkIdx;
    public Image  image;
    public int width;
    public int height;
}
