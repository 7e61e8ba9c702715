/*
 * Callbacks that report an sku attribute being selected or unselected, and the final chosen sku.
 */
package com.dm.dyd.util.guige;

import com.dm.dyd.model.guige.SkuAttribute;
import com.dm.dyd.model.guige.Skus;

public interface OnSkuListener {

	/**
	 * 用户点击选中了sku属性
	 */
	void onSelect(SkuAttribute attribute);

	/**
	 * 用户取消选中某个属性
	 */
	void onUnselected(SkuAttribute attribute);

	/**
	 * 返回最终选中的sku数据
	 */
	void onSkuSelected(Skus sku);
}
