/*
 * Callbacks for a zoom step around a focus point, and for completion.
 */
package cn.dramenia.Animation;

public interface ZoomAnimationListener {
    void onZoom(float scale, float focusX, float focusY);
    void onComplete();
}
