/*
 * Login actions the view can ask for: signing in and loading membership info.
 */
package com.zalravo.innisfree_school.login.contract;

public interface LoginPresenter
{
    void requestMemberInfo();
    void requestLogin(String userId, String password, boolean rememberId, boolean autoLogin);
}
