package com.ralbetec.jalnoren.utils;

import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

/**
 * Stand-in for the maker's animation helpers.
 */
public class BBAnimatorUtil {

    /** Shrinks the view while pressed and plays the click sound; the click itself still happens. */
    public static class OnScaleAndSoundTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setScaleX(0.9f);
                    v.setScaleY(0.9f);
                    v.playSoundEffect(SoundEffectConstants.CLICK);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
