package anim

import android.animation.AnimatorSet
import android.view.View
import app.ui.extensions.startBreathAnimation

/** The "tap me" breathing of a button: the app's one breathing animation. */
fun View.startViewAnimation(): AnimatorSet = startBreathAnimation()
