package com.syrora.kangtaicloud;

import android.animation.AnimatorSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The home tab's robot walks on an AnimatorSet that restarts itself when it ends. Robolectric's
 * idle() moves the clock through animation frames, so that loop would never let it return: under
 * test an AnimatorSet does not start.
 */
@Implements(AnimatorSet.class)
public class ShadowRobotAnimatorSet {
    @Implementation
    protected void start() {
    }
}
