package com.zalravo.innisfree_school.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.mypage.adapter.MyPageMenuAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** I1 my page, I2 its photo, I5 the lecture history. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    /** Signs in, starts the app's main screen and opens the my page tab; answers its view. */
    static View myPage(String userId, String password) throws Exception {
        Ui.signIn(userId, password, false);
        MainActivity main = Ui.start(MainActivity.class);
        StandIn.waitFor(() -> Preference.INSTANCE.getResponsibility(RuntimeEnvironment.getApplication()) != null);
        Ui.click(main.findViewById(R.id.btn_mypage));
        final View[] page = new View[1];
        StandIn.waitFor(() -> {
            ViewGroup pager = main.findViewById(R.id.main_viewPager);
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rows = pager.getChildAt(i).findViewById(R.id.menu);
                if (rows != null && rows.getAdapter() instanceof MyPageMenuAdapter && rows.getAdapter().getItemCount() > 0) page[0] = pager.getChildAt(i);
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myPageShowsTheMemberAndTheRows() throws Exception {
        View page = myPage("green01", "green5678");
        assertEquals("김하늘", text(page, R.id.tv_name));
        assertEquals("강남점", text(page, R.id.tv_brand));
        assertEquals("가맹 그린어스 | 정규직", text(page, R.id.tv_duty));
        String rows = Ui.texts(page.findViewById(R.id.menu));
        assertEquals("포인트\n540P\n수강 내역\n\n설정\n\n회원 탈퇴\n\n", rows);
    }
}
