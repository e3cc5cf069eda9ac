package com.Evtezo.B642SelfieCamera.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.Evtezo.B642SelfieCamera.model.LayoutFrame;

/**
 * {@link FocusView} outlines, over the preview, the slot that the next shot fills.
 */
public class FocusView extends View {
    private final Paint paint = new Paint();
    private LayoutFrame frame;

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    public void setFrame(LayoutFrame frame) {
        this.frame = frame;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) {
            RectF place = frame.place;
            canvas.drawRect(place.left * getWidth(), place.top * getHeight(),
                    place.right * getWidth(), place.bottom * getHeight(), paint);
        }
    }
}
