package com.syrora.kangtaicloud;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the backend stand-in on 127.0.0.1, the app from its launcher under
 * Robolectric; the splash routes on and the activity that shows is printed with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Activity activity = TestBackend.launch();
        System.out.println("launcher: " + activity.getClass().getName() + " " + TestBackend.texts(activity));
        View startImg = activity.findViewById(R.id.start_img);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        if (pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
            while (startImg.getVisibility() != View.VISIBLE) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
            System.out.println("splash: " + pager.getAdapter().getCount() + " banner pages, tapping start_img");
            startImg.performClick();
        }
        activity = TestBackend.next();
        TestBackend.settle();
        System.out.println("shows: " + activity.getClass().getName() + " " + TestBackend.texts(activity));
    }
}
