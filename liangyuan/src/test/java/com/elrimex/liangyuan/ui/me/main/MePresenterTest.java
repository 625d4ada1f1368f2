/*
 * Tests the profile presenter against StandInServer, with a view that records each answer, first
 * with a signed-up user and then with no stored user.
 */
package com.elrimex.liangyuan.ui.me.main;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.stubs.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MePresenterTest {
    /**
     * Holds User objects on success and error messages on failure, in arrival order; the tests
     * cast them by position.
     */
    private final List<Object> answers = new ArrayList<>();
    private final MePresenter presenter = new MePresenter(null);

    @Before
    public void setUp() {
        StandInServer.start();
        // Clearing stored users gives each test an empty realm, and the refusal test depends on
        // that.
        App.realm.executeTransaction(realm -> realm.where(User.class).findAll().deleteAllFromRealm());
        presenter.attachView(new MeContract.View() {
            public void onUpdateSuccess(User user) { answers.add(user); }
            public void onError(Throwable e) { answers.add(e.getMessage()); }
        });
    }

    @Test
    public void updateLoadsTheStoredUsersProfile() throws Exception {
        String tel = "13800000011";
        int uid = Server.signUp(tel);

        presenter.doUpdate();
        Server.until(() -> !answers.isEmpty());

        User user = (User) answers.get(0);
        assertEquals(tel, user.getTel());
        // The realm's account is "u" plus the uid, so uid 7 gives u7.
        assertEquals("u" + uid, App.realm.where(User.class).findFirst().getNimAccount());
    }

    @Test
    public void withoutAStoredUserTheServerRefuses() throws Exception {
        presenter.doUpdate();
        Server.until(() -> !answers.isEmpty());
        assertEquals("请先登录", answers.get(0));
    }
}
