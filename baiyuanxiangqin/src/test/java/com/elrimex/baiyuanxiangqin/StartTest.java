/*
 * Checks the splash screen on start. With the server up, the entry layout becomes visible, the
 * Realm Settings record holds the service IM account, there is no action bar, and a PNG of the
 * window is saved. With the server stopped, the entry layout still shows.
 */
package com.elrimex.baiyuanxiangqin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elrimex.baiyuanxiangqin.bean.Settings;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;
import com.elrimex.baiyuanxiangqin.ui.entry.splash.SplashActivity;
import com.elrimex.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode makes Bitmap and Canvas draw real pixels, so the screenshot holds the
 * rendered screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View entry = splash.findViewById(R.id.splash_layout);
        // await polls up to 200 times, idling the main looper between polls, so the assertion
        // after it fails with a clear message if the layout never shows.
        SignedInUser.await(() -> entry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, entry.getVisibility());
        assertEquals("kefu1", App.realm.where(Settings.class).findFirst().getServiceNimAccount());
        assertEquals(null, splash.getSupportActionBar());
        screenshot(splash.getWindow().getDecorView(), "start.png");
        StandInServer.stop();
        View offline = Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(R.id.splash_layout);
        SignedInUser.await(() -> offline.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, offline.getVisibility());
        // Restarted at the end so tests run after this one find the server up.
        StandInServer.start();
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its laid-out size and writes a lossless PNG under
     * target/screenshots; the view needs non-zero width and height, since createBitmap rejects
     * zero.
     */
    static void screenshot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
