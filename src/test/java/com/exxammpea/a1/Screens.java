/*
 * Paints an activity's screen into a bitmap: the decor view first, then each of the activity's
 * other visible windows in list order, so later ones cover earlier ones. Each window is placed by
 * applying its gravity and x/y offsets inside the decor's bounds. The windows are found by reading
 * Robolectric's global list of root views through reflection. save writes a PNG under
 * target/screens and prints its size and distinct colour count.
 */
package com.exxammpea.a1;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Renders an activity's decor view and, over it, its visible dialogs and popups at their places on the
 * screen into a Bitmap (needs @GraphicsMode(NATIVE)), and writes a PNG.
 */
final class Screens {
    private Screens() {}

    static Bitmap render(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight()), at = new Rect();
        for (View window : windows(activity)) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
            // A 200 by 100 window with CENTER gravity on a 960 by 540 screen, with no offsets,
            // lands at left 380 and top 220.
            Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), screen, lp.x, lp.y, at);
            // Saving and restoring keeps one window's translation from adding to the next one's.
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /** The activity's visible dialog and popup windows, front last (Robolectric keeps them in WindowManagerGlobal). */
    static List<View> windows(Activity activity) {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> windows = new ArrayList<>();
        for (View view : views) {
            Context c = view.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            // The decor itself is left out because render draws it first.
            if (c == activity && view != activity.getWindow().getDecorView()
                    && view.getVisibility() == View.VISIBLE) windows.add(view);
        }
        return windows;
    }

    static File save(Bitmap bitmap, String name) throws IOException {
        File file = new File("target/screens/" + name + ".png").getAbsoluteFile();
        // The mkdirs result is ignored; if the folder cannot be made, FileOutputStream throws.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen] " + file + " " + bitmap.getWidth() + "x" + bitmap.getHeight()
                + ", " + distinctColours(bitmap) + " colours");
        return file;
    }

    static File save(Activity activity, String name) throws IOException {
        return save(render(activity), name);
    }

    static int distinctColours(Bitmap bitmap) {
        // One int per pixel: a 960 by 540 bitmap needs 518,400 entries.
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Set<Integer> colours = new HashSet<>();
        for (int p : px) colours.add(p);
        return colours.size();
    }
}
