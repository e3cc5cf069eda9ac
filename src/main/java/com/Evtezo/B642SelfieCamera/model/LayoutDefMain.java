package com.Evtezo.B642SelfieCamera.model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * All layout categories: the first holds the one-picture layout for gallery pictures, the second
 * the camera layouts.
 */
public class LayoutDefMain {
    public final ArrayList<LayoutDefCategory> categories;

    public LayoutDefMain(LayoutDefCategory... categories) {
        this.categories = new ArrayList<>(Arrays.asList(categories));
    }

    public LayoutDefinition getLayoutDefinition(int layoutID) {
        for (LayoutDefCategory category : categories) {
            for (LayoutDefinition definition : category.layoutDefinitions) {
                if (definition.layoutID == layoutID) {
                    return definition;
                }
            }
        }
        return null;
    }
}
