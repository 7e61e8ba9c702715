/*
 * Callback interface delivering a rating level together with its grade text.
 */
package com.dm.dyd.contract;

public interface CommentContract {
    void getGrade(int level, String grade);
}
