/*
 * Contract for one animation step; FlingAnimation's update returns whether to keep running.
 */
package cn.dramenia.Animation;

import cn.dramenia.gesture.GestureImageView;

/**
 * 执行动画的接口
 */

public interface Animation {
    boolean update(GestureImageView view, long t);
}
