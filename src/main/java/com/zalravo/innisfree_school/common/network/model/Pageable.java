/*
 * Holds paging settings in public fields: sort, offset, page number, page size, and paged and
 * unpaged flags.
 */
package com.zalravo.innisfree_school.common.network.model;

public class Pageable {
    public Sort sort;
    public Integer offset;
    public Integer pageNumber;
    public Integer pageSize;
    public boolean paged;
    public boolean unpaged;

}
