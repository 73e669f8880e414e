/*
 * Shows a three-column province, city and county picker inside BasePicker's bottom dialog. The
 * province list is fixed at construction. The city and county lists are replaced through
 * refreshData, since the picker loads nothing itself and only reports scrolls through
 * OnWheelListener. makeCenterView fills the three wheels from the current lists. onSubmit reads
 * each wheel's value as an index into the matching list and passes the entities to
 * OnAddressPickListener.
 */
package com.selvolio.yjj.view.widgets.wheelview;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.selvolio.yjj.modle.entity.res.AreasCodeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三列选择；市、区的数据由调用方在滚动省、市后从网络取回，再用 refreshData 换上。
 */
public class AddressHttpPicker extends BasePicker {

    public interface OnWheelListener {
        void onProvinceWheeled(int index, AreasCodeEntity province);

        void onCityWheeled(int index, AreasCodeEntity city);

        void onCountyWheeled(int index, AreasCodeEntity county);
    }

    public interface OnAddressPickListener {
        /** county 在没有区县时为 null */
        void onAddressPicked(AreasCodeEntity province, AreasCodeEntity city, AreasCodeEntity county);
    }

    /**
     * Each wheel's value is an index into its list. Only cities and areas are swapped after
     * construction.
     */
    private final List<AreasCodeEntity> provinces;
    private List<AreasCodeEntity> cities;
    private List<AreasCodeEntity> areas;
    private NumberPicker provinceWheel, cityWheel, countyWheel;
    private OnWheelListener onWheelListener;
    private OnAddressPickListener onAddressPickListener;

    public AddressHttpPicker(Activity activity, List<AreasCodeEntity> provinces, List<AreasCodeEntity> cities,
                             List<AreasCodeEntity> areas) {
        super(activity);
        this.provinces = provinces;
        this.cities = cities;
        this.areas = areas;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    /** 换上新的市、区数据；市列表没变时保留所选的市 */
    public void refreshData(List<AreasCodeEntity> cities, List<AreasCodeEntity> areas) {
        // This is reference equality, not equals, so the city position survives only when the same
        // list instance is passed back. Example: after a province scroll the caller passes a new
        // city list, so the city wheel returns to 0. After a city scroll the caller passes the
        // same cities with new areas, so the city index is kept and the county wheel returns to 0.
        // Before the dialog is built the wheels are null, and the lists are just stored for
        // makeCenterView.
        int cityIndex = cities == this.cities && cityWheel != null ? cityWheel.getValue() : 0;
        this.cities = cities;
        this.areas = areas;
        if (cityWheel != null) {
            setWheelData(cityWheel, names(cities), cityIndex);
            setWheelData(countyWheel, names(areas), 0);
        }
    }

    /**
     * A null list gives an empty name list, which setWheelData turns into a single blank entry.
     */
    private static List<String> names(List<AreasCodeEntity> list) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (AreasCodeEntity entity : list) {
                names.add(entity.getName());
            }
        }
        return names;
    }

    /**
     * Returns null for a null list or an index past the end. This is how the blank entry of an
     * empty wheel maps to no entity.
     */
    private static AreasCodeEntity get(List<AreasCodeEntity> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    @Override
    protected View makeCenterView() {
        provinceWheel = newWheel((picker, oldVal, newVal) -> {
            // The guard stops callbacks while a wheel sits on its blank placeholder.
            if (onWheelListener != null && get(provinces, newVal) != null) {
                onWheelListener.onProvinceWheeled(newVal, provinces.get(newVal));
            }
        });
        cityWheel = newWheel((picker, oldVal, newVal) -> {
            if (onWheelListener != null && get(cities, newVal) != null) {
                onWheelListener.onCityWheeled(newVal, cities.get(newVal));
            }
        });
        countyWheel = newWheel((picker, oldVal, newVal) -> {
            if (onWheelListener != null && get(areas, newVal) != null) {
                onWheelListener.onCountyWheeled(newVal, areas.get(newVal));
            }
        });
        // All three wheels start at index 0, whatever was chosen in an earlier dialog.
        setWheelData(provinceWheel, names(provinces), 0);
        setWheelData(cityWheel, names(cities), 0);
        setWheelData(countyWheel, names(areas), 0);
        return wheelRow(provinceWheel, cityWheel, countyWheel);
    }

    @Override
    protected void onSubmit() {
        AreasCodeEntity province = get(provinces, provinceWheel.getValue());
        AreasCodeEntity city = get(cities, cityWheel.getValue());
        // Nothing is reported unless both a province and a city resolve. The county may be null
        // when the areas list is empty.
        if (onAddressPickListener != null && province != null && city != null) {
            onAddressPickListener.onAddressPicked(province, city, get(areas, countyWheel.getValue()));
        }
    }
}
