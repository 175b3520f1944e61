/*
 * Runs one Robolectric pass over the start flow. It covers the activity from the launch intent,
 * the consent dialog it shows, the activity that agreeing starts, and the activity that one starts
 * next. open builds each stage to the resumed state. show then walks the view tree with print and
 * draws the decor into a PNG, with any dialog drawn over a dimmed layer. The server is stopped in
 * the finally block, so a failing stage does not leave it running.
 */
package com.quaratec.editing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import configserver.ConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not a test of the suite): starts the config-server stand-in on
 * loopback, points the app at it, launches the manifest's launcher activity, prints what each
 * screen shows and saves screenshots under target/. It agrees to the privacy dialog, as a user
 * would, and follows the app to its main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port, which baseUrl reports.
        ConfigServer server = ConfigServer.start(0, Paths.get("stubs/configserver/configs.json"));
        System.setProperty("editing.baseUrl", server.baseUrl());
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity start = open(launch);
            // The consent dialog is taken to be the latest dialog shown while the first screen was
            // set up.
            Dialog dialog = ShadowDialog.getLatestDialog();
            show(start, dialog, "start-screen");
            TestSupport.withText(dialog.getWindow().getDecorView(), "同意").performClick();
            // getNextStartedActivity removes that intent from the queue, so the later checks see
            // only newer ones.
            Activity launcher = open(shadowOf(start).getNextStartedActivity());
            show(launcher, null, "launcher-screen");
            // The launcher moves on by itself, so the code waits until it has started another
            // activity. peek leaves that intent in the queue for the next line.
            TestSupport.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
            show(open(shadowOf(launcher).getNextStartedActivity()), null, "main-screen");
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // The class comes from the intent, so the flow follows the app's own routing rather than a
        // fixed list of classes.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before show measures them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void show(Activity activity, Dialog dialog, String name) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        View root = activity.getWindow().getDecorView();
        print(root);
        // The decor must already be laid out, because a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            print(decor);
            canvas.drawARGB(128, 0, 0, 0);
            // At w360dp-h760dp-xhdpi the screen is 720x1520 px. A 600 px wide dialog therefore
            // starts at x 60, drawn over black at half alpha.
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        // The path is relative to the working directory. The target folder must already exist,
        // because FileOutputStream does not create folders.
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // Skips views hidden by themselves or a parent, and views clipped fully off screen, so the
        // output lists only what a user could see.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.length() > 0) System.out.println(text);
        // Tab titles are read from the segment's tab objects, not from its child views.
        if (view instanceof QMUITabSegment) {
            QMUITabSegment tabs = (QMUITabSegment) view;
            for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("tab: " + tabs.getTab(i).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
