/*
 * Runs the one Robolectric test below as a plain program: main hands the class to JUnitCore and
 * turns the result into an exit status. The test builds the splash activity and advances the
 * paused main looper by five seconds so that its delayed start fires. It then builds the activity
 * named in the started intent, passing that intent along, prints the visible texts depth first and
 * renders the decor view to a PNG.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: SplasScreen under Robolectric, through its 5 s delay, then the
 * screen it opens. Prints that screen's name and texts and saves target/start.png.
 * Run with: mvn -B test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * The exit status is 0 only when the test passed, so a build step can fail on it; each
     * failure's trace is printed first.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplasScreen.class).setup().get();
        // This advances the looper clock and runs tasks posted with delays up to 5 s; a shorter
        // span leaves getNextStartedActivity null, and the next line then throws a
        // NullPointerException.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is loaded from the intent's component, so whatever screen the splash chose is
        // built, with the intent's extras; asSubclass throws ClassCastException if it is not an
        // Activity.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        View root = screen.getWindow().getDecorView();
        System.out.println("Reached: " + screen.getClass().getSimpleName());
        printTexts(root);
        // A view with no size would make createBitmap throw, so the image is skipped then.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target folder must already
            // exist or FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/start.png");
        }
    }

    private static void printTexts(View view) {
        // Returning here skips a hidden or gone view's whole subtree, so texts inside a hidden
        // container are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
