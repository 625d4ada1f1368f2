/*
 * Tests of the home list fragment. They cover showing registered users, holding a like, listing
 * users from the located city first, pinning the viewer at the top for others, opening chat and
 * the ad list, and narrowing the list by an age filter. host stores a city and attaches the
 * fragment to a bare activity, and the tests reach the list through its rv_list field. Rows are
 * found by user id, and each view position is the data index plus one because position 0 holds the
 * ad header.
 */
package com.elrimex.baiyuanxiangqin.ui.index.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.bean.Settings;
import com.elrimex.baiyuanxiangqin.bean.SimpleUser;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.elrimex.baiyuanxiangqin.ui.entry.Accounts;
import com.elrimex.baiyuanxiangqin.ui.entry.MainActivity;
import com.elrimex.baiyuanxiangqin.ui.index.filter.FilterActivity;
import com.elrimex.baiyuanxiangqin.ui.index.list.AdListActivity;
import com.netease.nim.uikit.stub.P2PChatActivity;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    /**
     * Writes a Settings row with a current city before any activity starts. commitNow attaches the
     * fragment synchronously, so its views exist when host returns.
     */
    public static <F extends Fragment> F host(F fragment) {
        App.realm.executeTransaction(realm -> {
            Settings settings = new Settings();
            settings.setCurrentCity("杭州市");
            realm.insertOrUpdate(settings);
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void homeListShowsUsersAndLikeIsHeld() throws Exception {
        // Three accounts sign up and the last one views the list, so both earlier accounts are
        // expected among the rows.
        int first = SignedInUser.signUp(), second = SignedInUser.signUp();
        SignedInUser.signUp();
        IndexFragment fragment = host(new IndexFragment());
        BaseQuickAdapter<SimpleUser, ?> adapter = (BaseQuickAdapter<SimpleUser, ?>) fragment.rv_list.getAdapter();
        SignedInUser.await(() -> !adapter.getData().isEmpty());
        List<SimpleUser> shown = adapter.getData();
        // row stays -1 if the first user is absent, and the assertion then fails before row is
        // used as a position.
        int row = -1;
        boolean both = false;
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getId() == first) row = i;
            if (shown.get(i).getId() == second) both = true;
        }
        assertTrue(row >= 0 && both);

        fragment.rv_list.measure(0, 0);
        fragment.rv_list.layout(0, 0, 1080, 100000);
        // row + 1 skips the header at position 0 to reach the first user's item.
        View like = fragment.rv_list.getLayoutManager().findViewByPosition(row + 1).findViewById(R.id.ll_like);
        like.performClick();
        SignedInUser.await(like::isSelected);
        HttpParams params = API.getUserParams();
        // The server's view of that user is fetched as the viewer. A likeStatus of 1 shows the
        // like was stored, not only shown on screen.
        params.put("vuid", first);
        String body = API.buildRequest(params, "index/userview").execute().body().string();
        assertEquals(1, JSON.parseObject(body).getJSONObject("info").getIntValue("likeStatus"));
    }

    @Test
    public void theMainScreenLocatesTheUserBeforeTheHomeListAsksForTheCity() throws Exception {
        int near = SignedInUser.signUp();
        // near is moved to the city the location stub will report, while far keeps its default
        // city.
        Accounts.post(near, "user/edituser", "city", "宁波市");
        int far = SignedInUser.signUp();
        SignedInUser.signUp();
        // An empty Settings row replaces the stored city, so the main screen must locate the user
        // to obtain one.
        App.realm.executeTransaction(realm -> realm.insertOrUpdate(new Settings()));
        // The property is set only around setup and cleared right after, so later tests start
        // without it.
        System.setProperty("stubs.location.city", "宁波市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.clearProperty("stubs.location.city");
        IndexFragment fragment = (IndexFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        BaseQuickAdapter<SimpleUser, ?> adapter = (BaseQuickAdapter<SimpleUser, ?>) fragment.rv_list.getAdapter();
        SignedInUser.await(() -> adapter.getData().size() >= 2);
        List<Integer> ids = new ArrayList<>();
        for (SimpleUser user : adapter.getData()) ids.add(user.getId());
        // near must be present and listed before far. If far is missing, indexOf returns -1 and
        // the check fails as well.
        assertTrue(ids.indexOf(near) >= 0 && ids.indexOf(near) < ids.indexOf(far));
    }

    @Test
    public void topPutsMeFirstForOthersChatOpensThePeersSessionAndTheAdItsList() throws Exception {
        int other = SignedInUser.signUp();
        int me = SignedInUser.signUp();
        IndexFragment fragment = host(new IndexFragment());
        fragment.getView().findViewById(R.id.bt_top).performClick();
        Accounts.awaitToast("申请置顶成功");
        // Another account's first home page must start with the viewer's id, which shows the top
        // request put the viewer first.
        assertEquals(me, Accounts.post(other, "index/homeindex", "page", "1").getJSONArray("info").getJSONObject(0).getIntValue("id"));

        BaseQuickAdapter<SimpleUser, ?> adapter = (BaseQuickAdapter<SimpleUser, ?>) fragment.rv_list.getAdapter();
        SignedInUser.await(() -> adapter.getData().stream().anyMatch(u -> u.getId() == other));
        // The loop relies on the wait above having found other, so it cannot run past the end of
        // the data.
        int row = 0;
        while (adapter.getData().get(row).getId() != other) row++;
        fragment.rv_list.measure(0, 0);
        fragment.rv_list.layout(0, 0, 1080, 100000);
        fragment.rv_list.getLayoutManager().findViewByPosition(row + 1).findViewById(R.id.ll_chat).performClick();
        // The chat screen is started asynchronously, so the test waits until a started intent is
        // recorded before taking it.
        SignedInUser.await(() -> shadowOf(fragment.getActivity()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(P2PChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat account is the user id prefixed with u, so user 42 opens account u42.
        assertEquals("u" + other, chat.getStringExtra(P2PChatActivity.EXTRA_ACCOUNT));

        // Position 0 is the header, and its first child is the ad view, which must be visible
        // before it is clicked.
        View ad = ((ViewGroup) fragment.rv_list.getLayoutManager().findViewByPosition(0)).getChildAt(0);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        assertEquals(AdListActivity.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filterChosenFromTheHomeListNarrowsItToThatAge() throws Exception {
        // Two fresh users get ages inside and outside the 18-25 range sent in the filter below.
        int young = SignedInUser.register(Accounts.newTel()), older = SignedInUser.register(Accounts.newTel());
        Accounts.post(young, "user/edituser", "age", "22");
        Accounts.post(older, "user/edituser", "age", "45");
        SignedInUser.signUp();
        IndexFragment fragment = host(new IndexFragment());
        BaseQuickAdapter<SimpleUser, ?> adapter = (BaseQuickAdapter<SimpleUser, ?>) fragment.rv_list.getAdapter();
        // The test waits for the older user to appear first, so the later disappearance can only
        // come from the filter.
        SignedInUser.await(() -> adapter.getData().stream().anyMatch(u -> u.getId() == older));
        fragment.getView().findViewById(R.id.bt_filter).performClick();
        Intent filter = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // The filter screen itself is not run. Its result is fed back directly in the same ageId
        // JSON shape that screen returns.
        shadowOf(fragment.getActivity()).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("data", "{\"ageId\":\"18-25\"}"));
        SignedInUser.await(() -> adapter.getData().stream().noneMatch(u -> u.getId() == older));
        assertTrue(adapter.getData().stream().anyMatch(u -> u.getId() == young));
        assertTrue(adapter.getData().stream().noneMatch(u -> u.getId() == older));
    }
}
