package com.dm.dyd.util;

import com.dm.dyd.model.Home.Commoditys;
import com.dm.dyd.model.Home.GoodDetils;
import com.dm.dyd.model.gouwuche.GouWuCheList;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格组合: every combination of the specs' values, each joined with "," in spec order, so it can
 * be matched to a spec_array sepc. Specs [颜色: 红,蓝] and [尺寸: S,M] give "红,S", "红,M", "蓝,S",
 * "蓝,M". One name per bean type, since overloads on List types would clash.
 */
public class CartesianProductUtils {

    //商品列表的规格
    public static List<String> cartesianProducts(List<Commoditys.DataBean.SpecBean> specs) {
        List<List<String>> values = new ArrayList<>();
        for (Commoditys.DataBean.SpecBean spec : specs) {
            values.add(spec.getValue());
        }
        return combine(values);
    }

    //商品详情的规格
    public static List<String> cartesianProduct(List<GoodDetils.DataBean.SpecBean> specs) {
        List<List<String>> values = new ArrayList<>();
        for (GoodDetils.DataBean.SpecBean spec : specs) {
            values.add(spec.getValue());
        }
        return combine(values);
    }

    //购物车的规格
    public static List<String> cartesianProductss(List<GouWuCheList.DataBean.SpecBean> specs) {
        List<List<String>> values = new ArrayList<>();
        for (GouWuCheList.DataBean.SpecBean spec : specs) {
            values.add(spec.getValue());
        }
        return combine(values);
    }

    /**
     * A spec with no values (or a null list) leaves no combination at all.
     */
    private static List<String> combine(List<List<String>> values) {
        List<String> result = new ArrayList<>();
        if (values.isEmpty()) {
            return result;
        }
        result.add("");
        for (int i = 0; i < values.size(); i++) {
            List<String> next = new ArrayList<>();
            if (values.get(i) != null) {
                for (String prefix : result) {
                    for (String value : values.get(i)) {
                        next.add(i == 0 ? value : prefix + "," + value);
                    }
                }
            }
            result = next;
        }
        return result;
    }
}
