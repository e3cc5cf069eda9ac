package com.Evtezo.B642SelfieCamera.model;

import android.graphics.RectF;

/**
 * One picture's slot in a layout: its place as fractions of the layout's width and height, and
 * the numbered hint shown while it waits for its shot.
 */
public class LayoutFrame {
    public final int preImageForCapture;
    public final RectF place;

    public LayoutFrame(int preImageForCapture, float left, float top, float right, float bottom) {
        this.preImageForCapture = preImageForCapture;
        place = new RectF(left, top, right, bottom);
    }
}
