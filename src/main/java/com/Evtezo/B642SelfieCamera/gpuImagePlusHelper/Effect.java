package com.Evtezo.B642SelfieCamera.gpuImagePlusHelper;

/**
 * A camera filter: its name, its rule string for the renderer ("" for none) and its intensity.
 */
public class Effect {
    public final String name;
    private final String config;
    public float value = 1.0f;

    public Effect(String name, String config) {
        this.name = name;
        this.config = config;
    }

    public String getConfig() {
        return config;
    }

    /** Back to full intensity. */
    public void reset() {
        value = 1.0f;
    }
}
