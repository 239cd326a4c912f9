package com.zalravo.innisfree_school.common;

import java.util.ArrayList;

/**
 * A list of DynamicValueObject rows, as Function builds them from JSON arrays.
 */
public class ListChunk extends ArrayList<DynamicValueObject> {

    public DynamicValueObject getDVO(int index) {
        return get(index);
    }

    /**
     * Appends b to a and returns a, so an adapter that already holds a sees the new rows after
     * notifyDataSetChanged.
     */
    public ListChunk sumListChunk(ListChunk a, ListChunk b) {
        a.addAll(b);
        return a;
    }
}
