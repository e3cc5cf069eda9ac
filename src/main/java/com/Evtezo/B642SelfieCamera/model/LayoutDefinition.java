package com.Evtezo.B642SelfieCamera.model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A layout of one or more pictures (a collage); previewPath holds its preview's drawable id as a
 * decimal string.
 */
public class LayoutDefinition {
    public final int layoutID;
    public final int framesCount;
    public final String previewPath;
    public final ArrayList<LayoutFrame> frames;

    public LayoutDefinition(int layoutID, int preview, LayoutFrame... frames) {
        this.layoutID = layoutID;
        this.previewPath = String.valueOf(preview);
        this.frames = new ArrayList<>(Arrays.asList(frames));
        this.framesCount = frames.length;
    }
}
