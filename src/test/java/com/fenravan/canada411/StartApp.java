/*
 * Launches the app's launcher activity under Robolectric with native graphics on a 360 by 640 dp
 * screen. It then walks the view tree to print visible text and draws the decor view into a PNG.
 * The activity is found by querying the package manager for the launcher intent, so the manifest
 * decides which screen starts.
 */
package com.fenravan.canada411;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import replacement.ReplacementServer;

/**
 * Starts the replacement server, then the app as the launcher does, under Robolectric (its host
 * here): prints the visible text of the first screen and writes a picture of it to target/start.png. Run by the README's start
 * command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ReplacementServer.start();
        // Builds the same intent a home screen sends, MAIN with LAUNCHER, limited to this app's
        // package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; get(0) throws if the manifest declares no launcher activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Setting the component makes the intent the activity receives explicit, as a real launch
        // would be.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // The class named in the manifest is loaded and checked to be an Activity, so Robolectric
        // can build that exact type.
        Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, resume and makes the activity visible, so the window has a
        // laid-out view tree.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        // Idling runs posted work before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + info.activityInfo.name + " ==");
        printText(root);
        // The bitmap is sized from the laid-out root. A root with zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/start.png ==");
    }

    private static void printText(View view) {
        // A view that is invisible or gone is skipped along with all its children, so only text on
        // screen is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Text views with empty text print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Recurses depth-first in child order, so text prints in view-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printText(((ViewGroup) view).getChildAt(i));
        }
    }
}
