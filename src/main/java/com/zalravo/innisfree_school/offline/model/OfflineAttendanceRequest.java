/*
 * Plain holder for an idx and code; the boxed idx may be null.
 */
package com.zalravo.innisfree_school.offline.model;

public class OfflineAttendanceRequest {
    public Integer idx;
    public String code;
}
