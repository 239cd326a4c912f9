/*
 * Plain public-field member object with nearly the same shape as MemberData but without Gson
 * annotations, so Gson uses the Java field names as JSON keys. It has no manager field, and duty
 * is typed as Info here rather than Duty.
 */
package com.zalravo.innisfree_school.profile.model;

import com.zalravo.innisfree_school.common.network.model.Attributes;
import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.Info;
import com.zalravo.innisfree_school.common.network.model.Name;
import com.zalravo.innisfree_school.common.network.model.Image;

public class MemberRequest {

    public Attributes attributes;

    public Integer id;

    public long lastAccessTime;

    public String userId;

    public Name name;

    public String email;

    public Image profile;

    public Object level;

    public Info duty;

    public Info store;

    public Info brand;

    public Category dutyRole;

    public Info responsibility;

    public boolean allowPush;

    public long registrationTime;
}
