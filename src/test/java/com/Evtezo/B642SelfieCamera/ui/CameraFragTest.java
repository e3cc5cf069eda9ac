package com.Evtezo.B642SelfieCamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.Evtezo.B642SelfieCamera.R;
import com.Evtezo.B642SelfieCamera.gpuImagePlusHelper.EffectsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraFragTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private CameraFrag frag;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        frag = (CameraFrag) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The start command: writes target/screen.png, a picture of the camera screen. */
    @Test
    public void startShowsCameraScreen() throws Exception {
        assertEquals(8, frag.sliding_tabs.getTabCount());
        for (int i = 0; i < 8; i++) {
            assertNotNull(frag.sliding_tabs.getTabAt(i).getIcon());
        }
        assertEquals(EffectsHelper.effects.length, frag.rvFilters.getAdapter().getItemCount());
        assertEquals(4, frag.rvFrames.getAdapter().getItemCount());
        assertEquals(View.GONE, frag.contFilter.getVisibility());
        assertEquals(View.GONE, frag.contFrames.getVisibility());
        assertEquals(View.GONE, frag.stickerview.getVisibility());
        assertEquals(View.VISIBLE, frag.contCapture.getVisibility());

        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
