package com.Evtezo.B642SelfieCamera.model;

import android.content.Context;

import com.Evtezo.B642SelfieCamera.R;

/**
 * {@link SaveSerializableFile} holds the app's layout list.
 */
public class SaveSerializableFile {
    private static final SaveSerializableFile instance = new SaveSerializableFile();
    private LayoutDefMain frameList;

    public static SaveSerializableFile getInstance() {
        return instance;
    }

    public LayoutDefMain getFrameList(Context context) {
        if (frameList == null) {
            LayoutFrame whole = new LayoutFrame(R.drawable.num_1, 0f, 0f, 1f, 1f);
            frameList = new LayoutDefMain(
                    new LayoutDefCategory(new LayoutDefinition(0, R.drawable.layout_1, whole)),
                    new LayoutDefCategory(
                            new LayoutDefinition(1, R.drawable.layout_1, whole),
                            new LayoutDefinition(2, R.drawable.layout_2,
                                    new LayoutFrame(R.drawable.num_1, 0f, 0f, 1f, 0.5f),
                                    new LayoutFrame(R.drawable.num_2, 0f, 0.5f, 1f, 1f)),
                            new LayoutDefinition(3, R.drawable.layout_3,
                                    new LayoutFrame(R.drawable.num_1, 0f, 0f, 1f, 1 / 3f),
                                    new LayoutFrame(R.drawable.num_2, 0f, 1 / 3f, 1f, 2 / 3f),
                                    new LayoutFrame(R.drawable.num_3, 0f, 2 / 3f, 1f, 1f)),
                            new LayoutDefinition(4, R.drawable.layout_4,
                                    new LayoutFrame(R.drawable.num_1, 0f, 0f, 0.5f, 0.5f),
                                    new LayoutFrame(R.drawable.num_2, 0.5f, 0f, 1f, 0.5f),
                                    new LayoutFrame(R.drawable.num_3, 0f, 0.5f, 0.5f, 1f),
                                    new LayoutFrame(R.drawable.num_4, 0.5f, 0.5f, 1f, 1f))));
        }
        return frameList;
    }
}
