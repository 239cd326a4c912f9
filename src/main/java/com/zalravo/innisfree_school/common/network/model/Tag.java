/*
 * Paging metadata held in public fields without accessors: page number, size, element and page
 * totals, first and last flags, and nested Pageable and Sort objects.
 */
package com.zalravo.innisfree_school.common.network.model;

public class Tag {

    public boolean first;
    public boolean last;
    public Integer number;
    public Integer numberOfElements;
    public Pageable pageable;
    public Integer size;
    public Sort sort;
    public Integer totalElements;
    public Integer totalPages;

}
