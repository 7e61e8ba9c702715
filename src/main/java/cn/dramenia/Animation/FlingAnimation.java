/*
 * Moves a view with decaying inertia. Each update turns the current velocity into an offset for
 * this step, passes it to the listener, then shrinks the velocity by factor. The step reports
 * inactive once both speeds are at or below threshold, and fires onComplete.
 */
package cn.dramenia.Animation;

import cn.dramenia.gesture.GestureImageView;

/**
 * 惯性滑动
 */

public class FlingAnimation implements Animation{
    private float velocityX;
    private float velocityY;
    private float factor = 0.95f;
    private float threshold = 10.0f;
    private FlingAnimationListener listener;

    public FlingAnimation (){
    }

    @Override
    public boolean update(GestureImageView view, long t) {
        // The offset uses the velocity from before this step's decay. For example, velocityX 2000
        // and t 16 give dx 32, then velocityX becomes 1900. With factor at or above 1 and a speed
        // above threshold, active never turns false.
        float dx = velocityX * (t / 1000f);
        float dy = velocityY * (t / 1000f);
        velocityX *= factor;
        velocityY *= factor;
        boolean active = Math.abs(velocityX) > threshold || Math.abs(velocityY) > threshold;
        if (listener != null) {
            listener.onMove(dx, dy);
            if (!active) listener.onComplete();
        }
        return active;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
}
