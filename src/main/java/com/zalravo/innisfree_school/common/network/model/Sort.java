/*
 * Plain holder of two public flags, sorted and unsorted, used directly without accessors.
 */
package com.zalravo.innisfree_school.common.network.model;

public class Sort {

            public boolean sorted;

            public boolean unsorted;
}
