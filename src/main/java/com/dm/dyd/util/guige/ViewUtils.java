/*
 * Supplies a view id, using the platform generator on API 17 and later and a random UUID's hash
 * code otherwise.
 */
package com.dm.dyd.util.guige;

import android.os.Build;
import android.view.View;

import java.util.UUID;

public class ViewUtils {
	/**
	 * 动态生成view id
	 */
	public static int generateViewId() {
		int result = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return View.generateViewId();
		}
		result = UUID.randomUUID().hashCode();
		return result;

	}
}
