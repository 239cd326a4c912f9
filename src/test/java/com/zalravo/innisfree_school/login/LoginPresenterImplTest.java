package com.zalravo.innisfree_school.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.login.contract.LoginView;
import com.zalravo.innisfree_school.login.presenter.LoginPresenterImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login as LoginActivity drives it: the presenter against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterImplTest {
    @Rule public StandIn standIn = new StandIn();

    static class View implements LoginView {
        boolean success;
        CommonResponse error;
        public void onLoginSuccess() { success = true; }
        public void onPasswordChangeRequired() { }
        public void onMembershipLoaded(Membership membership) { }
        public void showProgress() { }
        public void hideProgress() { }
        public void showMessage(String message) { }
        public void showErrorDialog(CommonResponse response) { error = response; }
    }

    private View login(String id, String password) throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        final View view = new View();
        new LoginPresenterImpl(app, app.getRetrofit(), view, app.getHttpService()).requestLogin(id, password, true, false);
        StandIn.waitFor(() -> view.success || view.error != null);
        return view;
    }

    @Test
    public void rightPasswordLogsInAndKeepsTheToken() throws Exception {
        View view = login("user01", "green1234");
        assertTrue(view.success);
        String token = Preference.INSTANCE.getToken(RuntimeEnvironment.getApplication());
        assertNotNull(token);
        assertEquals("user01", standIn.server.tokens.get(token).get("userId").getAsString());
        assertEquals("green1234", Preference.INSTANCE.getPassword(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void wrongPasswordShowsTheFailureCount() throws Exception {
        View view = login("user01", "wrong");
        assertEquals(1200, (int) view.error.getMeta().getErrCode());
        assertTrue(view.error.getMeta().getErrMsg(), view.error.getMeta().getErrMsg().endsWith("(1/5)"));
    }
}
