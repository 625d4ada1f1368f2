/*
 * Checks that the launcher intent opens SplashActivity and that its entry layout becomes visible.
 * It then saves a PNG screenshot under target/screenshots and repeats the start with the server
 * stopped, checking that the entry still appears offline.
 */
package com.elrimex.liangyuan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashStartsAndOffersTheEntry() throws Exception {
        StandInServer.start();
        // With no stored user, the splash shows the entry layout instead of moving straight on.
        App.realm.executeTransaction(realm -> realm.delete(User.class));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        View entry = activity.findViewById(R.id.splash_layout);
        Server.until(() -> entry.getVisibility() == View.VISIBLE);

        View view = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; the NATIVE graphics mode makes draw put real pixels
        // into this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "start.png"))) {
            // compress returns false if the PNG could not be written, which fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        StandInServer.stop();
        View offline = Robolectric.buildActivity(SplashActivity.class, launch).setup().get().findViewById(R.id.splash_layout);
        Server.until(() -> offline.getVisibility() == View.VISIBLE);
        // Started again so later tests in the same process find the server running.
        StandInServer.start();
    }
}
