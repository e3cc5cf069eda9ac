package com.Evtezo.B642SelfieCamera.utility;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * {@link AnimUtils} runs the view animations of the camera screen; each calls back, when given
 * one, after it ends.
 */
public class AnimUtils {
    private static final AnimUtils instance = new AnimUtils();

    public static AnimUtils getInstance() {
        return instance;
    }

    public void pulseAnimation(final View view, final ICallBack callBack) {
        view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).withEndAction(new Runnable() {
            @Override
            public void run() {
                end(view.animate().scaleX(1f).scaleY(1f), view, view.getVisibility(), callBack);
            }
        });
    }

    public void rotateOutUpLeftAnimation(View view, ICallBack callBack) {
        view.setRotation(0);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
        end(view.animate().rotation(-90).translationX(-view.getWidth()).translationY(-view.getHeight()).alpha(0f),
                view, View.VISIBLE, callBack);
    }

    /** Slides the view down out of sight; it ends hidden. */
    public void slideOutDownAnimation(View view, ICallBack callBack) {
        end(view.animate().translationY(view.getHeight()), view, View.GONE, callBack);
    }

    /** Shows the view and slides it up from below into place. */
    public void slideInUpAnimation(View view, ICallBack callBack) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(view.getHeight());
        end(view.animate().translationY(0), view, View.VISIBLE, callBack);
    }

    private void end(ViewPropertyAnimator animator, final View view, final int visibility, final ICallBack callBack) {
        animator.setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visibility);
                if (callBack != null) {
                    callBack.onComplete(view);
                }
            }
        });
    }
}
