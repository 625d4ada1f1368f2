/*
 * Drives DynamicPresenter with a fake view that logs each callback as a string in calls. One test
 * can then check the order and outcome of the red-dot check, the feed fetch, like toggling and
 * deletion against the server. After each call, await polls and idles the main looper until calls
 * reaches the next expected size, so no two answers can overlap.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.bean.SimpleDynamic;
import com.elrimex.baiyuanxiangqin.bean.SimpleTopic;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DynamicPresenterTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Set by onFetchSuccess; the test takes its first item as the author's post.
     */
    private List<SimpleDynamic> mDynamics;

    @Test
    public void feedLikesAndRedDot() throws Exception {
        int author = SignedInUser.signUp();
        HttpParams params = API.getUserParams();
        params.put("content", "周末去爬山");
        API.buildRequest(params, "index/userdynamic").execute().close();
        DynamicPresenter presenter = new DynamicPresenter(null);
        presenter.attachView(new FakeView());
        // The first red-dot check runs as the author just after posting, and the expected log
        // shows false here.
        presenter.doRedDot();
        SignedInUser.await(() -> calls.size() == 1);
        presenter.doFetch(1);
        SignedInUser.await(() -> calls.size() == 2);
        SimpleDynamic mine = mDynamics.get(0);
        assertFalse(mine.isLike());

        // A new account likes the author's post; the asserts read the same mine object, so the
        // presenter must update it in place.
        SignedInUser.signUp();
        presenter.doThumb(mine, null, null);
        SignedInUser.await(() -> calls.size() == 3);
        assertTrue(mine.isLike());
        assertEquals(1, mine.getTp_like());
        // A second thumb by the same account undoes the like, bringing the count back to 0.
        presenter.doThumb(mine, null, null);
        SignedInUser.await(() -> calls.size() == 4);
        assertFalse(mine.isLike());
        assertEquals(0, mine.getTp_like());

        // Back as the author, the expected log shows the red dot as true.
        SignedInUser.store(author);
        presenter.doRedDot();
        SignedInUser.await(() -> calls.size() == 5);
        // The same id is deleted twice: the first call succeeds and the second reaches onError
        // with the server's message.
        presenter.doDelete(mine.getTp_id());
        SignedInUser.await(() -> calls.size() == 6);
        presenter.doDelete(mine.getTp_id());
        SignedInUser.await(() -> calls.size() == 7);
        // The whole call order is checked at once, so a callback that fires twice or out of turn
        // fails here.
        assertEquals("[red dot false, fetched page 1, thumbed, thumbed, red dot true, deleted, error 没有数据]",
                calls.toString());
    }

    /**
     * onThumbSuccess ignores its TextView and ImageView, which is why doThumb is given null for
     * both.
     */
    private class FakeView implements DynamicContract.View {
        @Override
        public void onFetchSuccess(List<SimpleDynamic> dynamics, List<SimpleTopic> topics, int page) {
            mDynamics = dynamics;
            calls.add("fetched page " + page);
        }

        @Override
        public void onThumbSuccess(SimpleDynamic dynamic, TextView tv, ImageView iv) {
            calls.add("thumbed");
        }

        @Override
        public void onRedDotSuccess(boolean hasRedDot) {
            calls.add("red dot " + hasRedDot);
        }

        @Override
        public void onDeleteSuccess() {
            calls.add("deleted");
        }

        @Override
        public void onError(Throwable e) {
            calls.add("error " + e.getMessage());
        }
    }
}
