/*
 * Callbacks for an image position change, a scale change and a user touch.
 */
package cn.dramenia.gesture;

public interface GestureImageViewListener {
      void onPosition(float x, float y);//当图片移动位置时
      void onScale(float scaleFactor);
      void onTouch(float x, float y);//当用户触摸时
}
