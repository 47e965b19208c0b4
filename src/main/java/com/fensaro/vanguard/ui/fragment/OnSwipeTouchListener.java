/*
 * Turns long horizontal flings on a RelativeLayout into date changes by calling
 * CalenderUtils.updateDateOnSwipe with a direction flag, the host activity and a listener held in
 * a static field. The layout never intercepts touches, so it sees only the gestures its children
 * leave unhandled.
 */
package com.fensaro.vanguard.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.fensaro.vanguard.utils.CalenderUtils;

public class OnSwipeTouchListener extends RelativeLayout {

    private final GestureDetector gestureDetector;
    /**
     * Static, so all instances share the listener set through any one of them, and the last call
     * wins.
     */
    static ClassesListViewFragment.OnSwipeDateListener onSwipeSelectedListener;
    Activity activity;

    public OnSwipeTouchListener (Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        gestureDetector = new GestureDetector (context, new GestureListener());
        // Being clickable makes the superclass onTouchEvent consume the down event, so the rest of
        // the gesture keeps arriving here.
        setClickable(true);
    }

    public void setOnSwipeDateListener(ClassesListViewFragment.OnSwipeDateListener onSwipeDateListener){
        OnSwipeTouchListener.onSwipeSelectedListener = onSwipeDateListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets the detector go on to report a fling.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // A right-to-left fling passes true and a left-to-right one passes false. Starting at
            // x 1000 and ending at 100 moves 900 and counts, while moving from 100 to 850 covers
            // 750 and is ignored.
            if (e1.getX() > e2.getX()) {
                /** If the distance moved is greater than 800, it counts as a swipe.**/
                if(((e1.getX()-e2.getX())>800)) {
                    CalenderUtils.updateDateOnSwipe(true,onSwipeSelectedListener,activity);

                }
            }
            if (e1.getX() < e2.getX()) {
                /** If the distance moved is greater than 800, it counts as a swipe.**/
                if ((e2.getX() - e1.getX()) > 800) {
                    CalenderUtils.updateDateOnSwipe(false,onSwipeSelectedListener,activity);

                    }
                }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
