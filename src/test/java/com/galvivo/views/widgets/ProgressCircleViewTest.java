package com.galvivo.views.widgets;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressCircleViewTest {
    static class Recording extends Canvas {
        final List<String> calls = new ArrayList<>();

        Recording() {
            super(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawOval(RectF oval, Paint paint) {
            calls.add("track " + Integer.toHexString(paint.getColor()));
        }

        @Override
        public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
            calls.add("arc " + Integer.toHexString(paint.getColor()));
        }
    }

    @Test
    public void defaultsDrawATranslucentTrackUnderAnOpaqueArc() {
        ProgressCircleView view = new ProgressCircleView(RuntimeEnvironment.getApplication(), null);
        view.setProgressType(0);
        view.setProgress(0.25f);
        Recording canvas = new Recording();
        view.draw(canvas);
        assertEquals("[track 5f36adfa, arc ff36adfa]", canvas.calls.toString());
    }
}
