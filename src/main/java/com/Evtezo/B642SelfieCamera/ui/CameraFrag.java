/*
 * A Fragment that shows a live filtered camera preview and takes one or more pictures to fill the
 * cells of a collage layout. onCreate loads the effects and the layout definitions. onViewCreated
 * binds the views and connects the filter and frame lists, the gesture and button handlers, and
 * the GL camera view. capture() takes a picture with the selected effect and scales it to the
 * height of the gradient overlay. It merges the two, saves the result as a temporary JPEG and
 * appends its path to imagesList. When imagesList reaches the layout's framesCount, the list and
 * layout id go to MainActivity. The handlers share selectedEffect, selectedLayoutDef, imagesList,
 * visibleView, the flash flags and the timer fields, so onCreate must run before any of them.
 */
package com.Evtezo.B642SelfieCamera.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Evtezo.B642SelfieCamera.R;
import com.Evtezo.B642SelfieCamera.SelfieCamera;
import com.Evtezo.B642SelfieCamera.adapter.FilterAdapter;
import com.Evtezo.B642SelfieCamera.adapter.LayoutDefAdapter;
import com.Evtezo.B642SelfieCamera.adapter.SampleFragmentPagerAdapter;
import com.Evtezo.B642SelfieCamera.baseclass.BaseActivity;
import com.Evtezo.B642SelfieCamera.component.FocusView;
import com.Evtezo.B642SelfieCamera.component.OnSwipeTouchListener;
import com.Evtezo.B642SelfieCamera.gpuImagePlusHelper.Effect;
import com.Evtezo.B642SelfieCamera.gpuImagePlusHelper.EffectsHelper;
import com.Evtezo.B642SelfieCamera.model.LayoutDefMain;
import com.Evtezo.B642SelfieCamera.model.LayoutDefinition;
import com.Evtezo.B642SelfieCamera.model.SaveSerializableFile;
import com.Evtezo.B642SelfieCamera.utility.AnimUtils;
import com.Evtezo.B642SelfieCamera.utility.ICallBack;
import com.Evtezo.B642SelfieCamera.utility.ImageUtility;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.wang.avi.AVLoadingIndicatorView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.wysaid.camera.CameraInstance;
import org.wysaid.view.CameraGLSurfaceView;

/**
 * {@link CameraFrag} provides the interface to interact with camera to capture picture.
 */
