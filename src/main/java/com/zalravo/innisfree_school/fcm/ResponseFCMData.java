package com.zalravo.innisfree_school.fcm;

import java.io.Serializable;

/**
 * The "data" JSON of a push message, parsed with Gson. It travels to MainActivity as the
 * "fcm_data_object" extra.
 */
public class ResponseFCMData implements Serializable {
    public String title;
    public String msg;
    // "POPUP" (any case) shows no notification
    public String type;
    // the screen to open, e.g. MAIN, ONLINE_DETAIL, NOTICE_DETAIL
    public String linkType;
    // the id of the item that screen opens
    public String linkIdx;
}
