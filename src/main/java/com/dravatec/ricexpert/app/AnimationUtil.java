package com.dravatec.ricexpert.app;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class AnimationUtil  {


    /**
     * Slides the item view of the provided RecyclerView ViewHolder vertically into place,
     * starting below it when goesDown is true and above it otherwise.
     *
     * @param viewHolder {@link RecyclerView.ViewHolder}
     */
    public static void animate(RecyclerView.ViewHolder viewHolder,boolean goesDown) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The view starts 100 px below its resting place when goesDown is true, or 100 px above
        // when false, and moves to 0 over 1000 ms.
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(viewHolder.itemView, "translationY", goesDown ? 100 : -100, 0);
        animatorTranslateY.setDuration(1000);
        animatorSet.playTogether(animatorTranslateY);
        animatorSet.start();
    }

}
