package com.Evtezo.B642SelfieCamera.gpuImagePlusHelper;

/**
 * The filters offered on the camera screen; the first is the plain camera.
 */
public class EffectsHelper {
    public static final Effect[] effects = {
            new Effect("Normal", ""),
            new Effect("Mono", "@adjust saturation 0"),
            new Effect("Vivid", "@adjust saturation 1.6"),
            new Effect("Bright", "@adjust brightness 0.25"),
            new Effect("Contrast", "@adjust contrast 1.5"),
            new Effect("Warm", "@adjust hue 15"),
    };
}
