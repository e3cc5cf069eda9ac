package com.Evtezo.B642SelfieCamera.utility;

/**
 * Receives the result of an animation, a selection or any other step that finishes later.
 */
public interface ICallBack {
    void onComplete(Object result);
}
