/*
 * Supplies a province name to the picker through getPickerViewText and nests its CityBean list, so
 * each province carries the cities offered under it.
 */
package com.obderen.interestingbook.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class ProvinceBean implements IPickerViewData {

    /**
     * name : 广东
     * city : [{"name":"深圳"}]
     */

    public String name;
    public List<CityBean> city;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
