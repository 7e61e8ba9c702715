package com.dm.dyd.util;

import com.dm.dyd.model.guige.Spec;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格组合: every combination of the specs' values, each joined with "," in spec order, so it can
 * be matched to a spec_array sepc. Specs [颜色: 红,蓝] and [尺寸: S,M] give "红,S", "红,M", "蓝,S",
 * "蓝,M". The goods list, the detail and the cart each call it under their own name.
 */
public class CartesianProductUtils {

    //商品列表的规格
    public static List<String> cartesianProducts(List<Spec> specs) {
        return combine(specs);
    }

    //商品详情的规格
    public static List<String> cartesianProduct(List<Spec> specs) {
        return combine(specs);
    }

    //购物车的规格
    public static List<String> cartesianProductss(List<Spec> specs) {
        return combine(specs);
    }

    /**
     * A spec with no values (or a null list) leaves no combination at all.
     */
    private static List<String> combine(List<Spec> specs) {
        List<String> result = new ArrayList<>();
        if (specs.isEmpty()) {
            return result;
        }
        result.add("");
        for (int i = 0; i < specs.size(); i++) {
            List<String> next = new ArrayList<>();
            if (specs.get(i).getValue() != null) {
                for (String prefix : result) {
                    for (String value : specs.get(i).getValue()) {
                        next.add(i == 0 ? value : prefix + "," + value);
                    }
                }
            }
            result = next;
        }
        return result;
    }
}
