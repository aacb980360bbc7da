package com.alrara.mydream11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.alrara.mydream11.activity.SplashActivity;
import com.alrara.mydream11.utils.UserInfoHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the server stand-in, then the app from its manifest (CricBoss11Application, then the launcher
 * SplashActivity); saves what the first screen shows to target/start.png. README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void firstRunShowsSplashWithLanguageDialogAndEntryButtons() throws Exception {
        UserInfoHelper.logout(); // a login that an earlier test kept in memory; a new process has none
        // setup runs create, start and resume, so the splash is laid out and visible before the
        // checks.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs what the start posted to the main looper before the views and dialog are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_visitor_login).getVisibility());
        // The most recently shown dialog is taken to be the language dialog.
        Dialog language = ShadowDialog.getLatestDialog();
        assertNotNull(language);

        View screen = splash.getWindow().getDecorView();
        // Each size is at least 1 because createBitmap rejects a zero width or height, which an
        // unmeasured window would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Alpha 0x88 black over the whole screen imitates the dimming behind a dialog.
        canvas.drawColor(0x88000000);
        // The dialog's own layout is the first child of its content frame; drawing it alone leaves
        // out the dialog's window decoration.
        View dialog = ((android.view.ViewGroup) language.findViewById(android.R.id.content)).getChildAt(0);
        // Centres the dialog on the screen: for example a 1080-pixel-wide screen and a
        // 900-pixel-wide dialog give a left offset of 90.
        canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        // The relative path resolves against the working directory the tests run in.
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("start screen saved to " + out.getAbsolutePath());
    }
}
