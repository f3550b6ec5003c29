/*
 * Callback contract for a three-level region picker: one call per level when a province, city or
 * area changes, plus one carrying the whole triple.
 */
package com.mirovik.qihang.wenbo.widget.wheelpicker.area;

import com.mirovik.qihang.wenbo.pojo.po.Area;
import com.mirovik.qihang.wenbo.pojo.po.City;
import com.mirovik.qihang.wenbo.pojo.po.Province;

/**
 * @Description: 地区选择回调接口
 */
public interface AreaSelectionListener {
    void onProvinceSelected(Province data);

    void onCitySelected(City data);

    void onAreaSelected(Area data);

    void onRegionSelected(Province mProvince, City mCity, Area mArea);
}
