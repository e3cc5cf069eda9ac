package com.Evtezo.B642SelfieCamera;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;

/**
 * {@link SelfieCamera} is the app; it holds the sticker tabs' icons.
 */
public class SelfieCamera extends Application {
    public ArrayList<Integer> drawablearray = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Collections.addAll(drawablearray, R.drawable.tab_1, R.drawable.tab_2, R.drawable.tab_3, R.drawable.tab_4,
                R.drawable.tab_5, R.drawable.tab_6, R.drawable.tab_7, R.drawable.tab_8);
    }
}
