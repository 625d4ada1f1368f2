/*
 * Helpers for Robolectric tests: preparing a signed-in user, calling the server API directly,
 * hosting screens, and reading list rows and text. signedIn clears stored users and settings
 * before Server.signUp, and call sends each request with the uid first and returns the answer's
 * info field. The list helpers lay a RecyclerView out at a fixed size so its view holders exist
 * before they are read.
 */
package com.elrimex.liangyuan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.ui.base.BaseFragmentActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class Others {

    public static int signedIn(String tel) throws Exception {
        App.realm.executeTransaction(realm -> {
            realm.where(User.class).findAll().deleteAllFromRealm();
            realm.where(Settings.class).findAll().deleteAllFromRealm();
            Settings settings = new Settings();
            // A fresh Settings row is put back because code such as the guide dialogs reads the
            // first Settings row.
            settings.setCurrentCity("杭州市");
            realm.insertOrUpdate(settings);
        });
        return Server.signUp(tel);
    }

    public static int register(String tel, String nickName) throws Exception {
        int uid = Server.signUp(tel);
        call(uid, "user/edituser", "nickName", nickName);
        return uid;
    }

    public static Object call(int uid, String path, String... keyValues) throws Exception {
        HttpParams params = new HttpParams("uid", String.valueOf(uid));
        // keyValues come as key, value pairs; ("nickName", "A") adds nickName=A next to uid, and
        // an odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        JSONObject answer = JSON.parseObject(API.buildRequest(params, path).execute().body().string());
        return answer.get("info");
    }

    public static BaseFragmentActivity host(Class<?> fragment) {
        // BaseFragmentActivity is told which fragment to host by its class name in the
        // fragmentName extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class)
                .putExtra("fragmentName", fragment.getName());
        return Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // Measuring and laying out at 1080 by 8000 pixels binds every row that fits in that
        // height; a position beyond it has no holder, and then this line throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static <T> List<T> items(RecyclerView list) {
        // Unchecked cast that takes the adapter to be a BaseQuickAdapter whose data holds T.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
