/*
 * Loads the whole province/city/area tree from a raw JSON resource once, in the constructor, and
 * shows it as three NumberPicker wheels inside a dialog. Each wheel's value is used directly as an
 * index into the JSON arrays. Picking a province refills the city wheel and resets it to its first
 * city, which in turn refills the area wheel; picking a city refills only the areas. Confirm reads
 * the displayed strings at the current values, passes them to the listener if one is set, then
 * closes the dialog; cancel or an outside touch only closes it.
 */
package com.dm.dyd.util.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.NumberPicker;

import com.dm.dyd.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 省市区选择器：a bottom dialog with three wheels, province → city → area, read from
 * res/raw/orders_city ([{name, city:[{name, area:[...]}]}]). Confirm reports the three names.
 */
public class CityPickerView {
    private Context context;
    private Dialog dialog;
    private View contentView;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker areaPicker;
    /**
     * Root array; the province wheel's value is an index into it.
     */
    private JSONArray provinces;
    private OnCitySelectListener onCitySelectListener;

    public CityPickerView(Context context) {
        this.context = context;
        // Construction fails with IllegalStateException if the resource cannot be read or parsed.
        provinces = readData(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.city_picker_view, null);
        provincePicker = contentView.findViewById(R.id.city_picker_province);
        cityPicker = contentView.findViewById(R.id.city_picker_city);
        areaPicker = contentView.findViewById(R.id.city_picker_area);
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        // 省份变化时刷新城市和区县，城市变化时刷新区县
        setValues(provincePicker, names(provinces));
        // Starts at the first province; showCities also fills the areas of its first city.
        showCities(0);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is the new province index, which resets the city wheel to its first
                // entry.
                showCities(newVal);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The province value is read at the time of the change, so the areas always belong
                // to the province shown.
                showAreas(provincePicker.getValue(), newVal);
            }
        });
        contentView.findViewById(R.id.city_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.city_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCitySelectListener != null) {
                    // Each value indexes its displayed array directly, since every wheel's minimum
                    // is 0.
                    onCitySelectListener.onCitySelect(
                            provincePicker.getDisplayedValues()[provincePicker.getValue()],
                            cityPicker.getDisplayedValues()[cityPicker.getValue()],
                            areaPicker.getDisplayedValues()[areaPicker.getValue()]);
                }
                dialog.dismiss();
            }
        });
    }

    public void setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        this.onCitySelectListener = onCitySelectListener;
    }

    /**
     * Shows the dialog full width at the bottom of the screen, sliding in from below.
     */
    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.startAnimation(AnimationUtils.loadAnimation(context,
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    private void showCities(int province) {
        // Cities are objects whose "name" fills the wheel; the city wheel starts at 0, so the
        // first city's areas are shown.
        setValues(cityPicker, names(provinces.optJSONObject(province).optJSONArray("city")));
        showAreas(province, 0);
    }

    private void showAreas(int province, int city) {
        // Areas, unlike provinces and cities, are plain strings rather than objects with "name".
        JSONArray areas = provinces.optJSONObject(province).optJSONArray("city")
                .optJSONObject(city).optJSONArray("area");
        String[] values = new String[areas.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = areas.optString(i);
        }
        setValues(areaPicker, values);
    }

    /**
     * The old displayed values are cleared first, since NumberPicker checks them against the new
     * maximum.
     */
    private static void setValues(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Values run 0 to length - 1, e.g. 0..2 for three cities.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Each refill resets the selection to the first entry.
        picker.setValue(0);
        // With wrapping off, each wheel stops at its first and last entries.
        picker.setWrapSelectorWheel(false);
        // Keeps the picker's inner text field from taking focus, so values can only be scrolled,
        // not typed.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    private static String[] names(JSONArray array) {
        String[] names = new String[array.length()];
        for (int i = 0; i < names.length; i++) {
            // Each entry must be an object; optString gives "" when it has no "name".
            names[i] = array.optJSONObject(i).optString("name");
        }
        return names;
    }

    private static JSONArray readData(Context context) {
        try {
            // The whole resource is buffered in memory before parsing.
            InputStream in = context.getResources().openRawResource(R.raw.orders_city);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The bytes are decoded as UTF-8 before parsing.
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("orders_city", e);
        }
    }

    public interface OnCitySelectListener {
        void onCitySelect(String province, String city, String area);
    }
}
