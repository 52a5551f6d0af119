/*
 * Runs the launcher once against a local back-office server loaded with sample data, and reports
 * what it shows on standard output and as an image. The server starts on a free port, and the
 * settings file points at that port. The test idles the main looper until the launcher starts
 * another screen or 20 seconds pass. It then prints the launcher's visible texts, follows the
 * started intent if there is one and prints that screen too, and draws the last screen to a PNG.
 * The finally block stops the server however the run ends.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.BackOfficeServer;

/**
 * The start command of the README (mvn -B test -Dtest=StartApp; its name keeps it out of the plain
 * mvn test): starts the back-office server stand-in with stubs/server/sample-data.sql on 127.0.0.1,
 * writes /sdcard/data/app.rbs pointing every URL at it (no registration: the licence stand-in
 * refuses), runs the launcher ActivitySmartVan, prints the texts of the screen it shows and saves a
 * PNG of that screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port, and server.port() below gives the real one. A
        // fresh temporary directory is created each run.
        BackOfficeServer server = BackOfficeServer.start(0, Paths.get("stubs/server/sample-data.sql"),
                Paths.get("src/main/assets/schema.sql"), Files.createTempDirectory("backoffice"));
        try {
            // A null register status leaves REGISTER_STATUS out of the settings file, so the
            // device is written as unregistered.
            TestApp.settings(server.port(), "C01", null);

            Activity screen = Robolectric.buildActivity(ActivitySmartVan.class).setup().get();
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                    && Shadows.shadowOf(screen).peekNextStartedActivity() == null; Thread.sleep(100)) {
                ShadowLooper.idleMainLooper();
            }
            System.out.println("== ActivitySmartVan (launcher)");
            print(screen.getWindow().getDecorView());
            Activity next = TestApp.next(screen);
            if (next != null) {
                screen = next;
                System.out.println("== " + screen.getClass().getSimpleName());
                print(screen.getWindow().getDecorView());
            }
            File png = new File("target/start.png");
            save(screen.getWindow().getDecorView(), png);
            System.out.println("== screen saved as " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // Empty text falls back to the hint in brackets; a view with neither prints nothing.
            String text = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "[" + t.getHint() + "]";
            if (!text.isEmpty()) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View decor, File png) throws Exception {
        // A decor view that was never laid out has zero size, which createBitmap cannot take, so
        // it is first measured and laid out at exactly 480 × 800.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws real pixels because the class runs in native graphics mode.
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
