package com.Evtezo.B642SelfieCamera.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.Evtezo.B642SelfieCamera.R;
import com.Evtezo.B642SelfieCamera.model.LayoutFrame;
import com.Evtezo.B642SelfieCamera.model.SaveSerializableFile;
import com.Evtezo.B642SelfieCamera.utility.ImageUtility;

import java.util.List;

/**
 * {@link MainFrag} shows the taken or picked pictures arranged in their layout; Done saves them
 * as one picture.
 */
public class MainFrag extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity activity = (MainActivity) getActivity();
        activity.getSupportActionBar().show();
        activity.showMenuDone(true);
        activity.showAdView(true);

        final List<LayoutFrame> frames = SaveSerializableFile.getInstance().getFrameList(activity)
                .getLayoutDefinition(getArguments().getInt(MainActivity.LAYOUT_ID)).frames;
        // Each picture fills its frame's place, given as fractions of the collage's size.
        FrameLayout layout = new FrameLayout(activity) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                for (int i = 0; i < getChildCount(); i++) {
                    LayoutFrame frame = frames.get(i);
                    int width = right - left;
                    int height = bottom - top;
                    getChildAt(i).layout((int) (frame.place.left * width), (int) (frame.place.top * height),
                            (int) (frame.place.right * width), (int) (frame.place.bottom * height));
                }
            }
        };
        for (String path : getArguments().getStringArrayList(MainActivity.PATHS)) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
            layout.addView(imageView);
        }
        return layout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            ImageUtility imageUtility = ImageUtility.getInstance();
            String path = imageUtility.saveBitmapToPath(imageUtility.loadBitmapFromView(getView()),
                    imageUtility.getOutputMediaFile(null, getString(R.string.app_name), ".jpg").getPath());
            Toast.makeText(getActivity(), getString(R.string.saved_to, path), Toast.LENGTH_LONG).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
