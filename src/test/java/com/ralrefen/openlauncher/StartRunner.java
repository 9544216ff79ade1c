/*
 * Resolves an activity class from the start property and drives it through create, start, resume
 * and visible under Robolectric. It then renders the decor view into a bitmap, writes it as a PNG
 * and recurses through the view tree to print texts. The bitmap takes its size from the laid-out
 * window, so rendering has to follow setup and visible.
 */
package com.ralrefen.openlauncher;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts one activity the way the host does (README: mvn test -Dtest=StartRunner -Dstart=Class),
 * lays it out on a phone-sized screen, saves a PNG under target/start/ and prints its visible texts.
 * Not a test of its own: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("start", "activity.settings.SettingsActivityNewV3");
        // A name not starting with com. is taken as relative to the app package, so
        // activity.settings.SettingsActivityNewV3 becomes
        // com.ralrefen.openlauncher.activity.settings.SettingsActivityNewV3.
        if (!name.startsWith("com.")) {
            name = "com.ralrefen.openlauncher." + name;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // Width and height are those of the decor view after layout; createBitmap throws on a zero
        // size, so a window that was never laid out stops the run here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + type.getSimpleName() + ".png");
        // mkdirs creates target/start on the first run and its result is ignored; if the folder
        // can't be made, opening the stream fails instead.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so returning here also skips every
        // child.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; buttons and edit fields pass the check too, since they extend
        // TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
