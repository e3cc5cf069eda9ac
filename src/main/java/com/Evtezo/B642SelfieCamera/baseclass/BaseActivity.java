package com.Evtezo.B642SelfieCamera.baseclass;

import android.support.v7.app.AppCompatActivity;

/**
 * The app's activities extend {@link BaseActivity}.
 */
public class BaseActivity extends AppCompatActivity {
}
