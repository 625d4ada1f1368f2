/*
 * Tests SignupPresenter through a view that records each callback as a short string in events. The
 * tests then compare the count and the text of those strings. StandInServer.start() runs before
 * each test.
 */
package com.elrimex.liangyuan.ui.entry.signup;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.util.M;
import com.elrimex.stubs.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SignupPresenterTest {
    /**
     * Tests use the size of this list to know how many callbacks have arrived.
     */
    private final List<String> events = new ArrayList<>();
    private final SignupPresenter presenter = new SignupPresenter(null);

    @Before
    public void setUp() {
        StandInServer.start();
        presenter.attachView(new SignupContract.View() {
            public void onSendSuccess() { events.add("sent"); }
            public void onSendFailure(Throwable e) { events.add("send failed: " + e.getMessage()); }
            public void onRegisterSuccess(int uid) { events.add("registered " + uid); }
            public void onRetrieveSuccess() { events.add("retrieved"); }
            public void onError(Throwable e) { events.add("error: " + e.getMessage()); }
        });
    }

    @Test
    public void registerStoresTheNewUserWithItsToken() throws Exception {
        String tel = "13800000001";
        presenter.doSendCode(tel);
        // The code must be sent before registering, because StandInServer.lastCode(tel) reads the
        // code issued for that number.
        Server.until(() -> events.size() == 1);
        presenter.doRegister(RuntimeEnvironment.getApplication(), tel, StandInServer.lastCode(tel), "secret");
        Server.until(() -> events.size() == 2);

        // The first User in the realm is taken as the one that registration stored.
        User user = App.realm.where(User.class).findFirst();
        assertEquals("registered " + user.getId(), events.get(1));
        assertEquals(tel, user.getTel());
        // The expected token is M.generate applied to the new id followed by a fixed suffix.
        assertEquals(M.generate(user.getId() + "loveu123456"), user.getToken());
    }

    @Test
    public void failuresReachTheViewWithTheServersMessage() throws Exception {
        // Both requests go out without waiting, so their callbacks can arrive in either order.
        presenter.doSendCode("123");
        presenter.doRegister(RuntimeEnvironment.getApplication(), "13800000002", "000000", "secret");
        Server.until(() -> events.size() == 2);
        // Sorting in natural order puts "error: …" before "send failed: …" because 'e' comes
        // before 's'. This makes the comparison independent of arrival order.
        events.sort(null);
        assertEquals("[error: 验证码错误, send failed: 手机号格式不正确]", events.toString());
    }
}
