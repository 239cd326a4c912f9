/*
 * Holds one navigator list entry deserialized by Gson. Each field is read from the JSON key named
 * in its @SerializedName. The getters only return stored values, and there are no setters, so
 * values come only from parsing. Keys missing from the JSON leave their field null. The numeric
 * fields are boxed Integers, so a missing number is null rather than 0.
 */
package com.zalravo.innisfree_school.navigatorbank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NavigatorData {
    @SerializedName("RN")
    @Expose
    private Integer RN;

    @SerializedName("BoardIdx")
    @Expose
    private Integer BoardIdx;

    @SerializedName("CateCd")
    @Expose
    private Integer CateCd;

    @SerializedName("CateName")
    @Expose
    private String CateName;

    @SerializedName("Title")
    @Expose
    private String Title;

    @SerializedName("PartCd")
    @Expose
    private Integer PartCd;

    @SerializedName("PartName")
    @Expose
    private String PartName;

    @SerializedName("RegDate")
    @Expose
    private String RegDate;

    /**
     * NavigatorBankAdapter formats this with %d, so a null count shows as the text "null".
     */
    @SerializedName("ViewCnt")
    @Expose
    private Integer ViewCnt;

    @SerializedName("PubDate")
    @Expose
    private String PubDate;

    /**
     * A null value hides the row's status container in NavigatorBankAdapter; any other value is
     * shown as the status text.
     */
    @SerializedName("CompleteNm")
    @Expose
    private String CompleteNm;

    @SerializedName("AttachFileName")
    @Expose
    private String AttachFileName;

    @SerializedName("AttachFileUrl")
    @Expose
    private String AttachFileUrl;

    public Integer getRN() {
        return RN;
    }

    public Integer getBoardIdx() {
        return BoardIdx;
    }

    public Integer getCateCd() {
        return CateCd;
    }

    public String getCateName() {
        return CateName;
    }

    public String getTitle() {
        return Title;
    }

    public Integer getPartCd() {
        return PartCd;
    }

    public String getPartName() {
        return PartName;
    }

    public String getRegDate() {
        return RegDate;
    }

    public Integer getViewCnt() {
        return ViewCnt;
    }

    public String getPubDate() {
        return PubDate;
    }

    public String getCompleteNm() {
        return CompleteNm;
    }

    public String getAttachFileName() {
        return AttachFileName;
    }

    public String getAttachFileUrl() {
        return AttachFileUrl;
    }
}
