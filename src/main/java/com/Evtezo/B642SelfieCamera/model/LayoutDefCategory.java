package com.Evtezo.B642SelfieCamera.model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A group of layouts.
 */
public class LayoutDefCategory {
    public final ArrayList<LayoutDefinition> layoutDefinitions;

    public LayoutDefCategory(LayoutDefinition... layoutDefinitions) {
        this.layoutDefinitions = new ArrayList<>(Arrays.asList(layoutDefinitions));
    }
}
