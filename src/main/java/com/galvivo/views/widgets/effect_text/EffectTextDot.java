/*
 * Holds one target dot of the text effect: its radius, color, center and a state flag.
 * EffectTextDotView moves the flag from 0 to 1 when the fly-in completes, and to 2 after the
 * fly-out.
 */
package com.galvivo.views.widgets.effect_text;

import android.graphics.Point;

public class EffectTextDot {
    private int radius;
    private int color;
    private Point center;
    private float speed;
    private int state; // 0: 索引点产生，1：索引点静默，2：索引点消失

    public EffectTextDot(int radius, int color, Point center, float speed, int state) {
        this.radius = radius;
        this.color = color;
        this.center = center;
        this.speed = speed;
        this.state = state;
    }

    public int getColor() {
        return color;
    }

    public Point getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
