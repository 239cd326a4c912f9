/*
 * Gson response that carries three notification switches under data: notice, notification and
 * online, each a nested object holding one boolean noti. getData returns the parsed block, which
 * is null when the payload has no data. meta follows the common response contract.
 */
package com.zalravo.innisfree_school.main.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationsResponse implements CommonResponse {

    public NotificationsResponse(){
    }


    /**
     * These are inner, non-static classes, so each instance belongs to an enclosing object, and
     * creating one outside deserialization needs an outer instance.
     */
    public class Data{

        public class Notice{
            public boolean noti;// true boolean // 공지사항 알람
        }

        public class Notification{
            public boolean noti; // true boolean // 활동 알람
        }

        public class Online{
            public boolean noti; // true boolean // 온라인교육 알람
        }

        public Notice notice;
        public Notification notification;
        public Online online;

    }


    @Expose
    @SerializedName("meta")
    private Meta meta;

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData(){
        return data;
    }


    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
