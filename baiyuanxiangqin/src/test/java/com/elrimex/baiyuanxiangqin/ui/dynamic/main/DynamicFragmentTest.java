/*
 * Hosts the dynamic feed fragment with one account's post on the server and a second account
 * signed in. It checks that the post shows at position 0 and that tapping the second topic opens
 * topic detail with id 2. It then checks that tapping like shows 1 and that the server's feed
 * reports tp_like 1.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.main;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.elrimex.baiyuanxiangqin.ui.dynamic.topic.detail.DetailActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.Accounts;
import com.elrimex.baiyuanxiangqin.ui.index.main.IndexFragmentTest;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {

    @Test
    public void feedShowsDynamicAndCountsLike() throws Exception {
        SignedInUser.signUp();
        HttpParams params = API.getUserParams();
        params.put("content", "湖边散步");
        API.buildRequest(params, "index/userdynamic").execute().close();
        // The second signUp makes the viewer a different account from the author.
        SignedInUser.signUp();
        DynamicFragment fragment = IndexFragmentTest.host(new DynamicFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.rv_list);
        SignedInUser.await(() -> list.getAdapter().getItemCount() > 1);
        // The tall forced layout lets findViewByPosition return row 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        TextView content = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_content);
        assertEquals("湖边散步", content.getText().toString());
        ((ViewGroup) fragment.getView().findViewById(R.id.ll_topics)).getChildAt(1).performClick();
        // Child 1 of the topic row is the second topic, and its detail Intent is expected to carry
        // 2 as data.
        assertEquals(2, Accounts.next(DetailActivity.class).getIntent().getIntExtra("data", 0));

        // The counter view is fetched before the click, and the wait reads that same view
        // afterwards.
        TextView likes = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_like);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_like).performClick();
        SignedInUser.await(() -> likes.getText().toString().equals("1"));
        String feed = API.buildRequest(API.getUserParams(), "dynamic/dynamiclist").execute().body().string();
        assertEquals(true, feed.contains("\"tp_like\":1"));
    }
}
