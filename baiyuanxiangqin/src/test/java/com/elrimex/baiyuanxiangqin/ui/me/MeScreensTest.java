/*
 * Robolectric tests of the screens under the me tab. They cover photos leading to their dynamic,
 * ID certification and its preview, logout, the me tab's entries and filter label, the settings
 * for push, cache, version and about, unregistering, removing a blacklist entry, and saving the
 * greeting. The three helpers at the top are shared. One writes a small JPEG into the cache
 * directory, one fetches the signed-in user's info object from the server, and one presses a
 * dialog's positive button and drains the main looper.
 */
package com.elrimex.baiyuanxiangqin.ui.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.bean.Dzhsz;
import com.elrimex.baiyuanxiangqin.bean.Settings;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.elrimex.baiyuanxiangqin.ui.dynamic.detail.DetailActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.Accounts;
import com.elrimex.baiyuanxiangqin.ui.entry.MainActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.splash.SplashActivity;
import com.elrimex.baiyuanxiangqin.ui.matching.filter.FilterActivity;
import com.elrimex.baiyuanxiangqin.ui.me.all.AllActivity;
import com.elrimex.baiyuanxiangqin.ui.me.black.BlackActivity;
import com.elrimex.baiyuanxiangqin.ui.me.cert.id.IdActivity;
import com.elrimex.baiyuanxiangqin.ui.me.cert.id.IdStatusActivity;
import com.elrimex.baiyuanxiangqin.ui.me.cert.id.VeriImagePreviewActivity;
import com.elrimex.baiyuanxiangqin.ui.me.dzhsz.DzhszActivity;
import com.elrimex.baiyuanxiangqin.ui.me.settings.AboutActivity;
import com.elrimex.baiyuanxiangqin.ui.me.settings.SettingsActivity;
import com.elrimex.baiyuanxiangqin.ui.me.unregister.UnregisterActivity;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    /**
     * Writes a 40 by 40 JPEG at quality 90 under the given name in the app cache, then returns its
     * file Uri so tests can hand it back as a picked image.
     */
    public static Uri photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Returns the info object from the user info endpoint for whichever account API.getUserParams
     * currently speaks for.
     */
    static JSONObject userInfo() throws Exception {
        return JSON.parseObject(API.buildRequest(API.getUserParams(), "user/userinfo").execute().body().string()).getJSONObject("info");
    }

    /**
     * The latest dialog must be an AlertDialog. Draining the looper after the click lets work
     * posted by it run before the caller asserts.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photosOpenTheirDynamic() throws Exception {
        SignedInUser.signUp();
        HttpParams params = API.getUserParams();
        params.put("content", "海边");
        params.put("imgs", "http://api.matchmaker.example/two/img/a.jpg");
        // The post is created before the screen opens, so the list loads with it.
        API.buildRequest(params, "index/userdynamic").execute().close();
        AllActivity activity = Robolectric.buildActivity(AllActivity.class, new Intent().putExtra("data", AllActivity.MODE_USER)).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // More than 3 items are awaited so that position 2 exists. That row is expected to hold
        // the first photo of the photo list.
        SignedInUser.await(() -> list.getAdapter().getItemCount() > 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.image).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        String photos = API.buildRequest(API.getUserParams(), "user/photolist").execute().body().string();
        // The detail screen must receive the id of the first photo list entry. -1 is only the
        // fallback when the extra is missing.
        assertEquals(JSON.parseObject(photos).getJSONArray("info").getJSONObject(0).getIntValue("id"), started.getIntExtra("data", -1));
    }

    @Test
    public void idCertificationGoesToReviewWhereItsImagesPreview() throws Exception {
        SignedInUser.signUp();
        String info = userInfo().toJSONString();
        // The server info is copied into the local User record before the status screen opens. For
        // this uncertified user, the status screen immediately starts the form.
        App.realm.executeTransaction(realm -> realm.createOrUpdateObjectFromJson(User.class, info));
        Activity status = Robolectric.buildActivity(IdStatusActivity.class).setup().get();
        Intent form = shadowOf(status).getNextStartedActivity();
        assertEquals(IdActivity.class.getName(), form.getComponent().getClassName());

        IdActivity activity = Robolectric.buildActivity(IdActivity.class, form).setup().get();
        activity.findViewById(R.id.fl_front).performClick();
        // Each image click starts a picker, and the test answers it with a generated photo instead
        // of running the picker.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo("front.jpg")));
        activity.findViewById(R.id.fl_hand).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo("hand.jpg")));
        activity.findViewById(R.id.bt_ok).performClick();
        SignedInUser.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After submission, the local User holds idStatus 2 and the server holds an uploaded hand
        // image URL.
        assertEquals(2, App.realm.where(User.class).findFirst().getIdStatus());
        assertTrue(userInfo().getString("idHandImage").startsWith("http://"));

        String reviewed = userInfo().toJSONString();
        // The local User is refreshed again from the server, so the reopened status screen offers
        // the check entry for the submitted images.
        App.realm.executeTransaction(realm -> realm.createOrUpdateObjectFromJson(User.class, reviewed));
        status = Robolectric.buildActivity(IdStatusActivity.class).setup().get();
        status.findViewById(R.id.ll_check).performClick();
        IdActivity shown = Robolectric.buildActivity(IdActivity.class, shadowOf(status).getNextStartedActivity()).setup().get();
        shown.findViewById(R.id.iv_front).performClick();
        Intent preview = shadowOf(shown).getNextStartedActivity();
        assertEquals(VeriImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview must get the front image URL exactly as the server stores it.
        assertEquals(userInfo().getString("idFrontImage"), preview.getStringExtra("url"));
    }

    @Test
    public void logoutClearsUser() throws Exception {
        SignedInUser.signUp();
        App.realm.executeTransaction(realm -> realm.insertOrUpdate(new Settings()));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.tv_logout).performClick();
        confirm();
        // Confirming logout must delete the local User and start the splash screen.
        assertNull(App.realm.where(User.class).findFirst());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabOpensPhotosCertificationAndSettings() throws Exception {
        SignedInUser.signUp();
        Settings settings = new Settings();
        settings.setCurrentCity("杭州市");
        App.realm.executeTransaction(realm -> realm.insertOrUpdate(settings));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.click(main, R.id.rb_me);
        // entries and screens are parallel arrays: entry i must open screens[i], so both must keep
        // the same length and order.
        int[] entries = {R.id.tv_all, R.id.tv_cert, R.id.tv_settings, R.id.tv_filter};
        Class<?>[] screens = {AllActivity.class, IdStatusActivity.class, SettingsActivity.class, FilterActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Accounts.click(main, entries[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The filter result is fed back with result code 1, the code the matching filter returns
        // on submit. An empty age must show as 不限 on the label.
        shadowOf(main).receiveResult(new Intent(main, FilterActivity.class), 1, new Intent().putExtra("address", "浙江-杭州").putExtra("age", ""));
        assertEquals("筛选 浙江-杭州 · 不限", ((TextView) main.findViewById(R.id.tv_filter)).getText().toString());
    }

    @Test
    public void settingsSwitchesPushOffAndCleansTheCache() throws Exception {
        SignedInUser.signUp();
        App.realm.executeTransaction(realm -> realm.insertOrUpdate(new Settings()));
        // A file is created in an img subfolder of the cache so the clean action has something to
        // delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The push value is read before the click, so the test holds for either default in the
        // Settings row.
        boolean push = App.realm.where(Settings.class).findFirst().isPush();
        Accounts.click(activity, R.id.ll_push);
        assertEquals(!push, App.realm.where(Settings.class).findFirst().isPush());
        Accounts.click(activity, R.id.ll_clean);
        assertFalse(cached.exists());
        // After cleaning, the cache size label must read 0B.
        assertEquals("0B", ((TextView) activity.findViewById(R.id.tv_cache)).getText().toString());
    }

    @Test
    public void aboutFromSettingsShowsVersionAndService() throws Exception {
        SignedInUser.signUp();
        Settings settings = new Settings();
        settings.setServiceName("百缘婚介");
        // The service name is written to Settings before the screens open, and the about screen
        // must show it unchanged.
        App.realm.executeTransaction(realm -> realm.insertOrUpdate(settings));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("版本 1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        Accounts.click(activity, R.id.ll_about);
        TextView company = Accounts.next(AboutActivity.class).findViewById(R.id.tv_company);
        assertEquals("百缘婚介", company.getText().toString());
    }

    @Test
    public void unregisterRemovesAccount() throws Exception {
        SignedInUser.signUp();
        UnregisterActivity activity = Robolectric.buildActivity(UnregisterActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.rg_reason)).check(2);
        activity.findViewById(R.id.bt_commit).performClick();
        confirm();
        // After confirmation the screen finishes with RESULT_OK.
        SignedInUser.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void blackListRemoves() throws Exception {
        int other = SignedInUser.signUp();
        SignedInUser.signUp();
        HttpParams params = API.getUserParams();
        // The viewer blacklists the other user with type 1 before the blacklist screen opens, so
        // exactly one row is expected.
        params.put("buid", other);
        params.put("type", 1);
        API.buildRequest(params, "index/blackuser").execute().close();
        BlackActivity activity = Robolectric.buildActivity(BlackActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        SignedInUser.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        list.getLayoutManager().findViewByPosition(0).performClick();
        // Clicking the row must empty the list, and the server blacklist must no longer contain
        // any bid key.
        SignedInUser.await(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(API.buildRequest(API.getUserParams(), "user/blacklist").execute().body().string().contains("\"bid\""));
    }

    @Test
    public void greetingSaved() throws Exception {
        SignedInUser.signUp();
        DzhszActivity activity = Robolectric.buildActivity(DzhszActivity.class).setup().get();
        ((Switch) activity.findViewById(R.id.sw_xtdf)).setChecked(false);
        ((EditText) activity.findViewById(R.id.et_content)).setText("你好呀");
        activity.findViewById(R.id.bt_save).performClick();
        // Saving finishes the screen without any wait, then the local Dzhsz record must hold the
        // switched-off flag and the entered text.
        assertTrue(activity.isFinishing());
        Dzhsz saved = App.realm.where(Dzhsz.class).findFirst();
        assertFalse(saved.isXtdf());
        assertEquals("你好呀", saved.getContent());
    }
}
