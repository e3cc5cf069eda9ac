/*
 * Stand-in for the sticker library's StickerView, which is not served: it draws the stickers added
 * to it, a new one in the middle; unless locked, a drag moves the newest one, kept inside the view
 * when constrained.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A drag here moves only the newest sticker, centred under the finger, never scaling or rotating
 * it, unlike the library's StickerView, where a touch picks any sticker and two fingers zoom or
 * rotate it.
 */
public class StickerView extends View {
    private final List<DrawableSticker> stickers = new ArrayList<>();
    private boolean locked;
    private boolean constrained;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void addSticker(DrawableSticker sticker) {
        int size = Math.min(getWidth(), getHeight()) / 3;
        sticker.drawable.setBounds(0, 0, size, size);
        moveTo(sticker, getWidth() / 2, getHeight() / 2);
        stickers.add(sticker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || stickers.isEmpty()) {
            return false;
        }
        moveTo(stickers.get(stickers.size() - 1), (int) event.getX(), (int) event.getY());
        return true;
    }

    private void moveTo(DrawableSticker sticker, int centerX, int centerY) {
        Rect bounds = sticker.drawable.copyBounds();
        bounds.offsetTo(centerX - bounds.width() / 2, centerY - bounds.height() / 2);
        if (constrained) {
            bounds.offsetTo(Math.max(0, Math.min(bounds.left, getWidth() - bounds.width())),
                    Math.max(0, Math.min(bounds.top, getHeight() - bounds.height())));
        }
        sticker.drawable.setBounds(bounds);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (DrawableSticker sticker : stickers) {
            sticker.drawable.draw(canvas);
        }
    }
}
