/*
 * Animates one particle that flies from a random point near the container's center to a dot's
 * center while fading in, then flies back out while fading away. Callers pass progress values from
 * 0 to 1 to animate, which sets position, alpha and radius and advances the shared dot's state;
 * draw then paints the current circle.
 */
package com.galvivo.views.widgets.effect_text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import java.util.Random;

public class EffectTextDotView implements IEffectTextDot {
    private Point origin;       //初始点的位置
    private Point target;       //目标点的位置

    private Point position;

    private int alpha = 0;

    private float radius = 0f;
    private float startRadius = 0f;

    private EffectTextDot dot;

    public EffectTextDotView(View container, EffectTextDot dot) {
        this.dot = dot;

        origin = randomPoint(container);
        // target is the dot's own center Point, not a copy, so moving that Point moves the
        // destination; position is a separate copy of origin.
        target = dot.getCenter();

        Random r = new Random();
        // Extra radius in [0, 3 × dot radius) that is shed during the fly-in; nextInt throws
        // unless the dot radius is positive.
        startRadius = r.nextInt(dot.getRadius() * 3);

        position = new Point(origin);
    }

    private void animateOut(float progress) {
        float dx = target.x - origin.x;
        float dy = target.y - origin.y;

        // Reverses animateIn: alpha falls from 255 to 0, position runs from target back to origin,
        // and radius shrinks from dot radius / 2.6 to 0, e.g. radius 13 at progress 0.5 gives 2.5.
        alpha = 255 - (int)(255 * progress);
        radius = dot.getRadius() / 2.6f * (1 - progress);
        position.set((int) (target.x - dx * progress), (int) (target.y - dy * progress));
    }

    private void animateIn(float progress) {
        float dx = target.x - origin.x;
        float dy = target.y - origin.y;

        alpha = (int) (255 * progress);
        radius = startRadius * (1 - progress) + dot.getRadius() / 2.4f;
        position.set((int) (origin.x + dx * progress), (int) (origin.y + dy * progress));
    }

    public void animate(float progress) {
        // Any state other than 0 plays the exit, so once a dot reaches state 1 the following calls
        // fly it out.
        if (dot.getState() == 0) {
            animateIn(progress);
        } else {
            animateOut(progress);
            if (progress == 1) {
                dot.setState(2);
            }
        }

        if (dot.getState() == 0 && progress == 1) {
            dot.setState(1);
        }
    }

    public Point randomPoint(View container) {
        Random r = new Random();

        // Picks a point within half the container's larger side of its center, e.g. 400×200 gives
        // distances 0–199; the container must already be measured at a nonzero size or nextInt
        // throws.
        float maxRadius = Math.max(container.getMeasuredWidth(), container.getMeasuredHeight()) / 2;
        float radius = r.nextInt((int) maxRadius) * 1.0f;
        double angle = (2.0f * r.nextFloat()) * Math.PI; // radian: [0, 2 * pi)

        int x = (int) (radius * Math.cos(angle)) + container.getMeasuredWidth() / 2;
        int y = (int) (radius * Math.sin(angle)) + container.getMeasuredHeight() / 2;

        return new Point(x, y);
    }

    public EffectTextDot getDot() {
        return dot;
    }

    public void draw(Canvas canvas) {
        if (dot == null) {
            return;
        }

        int saveCount = canvas.save();

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // 设置抗锯齿
        paint.setAntiAlias(true);
        paint.setColor(dot.getColor());
        paint.setAlpha(alpha);
        canvas.drawCircle(position.x, position.y, radius, paint);
        canvas.restoreToCount(saveCount);
    }
}
