package com.Evtezo.B642SelfieCamera.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * {@link StickerFrag} is one page of the sticker panel: the stickers of one category, from the
 * assets; a tap adds the sticker to the camera screen.
 */
public class StickerFrag extends Fragment {
    private static final String CATEGORY = "CATEGORY";

    public static StickerFrag newInstance(int category) {
        Bundle args = new Bundle();
        args.putInt(CATEGORY, category);
        StickerFrag fragment = new StickerFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(getActivity());
        String folder = "sticker" + getArguments().getInt(CATEGORY);
        try {
            for (String name : getActivity().getAssets().list(folder)) {
                final String path = folder + "/" + name;
                ImageView imageView = new ImageView(getActivity());
                try (InputStream inputStream = getActivity().getAssets().open(path)) {
                    imageView.setImageDrawable(Drawable.createFromStream(inputStream, null));
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CameraFrag) getParentFragment()).addSticker(path);
                    }
                });
                row.addView(imageView);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HorizontalScrollView scrollView = new HorizontalScrollView(getActivity());
        scrollView.addView(row);
        return scrollView;
    }
}
