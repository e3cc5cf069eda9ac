package com.Evtezo.B642SelfieCamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.Evtezo.B642SelfieCamera.R;
import com.Evtezo.B642SelfieCamera.gpuImagePlusHelper.EffectsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.camera.CameraInstance;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;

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

    /** A touch down, then up, where nothing moves. */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private void swipe(float dx, float dy) {
        View view = frag.mCameraView;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 150 + dx / 2, 200 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 150 + dx, 200 + dy, 0));
        idle();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private void assertShows(int res, Drawable drawable) {
        assertSame(activity.getResources().getDrawable(res, null).getConstantState(), drawable.getConstantState());
    }

    private MainFrag resultScreen() {
        return (MainFrag) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private ArrayList<String> resultPaths() {
        return resultScreen().getArguments().getStringArrayList(MainActivity.PATHS);
    }

    private void chooseLayout(int position) {
        click(frag.ivFrames);
        click(frag.rvFrames.findViewHolderForAdapterPosition(position).itemView);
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
        assertEquals(View.GONE, frag.contSticker.getVisibility());
        assertEquals(View.VISIBLE, frag.contCapture.getVisibility());

        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void captureSavesOverlaySizedJpegAndShowsResult() {
        tap(frag.ivCapture);
        idle();
        ArrayList<String> paths = resultPaths();
        assertEquals(1, paths.size());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths.get(0), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(frag.gradientlayout.getWidth(), options.outWidth);
        assertEquals(frag.gradientlayout.getHeight(), options.outHeight);
        assertNotNull(activity.findViewById(R.id.done));

        activity.onBackPressed();
        idle();
        assertSame(frag, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertNull(activity.findViewById(R.id.done));
    }

    @Test
    public void layoutTakesAShotAFrameAndShowsThemArranged() {
        chooseLayout(2);
        assertShows(R.drawable.layout_3, frag.ivFrames.getDrawable());
        for (int shot = 1; shot <= 3; shot++) {
            assertShows(new int[]{0, R.drawable.num_1, R.drawable.num_2, R.drawable.num_3}[shot], frag.ivFrameNumber.getDrawable());
            tap(frag.ivCapture);
            idle();
        }
        assertEquals(3, new HashSet<>(resultPaths()).size());
        ViewGroup collage = (ViewGroup) resultScreen().getView();
        assertEquals(3, collage.getChildCount());
        assertEquals(collage.getHeight() / 3, collage.getChildAt(1).getTop());

        click(activity.findViewById(R.id.done));
        String saved = ShadowToast.getTextOfLatestToast().replace("Saved to ", "");
        assertEquals(collage.getWidth(), BitmapFactory.decodeFile(saved).getWidth());
    }

    @Test
    public void timerCyclesAndCountsDownTheNextShots() {
        int[] icons = {R.mipmap.timer_1, R.mipmap.timer_3, R.mipmap.timer_none, R.mipmap.timer_1};
        for (int icon : icons) {
            click(frag.ivTimer);
            assertShows(icon, frag.ivTimer.getDrawable());
        }
        chooseLayout(3);
        tap(frag.ivCapture);
        idle();
        assertEquals(View.VISIBLE, frag.progressBarForTimer.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(4, resultPaths().size());
    }

    @Test
    public void filterAppliesConfigAndIntensity() {
        click(frag.ivFilter);
        assertEquals(View.VISIBLE, frag.contFilter.getVisibility());
        click(frag.rvFilters.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("@beautify face 1 480 640 " + EffectsHelper.effects[1].getConfig(), frag.mCameraView.filterConfig);
        assertEquals(View.VISIBLE, frag.sbValue.getVisibility());
        frag.sbValue.setProgress(50);
        assertEquals(0.5f, frag.mCameraView.filterIntensity, 0f);
        click(frag.rvFilters.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(View.INVISIBLE, frag.sbValue.getVisibility());
    }

    @Test
    public void swipesChangeFilterPanelsAndCamera() {
        int last = EffectsHelper.effects.length - 1;
        swipe(200, 0);
        assertTrue(frag.mCameraView.filterConfig.endsWith(EffectsHelper.effects[last].getConfig()));
        swipe(-200, 0);
        assertEquals("@beautify face 1 480 640 ", frag.mCameraView.filterConfig);
        swipe(0, -200);
        assertEquals(View.VISIBLE, frag.contFilter.getVisibility());
        swipe(0, -200);
        assertEquals(View.GONE, frag.contFilter.getVisibility());
        swipe(0, 200);
        assertTrue(frag.mCameraView.isCameraBackForward());
    }

    @Test
    public void flashCyclesSupportedModesOnBackAndTogglesFrontFlash() {
        click(frag.ivFlash);
        assertShows(R.mipmap.camera_flash_on, frag.ivFlash.getDrawable());
        tap(frag.ivCapture);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        assertEquals(View.VISIBLE, frag.frontflashlayout.getVisibility());
        assertEquals(1.0f, params.screenBrightness, 0f);
        idle();
        assertEquals(View.GONE, frag.frontflashlayout.getVisibility());
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void flashOnBackCameraSkipsUnsupportedModes() {
        click(activity.findViewById(R.id.ivSwitchCamera));
        assertTrue(frag.mCameraView.isCameraBackForward());
        assertShows(R.mipmap.camera_flash_off, frag.ivFlash.getDrawable());
        int[] icons = {R.mipmap.camera_flash_auto, R.mipmap.camera_flash_on, R.mipmap.camera_flash_off, R.mipmap.camera_flash_auto};
        for (int icon : icons) {
            click(frag.ivFlash);
            assertShows(icon, frag.ivFlash.getDrawable());
        }
        // A back camera with no flash at all leaves the icon as it was.
        shadowOf(Camera.open(0).getParameters()).setSupportedFlashModes();
        click(frag.ivFlash);
        assertShows(R.mipmap.camera_flash_auto, frag.ivFlash.getDrawable());
    }

    @Test
    public void overlayIconsToggleAndSurviveResume() {
        click(frag.circular);
        assertShows(R.drawable.radial, frag.gradientlayout.getBackground());
        assertShows(R.mipmap.circle1, frag.circular.getDrawable());
        click(frag.circular);
        assertShows(R.drawable.liner1, frag.gradientlayout.getBackground());
        assertShows(R.mipmap.gredientnone1, frag.noneicon.getDrawable());
        click(frag.linear);
        controller.pause().resume();
        assertShows(R.drawable.liner, frag.gradientlayout.getBackground());
        assertShows(R.mipmap.gredientbox1, frag.linear.getDrawable());
        click(frag.noneicon);
        assertShows(R.drawable.liner1, frag.gradientlayout.getBackground());
    }

    @Test
    public void gridAndSettingsToggle() {
        click(frag.setting);
        assertEquals(View.VISIBLE, frag.settinglayout.getVisibility());
        click(frag.grid);
        assertEquals(View.VISIBLE, frag.splash.getVisibility());
        assertShows(R.mipmap.gridicon1, frag.grid.getDrawable());
        click(frag.grid);
        assertEquals(View.GONE, frag.splash.getVisibility());
        assertShows(R.mipmap.gridicon, frag.grid.getDrawable());
        click(frag.setting);
        assertEquals(View.GONE, frag.settinglayout.getVisibility());
    }

    @Test
    public void touchModeIsKeptAndATapCaptures() {
        tap(frag.mCameraView);
        idle();
        assertSame(frag, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        click(frag.touchmode);
        assertShows(R.mipmap.touch1, frag.touchmode.getDrawable());
        assertTrue(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean("touchmode", false));
        tap(frag.mCameraView);
        idle();
        assertEquals(1, resultPaths().size());
    }

    @Test
    public void tappingAStickerAddsIt() {
        click(activity.findViewById(R.id.ivSticker));
        assertEquals(View.VISIBLE, frag.contSticker.getVisibility());
        ViewGroup page = (ViewGroup) frag.getChildFragmentManager().getFragments().get(0).getView();
        click(((ViewGroup) page.getChildAt(0)).getChildAt(0));
        assertEquals(1, frag.stickerView.getStickerCount());
    }

    @Test
    public void backClosesPanelThenSettingsThenFinishes() {
        click(frag.ivFilter);
        click(frag.setting);
        assertEquals(View.GONE, frag.contFilter.getVisibility());
        click(frag.ivFilter);
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, frag.contFilter.getVisibility());
        assertEquals(View.VISIBLE, frag.settinglayout.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, frag.settinglayout.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryAsksPermissionThenPicksAPicture() {
        View gallery = activity.findViewById(R.id.ivGallery);
        click(gallery);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(gallery);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.fromFile(new File("src/main/assets/sticker1/circle.png").getAbsoluteFile());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
        assertEquals(1, resultPaths().size());
        assertEquals(0, resultScreen().getArguments().getInt(MainActivity.LAYOUT_ID));
    }

    @Test
    public void pauseStopsCameraAndResumeRestartsIt() {
        assertTrue(CameraInstance.getInstance().isCameraOpened());
        controller.pause();
        assertFalse(CameraInstance.getInstance().isCameraOpened());
        controller.resume();
        assertTrue(CameraInstance.getInstance().isCameraOpened());
    }
}
