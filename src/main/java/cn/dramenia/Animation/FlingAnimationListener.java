/*
 * Callbacks from FlingAnimation: an offset per step, and completion once it stops.
 */
package cn.dramenia.Animation;

public interface FlingAnimationListener {
    void onMove(float dx, float dy);
    void onComplete();
}
