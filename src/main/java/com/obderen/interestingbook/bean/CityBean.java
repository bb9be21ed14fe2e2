/*
 * Gives a city name to the picker, which shows whatever getPickerViewText returns, here the name
 * itself.
 */
package com.obderen.interestingbook.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

public class CityBean implements IPickerViewData {

    /**
     * name : 深圳
     */

    public String name;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
