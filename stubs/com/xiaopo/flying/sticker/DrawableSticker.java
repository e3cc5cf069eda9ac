/*
 * Stand-in for the sticker library's DrawableSticker, which is not served: a drawable that a
 * StickerView places and draws.
 */
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class DrawableSticker {
    final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }
}