public class CameraFrag extends Fragment {
    public static final String PROVIDE_RESULT = "PROVIDE_RESULT";
    @BindView(R.id.splash)
    ImageView splash;
    @BindView(R.id.settinglayout)
    LinearLayout settinglayout;
    @BindView(R.id.contCapture)
    View contCapture;
    @BindView(R.id.contFilter)
    View contFilter;
    @BindView(R.id.contFrames)
    View contFrames;
    @BindView(R.id.ivClickAnimation)
    ImageView ivClickAnimation;
    @BindView(R.id.ivFilter)
    View ivFilter;
    @BindView(R.id.ivCapture)
    View ivCapture;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.stickerView)
    StickerView stickerView;
    @BindView(R.id.stickerview)
    View contSticker;
    @BindView(R.id.recordProgress)
    DonutProgress recordProgress;
    @BindView(R.id.rvFilters)
    RecyclerView rvFilters;
    @BindView(R.id.rvFrames)
    RecyclerView rvFrames;
    @BindView(R.id.cameraGLSurfaceView)
    CameraGLSurfaceView mCameraView;
    @BindView(R.id.ivFlash)
    ImageView ivFlash;
    @BindView(R.id.ivFrames)
    ImageView ivFrames;
    @BindView(R.id.ivTimer)
    ImageView ivTimer;
    @BindView(R.id.circular)
    ImageView circular;
    @BindView(R.id.linear)
    ImageView linear;
    @BindView(R.id.noneicon)
    ImageView noneicon;
    @BindView(R.id.frontflash)
    RelativeLayout frontflashlayout;
    @BindView(R.id.gradientlayout)
    RelativeLayout gradientlayout;
    @BindView(R.id.grid)
    ImageView grid;
    /**
     * Index in flashModes of the next mode setFlash will try. It advances after each try and wraps
     * modulo the array length, so 4 goes back to 0.
     */
    int flashIndex = 0;
    // Modes that setFlash has tried in a row; a camera that takes none stops it after one round.
    private int flashTries = 0;
    /**
     * The order of this array is the order in which the back-camera flash button cycles.
     * manageFlashButton maps these constants to icon cases 0 to 4 in the same order.
     */
    String[] flashModes = {Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON,
            Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_RED_EYE};
    /**
     * Front-camera flash toggle. The front camera has no hardware flash here, so when this is
     * true, capture raises the window brightness to full and shows frontflashlayout until the
     * picture callback.
     */
    boolean frontflash = false;
    /**
     * The three overlay-style flags. Every click handler and setValue sets all three with exactly
     * one true. nonecheck starts true, so the plain overlay is the default.
     */
    boolean circlecheck = false;
    boolean nonecheck = true;
    boolean gradientcheck = false;
    /**
     * Filter-strength slider. Its progress from 0 to 100 maps to an intensity from 0.0 to 1.0.
     */
    @BindView(R.id.sbValue)
    SeekBar sbValue;
    /**
     * Private preferences file named after the package; it holds the "touchmode" boolean. It is
     * assigned in onViewCreated, which runs before onResume reads it.
     */
    SharedPreferences prefs;
    @BindView(R.id.progressBarForTimer)
    ProgressBar progressBarForTimer;
    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;
    @BindView(R.id.ivFrameNumber)
    ImageView ivFrameNumber;
    @BindView(R.id.margin)
    RelativeLayout margin;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.touchmode)
    ImageView touchmode;
    @BindView(R.id.focusViewFrame)
    FocusView focusViewFrame;
    private AnimUtils animUtils;
    private ImageUtility imageUtility;
    private CountDownTimer mCountDownTimer;
    /**
     * Set on ACTION_DOWN of the capture button and checked on ACTION_UP before capturing.
     */
    private boolean isImage;
    /**
     * Paths of the temporary JPEGs captured for the current layout, in frame order. Its size is
     * the index of the next frame to fill. It is cleared when the layout changes or the view is
     * created again.
     */
    private ArrayList<String> imagesList;
    private String recordFilename;
    private boolean isValid = true;
    private Handler mHandler;
    /**
     * One runnable reused for every shoot() result; each shot replaces its bitmap before posting
     * it.
     */
    private ShowPictureTakenRunnable showPictureTakenRunnable;
    /**
     * The filter in use. Its value field holds the current intensity from 0.0 to 1.0, and that
     * value is passed to takePicture.
     */
    private Effect selectedEffect;
    /**
     * The bottom panel currently shown. It is null until the first showView call, and that case
     * makes showView slide all three panels out.
     */
    private View visibleView;
    private LayoutDefAdapter defAdapter;
    private ArrayList<LayoutDefinition> layoutDefinitions;
    /**
     * The chosen collage layout. frames gives the focus frame and preview icon for each shot,
     * framesCount gives the number of shots, and layoutID goes to MainActivity.
     */
    public LayoutDefinition selectedLayoutDef;
    private Effect[] effects;
    /**
     * Built only in the ivTimer click case and null until then. Because timeInterval also changes
     * only in that case, a nonzero timeInterval means this timer exists.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds. The timer button cycles it through 0, 1000 and 3000.
     */
    private int timeInterval;
    private FilterAdapter filterAdapter;
    /**
     * Passed to takePicture; it plays a system navigation sound effect when the shutter fires.
     */
    private final Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            audio.playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_RIGHT);
        }
    };

    /**
     * Seekbar Listener
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress 45 gives an intensity of 0.45. The equality check skips pushing the
                    // filter when the value has not changed, for example when setProgress(100)
                    // repeats an intensity that is already 1.0.
                    if (seekBar == sbValue) {
                        float intensity = seekBar.getProgress() / 100.0f;
                        if (selectedEffect.value != intensity) {
                            selectedEffect.value = intensity;
                            mCameraView.setFilterIntensity(selectedEffect.value);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUtility = ImageUtility.getInstance();
        animUtils = AnimUtils.getInstance();

        effects = EffectsHelper.effects;
        selectedEffect = effects[0];

        mHandler = new Handler();

        LayoutDefMain layoutDefMain = SaveSerializableFile.getInstance().getFrameList(getActivity());
        layoutDefinitions = layoutDefMain.categories.get(1).layoutDefinitions;
        selectedLayoutDef = layoutDefinitions.get(0);
        imagesList = new ArrayList<>();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivity) getActivity()).showMenuDone(false);
        ((MainActivity) getActivity()).showAdView(false);

        View view = inflater.inflate(R.layout.frag_camera, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A recreated view starts the collage from its first frame. Resetting visibleView makes
        // the first showView call hide every panel.
        imagesList.clear();
        visibleView = null;
        mCameraView.presetCameraForward(false);
        viewpager.setAdapter(new SampleFragmentPagerAdapter(getChildFragmentManager(), getActivity()));
        sliding_tabs.setupWithViewPager(viewpager);
        // Selecting a tab shows the sticker panel directly, not through showView, so visibleView
        // does not change.
        sliding_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                contSticker.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Assumes the pager adapter supplies at least eight tabs and that the application's
        // drawablearray holds an icon for each of indexes 0 to 7.
        for (int i = 0; 8 > i; i++) {

            sliding_tabs.getTabAt(i).setIcon(((SelfieCamera) getActivity().getApplication()).drawablearray.get(i));


            TabLayout.Tab tabAt = sliding_tabs.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.tabl);
            }
        }
        manageSeekBar();

        rvFilters.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        // Both adapters are created only once per fragment instance and reused when the view is
        // created again, so their selection state carries over.
        if (filterAdapter == null) {
            filterAdapter = new FilterAdapter(getActivity(), progressBar, effects, new ICallBack() {
                @Override
                public void onComplete(Object result) {
                    // result is an index into effects. The old effect is reset before switching,
                    // the new one is applied to the camera view, and the slider is set to full.
                    // setProgress may fire the listener, and value is then forced to 1.0 whatever
                    // the listener did.
                    selectedEffect.reset();
                    selectedEffect = effects[(int) result];
                    setFilterConfig();
                    sbValue.setProgress(100);
                    selectedEffect.value = 1.0f;
                    manageSeekBar();
                }
            });
        }
        rvFilters.setAdapter(filterAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(rvFilters, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        rvFrames.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        if (defAdapter == null) {
            defAdapter = new LayoutDefAdapter(getActivity(), layoutDefinitions, new ICallBack() {
                @Override
                public void onComplete(Object result) {
                    // Captured paths belong to the frames of the previous layout, so they are
                    // dropped before the icon and the focus frame switch to the new layout.
                    imagesList.clear();
                    selectedLayoutDef = (LayoutDefinition) result;
                    setIvFrames();
                    setCollagePreImage();
                }
            });
        }
        rvFrames.setAdapter(defAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(rvFrames, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        prefs = getActivity().getSharedPreferences(
                getActivity().getPackageName(), Context.MODE_PRIVATE);

            setImageTouchMode();


        setIVTimer();
        setIvFrames();
        setCollagePreImage();

              /*seekbar*/
        sbValue.setOnSeekBarChangeListener(seekBarChangeListener);

        // Tapping the radial style while it is active falls back to the plain style; otherwise it
        // selects radial and clears the other two flags.
        circular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (circlecheck == true) {
                    circlecheck = false;
                    gradientcheck = false;
                    nonecheck = true;
                    circular.setImageResource(R.mipmap.circle);
                    linear.setImageResource(R.mipmap.gredientbox);
                    noneicon.setImageResource(R.mipmap.gredientnone1);

                    gradientlayout.setBackgroundResource(R.drawable.liner1);

                } else {
                    circlecheck = true;
                    gradientcheck = false;
                    nonecheck = false;
                    circular.setImageResource(R.mipmap.circle1);
                    linear.setImageResource(R.mipmap.gredientbox);
                    noneicon.setImageResource(R.mipmap.gredientnone);

                    gradientlayout.setBackgroundResource(R.drawable.radial);
                }


            }
        });
        // Same toggle as the radial button, but for the linear style and its background.
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (gradientcheck == true) {
                    circlecheck = false;
                    gradientcheck = false;
                    nonecheck = true;
                    circular.setImageResource(R.mipmap.circle);
                    linear.setImageResource(R.mipmap.gredientbox);
                    noneicon.setImageResource(R.mipmap.gredientnone1);
                    gradientlayout.setBackgroundResource(R.drawable.liner1);

                } else {
                    circlecheck = false;
                    gradientcheck = true;
                    nonecheck = false;
                    circular.setImageResource(R.mipmap.circle);
                    linear.setImageResource(R.mipmap.gredientbox1);
                    noneicon.setImageResource(R.mipmap.gredientnone);

                    gradientlayout.setBackgroundResource(R.drawable.liner);
                }


            }
        });
        // Always selects the plain style, whatever state it was in.
        noneicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circlecheck = false;
                gradientcheck = false;
                nonecheck = true;
                circular.setImageResource(R.mipmap.circle);
                linear.setImageResource(R.mipmap.gredientbox);
                noneicon.setImageResource(R.mipmap.gredientnone1);
                gradientlayout.setBackgroundResource(R.drawable.liner1);

            }
        });
        // Captures on release, not on press. Returning true consumes every event, so Android's
        // click handling never runs for this view and the ivCapture case of the bound onClick does
        // not fire a second capture.
        ivCapture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isImage = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        if (isImage) {
                            capture();
                        }
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        // Recording and picture sizes are passed to the camera view before it opens.
        // setZOrderMediaOverlay places the GL surface above other surfaces in the window but
        // behind the window's normal views.
        mCameraView.presetRecordingSize(720, 1280);
        mCameraView.setPictureSize(720, 1280, true);
        mCameraView.setZOrderOnTop(false);
        mCameraView.setZOrderMediaOverlay(true);
        manageFlashButton();
        setShouldFit(true);

        // The filter is applied once the GL view reports that it was created. A failure is only
        // logged, and the preview then runs without a filter.
        mCameraView.setOnCreateCallback(new CameraGLSurfaceView.OnCreateCallback() {
            @Override
            public void createOver(boolean success) {
                if (success) {
                    Log.i("libCGE_java", "view create OK");
                    setFilterConfig();
                } else {
                    Log.e("libCGE_java", "view create failed!");
                }
            }
        });

        // Runs after the view's pending layout. Because visibleView is still null at this point,
        // this call slides all three panels out and records the capture panel as visible.
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                showView(contCapture);
            }
        });

        mCameraView.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeLeft() {
                // Picks the next effect index and wraps from the last back to 0; with 5 effects,
                // index 4 gives 0. An effect not found in the array also gives 0. Only the
                // adapter's selection changes here; selectedEffect is not changed directly.
                int id = 0;
                if (selectedEffect == null) {
                    selectedEffect = effects[0];
                }
                for (int i = 0; i < effects.length; ++i) {
                    if (selectedEffect == effects[i]) {
                        if (i < effects.length - 1) {
                            id = i + 1;
                        }
                        break;
                    }
                }
                filterAdapter.setSelectedPos(id);
                rvFilters.scrollToPosition(id);
            }

            @Override
            public void onSwipeRight() {
                // Picks the previous effect index and wraps from 0 to the last; with 5 effects,
                // index 0 gives 4.
                int id = effects.length - 1;
                if (selectedEffect == null) {
                    selectedEffect = effects[0];
                }
                for (int i = 0; i < effects.length; ++i) {
                    if (selectedEffect == effects[i]) {
                        if (i != 0) {
                            id = i - 1;
                        }
                        break;
                    }
                }
                filterAdapter.setSelectedPos(id);
                rvFilters.scrollToPosition(id);
            }

            @Override
            public void onSwipeTop() {
                // With any other panel open, an upward swipe returns to the capture panel. With
                // the capture panel showing, it opens the filter panel.
                if (visibleView != contCapture) {
                    showView(contCapture);
                } else if (visibleView != contFilter) {
                    showView(contFilter);
                }
            }

            @Override
            public void onSwipeBottom() {
                switchCamera();
            }

            @Override
            public void onClick() {



                // A tap frees the stickers' constraint and closes any open panel. In touch mode it
                // also captures, but not while the countdown bar is visible, so a tap cannot add a
                // shot during a running countdown.
                stickerView.setConstrained(false);
                if (visibleView != contCapture) {
                    showView(contCapture);
                }
                if(prefs.getBoolean("touchmode", false))
                {
                    if (progressBarForTimer.getVisibility()!=View.VISIBLE)
                    {
                        capture();
                    }
                }
            }
        });
    }

    private void setCollagePreImage() {
        // imagesList.size() is the index of the next frame. With a 3-frame layout and one picture
        // taken, frame 1 becomes the focus frame and its preImageForCapture shows. Once every
        // frame is filled, the focus frame stays as it was and the icon is cleared with resource
        // id 0.
        if (imagesList.size() < selectedLayoutDef.frames.size())
            focusViewFrame.setFrame(selectedLayoutDef.frames.get(imagesList.size()));

        ivFrameNumber.setVisibility(View.VISIBLE);
        if (selectedLayoutDef.frames.size() > imagesList.size()) {
            ivFrameNumber.setImageResource(selectedLayoutDef.frames.get(imagesList.size()).preImageForCapture);
        } else {
            ivFrameNumber.setImageResource(0);
        }
    }

    public void setIvFrames() {
        // previewPath holds a drawable resource id as a decimal string; Integer.parseInt throws
        // NumberFormatException for anything else. The null check covers calls made before the
        // views are bound.
        if (ivFrames != null) {
            ivFrames.setImageResource(Integer.parseInt(selectedLayoutDef.previewPath));
        }
    }

    private void setIVTimer() {
        // Only 0, 1000 and 3000 have icons; any other value leaves the icon unchanged.
        if (timeInterval == 0)
            ivTimer.setImageResource(R.mipmap.timer_none);
        else if (timeInterval == 1000)
            ivTimer.setImageResource(R.mipmap.timer_1);
        else if (timeInterval == 3000)
            ivTimer.setImageResource(R.mipmap.timer_3);
    }

    /**
     * reset mCameraView as per the filter selected
     */
    private void setFilterConfig() {
        // The selected effect's config is appended after a fixed prefix, so the prefix applies
        // under every effect. This runs after the surface is created and after each filter change.
        mCameraView.setFilterWithConfig("@beautify face 1 " + 480 + " " + 640 + " " + selectedEffect.getConfig());
    }

    @Override
    public void onPause() {
        if (mCameraView != null) {
            // The shared camera is stopped before the GL view releases its resources and pauses.
            CameraInstance.getInstance().stopCamera();
            Log.i("libCGE_java", "activity onPause...");
            mCameraView.release(null);
            mCameraView.onPause();
        }
        // A running countdown stops with the camera; onResume starts it again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the touch-mode icon and overlay style from the saved fields. It also unlocks
        // the stickers, which capture locks.
        mCameraView.onResume();
        setImageTouchMode();
        setValue();
        stickerView.setLocked(false);
        // The timer's progress bar shows only while a countdown runs, so one that onPause cut restarts.
        if (progressBarForTimer.getVisibility() == View.VISIBLE) {
            countDownTimer.start();
        }
    }

    /**
     * ButterKnife routes every listed view's click here. The capture button's own touch listener
     * consumes its events, as described where it is set.
     */
    @OnClick(
            {R.id.ivCloseFrames, R.id.ivBack, R.id.ivSticker, R.id.ivTimer,
                    R.id.ivCapture, R.id.ivFilter, R.id.ivFlash, R.id.ivGallery, R.id.ivFrames,
                    R.id.ivCloseFilter, R.id.ivSwitchCamera, R.id.setting, R.id.ivCloseSticker, R.id.grid, R.id.touchmode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCloseFilter:
            case R.id.ivCloseSticker:
            case R.id.ivCloseFrames:
            case R.id.ivBack:
                // All close buttons and back share onBackPressed, which steps back one level at a
                // time.
                onBackPressed();
                break;
            case R.id.ivTimer:
                // Cycles 0 to 1000 to 3000 and back to 0 milliseconds.
                if (timeInterval == 0) {
                    timeInterval = 1000;
                } else if (timeInterval == 1000) {
                    timeInterval = 3000;
                } else if (timeInterval == 3000) {
                    timeInterval = 0;
                }
                setIVTimer();
                // A new timer is built on every press, even for 0 ms, but it is not started here;
                // capture and onResume start it. It ticks every 1 ms, and progress is the elapsed
                // time: with 3000 ms and 1200 left, progress is 1800. capture sets the bar's
                // maximum to timeInterval.
                countDownTimer = new CountDownTimer(timeInterval, 1) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        progressBarForTimer.setProgress((int) (timeInterval - millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // Skips capturing when the fragment is no longer attached as the countdown
                        // ends.
                        if (getActivity() != null) {
                            capture();
                            progressBarForTimer.setVisibility(View.INVISIBLE);
                        }
                    }
                };
                break;
            case R.id.ivFrames:
                showView(contFrames);
                break;

            case R.id.ivSticker:
                showView(contSticker);
                break;
            case R.id.ivCapture:
                capture();
                break;
            case R.id.ivFilter:
                showView(contFilter);
                break;
            case R.id.ivFlash:
                setFlash();
                break;
            case R.id.ivGallery:
                ((MainActivity) getActivity()).checkPermission("EDIT");
                break;
            case R.id.ivSwitchCamera:
                switchCamera();
                break;

            case R.id.setting:
                // Closes any open panel first, then toggles the settings row.
                if (visibleView != contCapture) {
                    showView(contCapture);
                }
                        if(settinglayout.getVisibility()==View.VISIBLE)
                        {

                            settinglayout.setVisibility(View.GONE);
                        }
                        else {

                            settinglayout.setVisibility(View.VISIBLE);
                        }

                break;
            case R.id.grid:
                // The grid button toggles the splash overlay and swaps its own icon to match.
                if(splash.getVisibility()==View.VISIBLE)
                {
                    splash.setVisibility(View.GONE);
                    grid.setImageResource(R.mipmap.gridicon);
                }
                else
                {
                    splash.setVisibility(View.VISIBLE);
                    grid.setImageResource(R.mipmap.gridicon1);
                }

                break;
            case R.id.touchmode:
                // Flips the stored flag; apply() writes it asynchronously, but the in-memory value
                // read by setImageTouchMode is already updated.
                if(prefs.getBoolean("touchmode",false))
                {
                    prefs.edit().putBoolean("touchmode",false).apply();
                }
                else
                {
                    prefs.edit().putBoolean("touchmode",true).apply();
                }
                setImageTouchMode();
                break;
        }

    }
    void setImageTouchMode()
    {
        // The icon follows the stored flag, which defaults to false when it is absent.
        if(prefs.getBoolean("touchmode",false))
        {
            touchmode.setImageResource(R.mipmap.touch1);
        }
        else
        {
            touchmode.setImageResource(R.mipmap.touch);
        }
    }

    public void setShouldFit(boolean fit) {
        mCameraView.setFitFullView(fit);
    }

    /**
     * Change camera from front position or back position to the other one.
     */
    private void switchCamera() {
        // The flash icon depends on which camera is active, so it is refreshed after every switch.
        mCameraView.switchCamera();
        manageFlashButton();
    }

    /**
     * Show selected view
     *
     * @param v the view;
     */
    private void showView(View v) {
        // The first call hides all three panels. After that, whatever panel is open (not the
        // capture panel) slides down and the requested one slides up. For example, going from
        // contFilter to contFrames slides the filter panel down and the frames panel up. Asking
        // for contCapture only hides the current panel, and any other view is only recorded.
        if (visibleView == null) {
            animUtils.slideOutDownAnimation(contFilter, null);
            animUtils.slideOutDownAnimation(contFrames, null);
            animUtils.slideOutDownAnimation(contSticker, null);
        } else if (v == contCapture) {
            if (visibleView != contCapture) {
                animUtils.slideOutDownAnimation(visibleView, null);
            }

        } else if (v == contFilter) {
            if (visibleView != contCapture) {
                animUtils.slideOutDownAnimation(visibleView, null);
            }

            animUtils.slideInUpAnimation(contFilter, null);
        } else if (v == contFrames) {
            if (visibleView != contCapture) {
                animUtils.slideOutDownAnimation(visibleView, null);
            }

            animUtils.slideInUpAnimation(contFrames, null);
        } else if (v == contSticker) {
            if (visibleView != contCapture) {
                animUtils.slideOutDownAnimation(visibleView, null);
            }

            animUtils.slideInUpAnimation(contSticker, null);
        }
        visibleView = v;
    }

    /**
     * manage visibility of flash button for different camera details
     */
    private void manageFlashButton() {
        int type = 0;
        // The back camera's icon comes from currentFlashMode, and a mode outside the five
        // constants gives -1, which leaves the icon as it was. The front camera's icon comes from
        // frontflash. The button is visible in both cases.
        if (mCameraView.isCameraBackForward()) {
            ivFlash.setVisibility(View.VISIBLE);
            switch (currentFlashMode) {
                case Camera.Parameters.FLASH_MODE_AUTO:
                    type = 0;
                    break;
                case Camera.Parameters.FLASH_MODE_ON:
                    type = 1;
                    break;
                case Camera.Parameters.FLASH_MODE_TORCH:
                    type = 2;
                    break;

                case Camera.Parameters.FLASH_MODE_OFF:
                    type = 3;
                    break;

                case Camera.Parameters.FLASH_MODE_RED_EYE:
                    type = 4;
                    break;
                default:
                    type = -1;
                    break;
            }
            switch (type) {
                case 0:
                    ivFlash.setImageResource(R.mipmap.camera_flash_auto);
                    break;
                case 1:
                    ivFlash.setImageResource(R.mipmap.camera_flash_on);
                    break;
                case 2:
                    ivFlash.setImageResource(R.mipmap.camera_flash_torch);
                    break;
                case 3:
                    ivFlash.setImageResource(R.mipmap.camera_flash_off);
                    break;
                case 4:
                    ivFlash.setImageResource(R.mipmap.camera_flash_red_eye);
                    break;
            }

        } else {
            ivFlash.setVisibility(View.VISIBLE);
            if (frontflash) {
                ivFlash.setImageResource(R.mipmap.camera_flash_on);
            } else {
                ivFlash.setImageResource(R.mipmap.camera_flash_off);
            }
        }

    }

    /**
     * manage visibility of seekbar values as per the visibility of filter
     */
    private void manageSeekBar() {
        // An effect with an empty config has no strength to adjust, so the slider is hidden but
        // keeps its space in the layout.
        if (selectedEffect.getConfig().equals("")) {
            sbValue.setVisibility(View.INVISIBLE);
        } else {
            sbValue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flash mode manager
     */
    private void setFlash() {
        if (mCameraView.isCameraBackForward()) {
            // currentFlashMode records the attempted mode whether or not the camera accepted it,
            // and the index moves on either way. A rejected mode leads to a recursive try of the
            // next one; for example, if index 3 (off) is rejected, red-eye at index 4 is tried. An
            // accepted mode updates the icon and shows the mode name in a Toast.
            String flashmode = flashModes[flashIndex];
            currentFlashMode = flashmode;
            boolean isSet = mCameraView.setFlashLightMode(flashmode);
            flashIndex++;
            flashIndex %= flashModes.length;
            if (!isSet) {
                if (++flashTries < flashModes.length) {
                    setFlash();
                }
                flashTries = 0;
            } else {
                switch (flashmode) {
                    case Camera.Parameters.FLASH_MODE_AUTO:
                        ivFlash.setImageResource(R.mipmap.camera_flash_auto);
                        break;
                    case Camera.Parameters.FLASH_MODE_ON:
                        ivFlash.setImageResource(R.mipmap.camera_flash_on);
                        break;
                    case Camera.Parameters.FLASH_MODE_TORCH:
                        ivFlash.setImageResource(R.mipmap.camera_flash_torch);

                        break;
                    case Camera.Parameters.FLASH_MODE_OFF:
                        ivFlash.setImageResource(R.mipmap.camera_flash_off);
                        break;
                    case Camera.Parameters.FLASH_MODE_RED_EYE:
                        ivFlash.setImageResource(R.mipmap.camera_flash_red_eye);
                        break;
                }
                Toast.makeText(getActivity(), flashmode, Toast.LENGTH_SHORT).show();
            }
        } else {
            // The front camera has no flash mode to set; the flag only tells capture whether to
            // light the screen.
            if (frontflash) {
                frontflash = false;
                ivFlash.setImageResource(R.mipmap.camera_flash_off);
            } else {
                frontflash = true;
                ivFlash.setImageResource(R.mipmap.camera_flash_on);
            }
        }
    }

    /**
     * Field initializers run in textual order and flashModes is initialized above this one, so
     * index 3, FLASH_MODE_OFF, is available here.
     */
    String currentFlashMode = flashModes[3];

    private void capture() {
        // Stickers are locked while the picture is taken. They are unlocked after the last frame
        // of the layout or in onResume.
        stickerView.setLocked(true);
        stickerView.setConstrained(false);
        if (mCameraView.isCameraBackForward()) {

        } else {
            // The screen itself is the light source: the screen is kept on, brightness is set to
            // full, and the front-flash layout is shown until the callback below.
            if (frontflash) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.screenBrightness = 1.0f;
                getActivity().getWindow().setAttributes(params);
                frontflashlayout.setVisibility(View.VISIBLE);
            }
        }

        animUtils.pulseAnimation(ivCapture, null);
        // The shutter sound, the effect config and its intensity go with the request, so the saved
        // picture carries the selected filter at the slider's strength.
        mCameraView.takePicture(new CameraGLSurfaceView.TakePictureCallback() {
            @Override
            public void takePictureOK(final Bitmap bmp) {
                // The front flash is undone even when no picture came.
                if (mCameraView.isCameraBackForward()) {

                } else {
                    if (frontflash) {
                        frontflashlayout.setVisibility(View.GONE);
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                        // BRIGHTNESS_OVERRIDE_NONE returns the window to the system brightness
                        // setting.
                        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                        getActivity().getWindow().setAttributes(params);

                    }
                }
                if (bmp != null) {
                    showPictureTakenAnimation(bmp);
                    progressBar.setVisibility(View.VISIBLE);
                    Bitmap scaled;

                    // The picture is scaled to the overlay's height while keeping its own aspect
                    // ratio, and x is half the width difference. For example, a 720×1280 picture
                    // (ratio 0.5625) on a 1080×1800 overlay gives tempWidth 1012, diff -68 and x
                    // -34. ratio2 is only logged.
                    Bitmap overlay = ImageUtility.getInstance().loadBitmapFromView(gradientlayout);
                    float ratio1 = (float) bmp.getWidth() / bmp.getHeight();
                    float ratio2 = (float) overlay.getWidth() / overlay.getHeight();
                    int tempWidth = (int) (overlay.getHeight() * ratio1);
                    int diff = tempWidth - overlay.getWidth();
                    int x = diff / 2;
                    Log.d("ratio1", ratio1 + "");
                    Log.d("ratio2", ratio2 + "");
                    scaled = Bitmap.createScaledBitmap(bmp, tempWidth, overlay.getHeight(), true);
                    Bitmap bitmap = ImageUtility.getInstance().mergeBitmap(scaled, overlay, x);
                    // The merged bitmap is saved to a new .jpg from getOutputMediaFile. The three
                    // intermediate bitmaps are recycled after saving to free their memory, and the
                    // checks skip any bitmap that is null or already recycled.
                    final String path = ImageUtility.getInstance().saveBitmapToPath(bitmap, imageUtility.getOutputMediaFile(null, ".Temp", ".jpg").getPath());
                    if (scaled != null && !scaled.isRecycled())
                        scaled.recycle();
                    if (overlay != null && !overlay.isRecycled())
                        overlay.recycle();
                    if (bitmap != null && !bitmap.isRecycled())
                        bitmap.recycle();
                    imagesList.add(path);

                    // When the layout has all its pictures, the stickers are unlocked, the spinner
                    // is hidden, and the paths and layout id go to MainActivity.
                    if (imagesList.size() ==
                            selectedLayoutDef.framesCount) {
                        stickerView.setLocked(false);
                        progressBar.setVisibility(View.GONE);
                        ((MainActivity) getActivity()).goToMainFrag(imagesList, selectedLayoutDef.layoutID);
                    }
                }
                // For layouts with an id above 2 and a nonzero timer, the countdown restarts while
                // frames remain, so the next shot is taken automatically. countDownTimer exists
                // here because a nonzero timeInterval implies it was built.
                if (timeInterval != 0 && selectedLayoutDef != null
                        && selectedLayoutDef.layoutID > 2) {
                    progressBarForTimer.setMax(timeInterval);
                    progressBarForTimer.setProgress(0);
                    if (imagesList.size() <
                            selectedLayoutDef.framesCount) {
                        progressBarForTimer.setVisibility(View.VISIBLE);
                        countDownTimer.start();
                    }
                }
                // Moves the focus frame and preview icon on to the next empty frame, or clears the
                // icon when none remain.
                setCollagePreImage();
            }


        }, shutterCallback, selectedEffect.getConfig(), selectedEffect.value, true);
    }

    private void shoot() {
        // A quick shot taken with takeShot rather than takePicture. The one shared runnable is
        // passed to runOnUiThread, which runs it at once on the UI thread or posts it otherwise.
        mCameraView.takeShot(new CameraGLSurfaceView.TakePictureCallback() {
            @Override
            public void takePictureOK(final Bitmap bmp) {
                if (bmp != null) {
                    if (showPictureTakenRunnable == null) {
                        showPictureTakenRunnable = new ShowPictureTakenRunnable();
                    }
                    showPictureTakenRunnable.bitmap = bmp;
                    getActivity().runOnUiThread(showPictureTakenRunnable);
                }
            }
        });
    }

    /**
     * Decodes an asset image into a sticker and adds it to the sticker view. The stream is closed
     * once the drawable is created, and IOExceptions from opening or closing are only printed.
     */
    public void addSticker(String path) {
        InputStream inputStream = null;
        try {
            inputStream = getActivity().getAssets().open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable drawable =
                Drawable.createFromStream(inputStream, null);
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        DrawableSticker drawableSticker = new DrawableSticker(drawable);
        stickerView.addSticker(drawableSticker);
    }


    /**
     * One shoot finished, show the full screen pic.
     */
    private class ShowPictureTakenRunnable implements Runnable {
        /**
         * Set just before each post; a second shot that arrives before the runnable runs replaces
         * it.
         */
        Bitmap bitmap;

        @Override
        public void run() {
            showPictureTakenAnimation(bitmap);
        }
    }

    /**
     * Shows the bitmap and animates it away, then clears the view and recycles the bitmap. Callers
     * must not use bmp after the animation ends.
     */
    private void showPictureTakenAnimation(final Bitmap bmp) {
        ivClickAnimation.setImageBitmap(bmp);
        animUtils.rotateOutUpLeftAnimation(ivClickAnimation, new ICallBack() {
            @Override
            public void onComplete(Object result) {
                ivClickAnimation.setImageBitmap(null);
                if (bmp != null && !bmp.isRecycled())
                    bmp.recycle();
            }
        });
    }

    /**
     * Back goes through three levels: close an open panel, then hide the settings row, then finish
     * the activity with its transition.
     */
    public void onBackPressed() {
        if (visibleView != contCapture) {
            showView(contCapture);
        } else if (settinglayout.getVisibility() == View.VISIBLE) {
            settinglayout.setVisibility(View.GONE);
        }
        else {
            getActivity().supportFinishAfterTransition();
        }
    }

    private void setValue() {
        // Reapplies the overlay style from the flags with priority radial, then linear, then
        // plain. If all three flags are false, nothing changes.
        if (circlecheck == true) {
            gradientcheck = false;
            nonecheck = false;
            circular.setImageResource(R.mipmap.circle1);
            linear.setImageResource(R.mipmap.gredientbox);
            noneicon.setImageResource(R.mipmap.gredientnone);

            gradientlayout.setBackgroundResource(R.drawable.radial);
        } else if (gradientcheck == true) {
            circlecheck = false;
            nonecheck = false;
            circular.setImageResource(R.mipmap.circle);
            linear.setImageResource(R.mipmap.gredientbox1);
            noneicon.setImageResource(R.mipmap.gredientnone);
            gradientlayout.setBackgroundResource(R.drawable.liner);
        } else if (nonecheck == true) {
            circlecheck = false;
            gradientcheck = false;
            circular.setImageResource(R.mipmap.circle);
            linear.setImageResource(R.mipmap.gredientbox);
            noneicon.setImageResource(R.mipmap.gredientnone1);

            gradientlayout.setBackgroundResource(R.drawable.liner1);
        }

    }

}
