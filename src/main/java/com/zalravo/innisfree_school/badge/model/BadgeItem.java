/*
 * Plain mutable record for one badge row; BadgeAdapter reads name, assignTime and image, and an
 * assignTime of 0 hides the date.
 */
package com.zalravo.innisfree_school.badge.model;

import com.zalravo.innisfree_school.common.network.model.Image;

public class BadgeItem {

    /****************
     class properties
     ****************/

    public long assignTime;
    public boolean achieved;

    public Image image;

    public String name;

    public Integer achievedCount;
    public Integer number;
}
