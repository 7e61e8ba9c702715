package com.dm.dyd.util.guige;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dm.dyd.R;
import com.dm.dyd.model.guige.SkuAttribute;
import com.dm.dyd.model.guige.Skus;
import com.dm.dyd.util.ChangeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 规格选择: one row of value buttons per attribute key of the sku list, keys and values in the
 * order they first appear. A tap selects a value (or drops it when it was selected) and reports to
 * the OnSkuListener: onSelect while keys remain unselected, onUnselected on a drop, onSkuSelected
 * once every key has a value and those values name one sku. A value that no sku with stock has
 * together with the other picks is disabled. setSelectedSku only marks the sku's values and
 * reports nothing.
 */
public class SkuSelectScrollView extends ScrollView {
    private LinearLayout container;
    private OnSkuListener listener;
    private List<Skus> skuList = new ArrayList<>();
    /**
     * key -> its values, in order of first appearance.
     */
    private Map<String, List<String>> attributes = new LinkedHashMap<>();
    /**
     * key -> value buttons, in the same order as attributes.
     */
    private Map<String, List<TextView>> buttons = new LinkedHashMap<>();
    /**
     * key -> selected value; a key without entry is unselected.
     */
    private Map<String, String> selected = new LinkedHashMap<>();

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the rows from the given skus; nothing is selected afterwards.
     */
    public void setSkuList(List<Skus> skuList) {
        this.skuList = skuList == null ? new ArrayList<Skus>() : skuList;
        attributes.clear();
        buttons.clear();
        selected.clear();
        container.removeAllViews();
        for (Skus sku : this.skuList) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                if (!attributes.containsKey(attribute.getKey())) {
                    attributes.put(attribute.getKey(), new ArrayList<String>());
                }
                if (!attributes.get(attribute.getKey()).contains(attribute.getValue())) {
                    attributes.get(attribute.getKey()).add(attribute.getValue());
                }
            }
        }
        int padding = ChangeView.dip2px(getContext(), 8);
        for (final String key : attributes.keySet()) {
            TextView title = new TextView(getContext());
            title.setText(key);
            title.setTextSize(14);
            title.setTextColor(getResources().getColor(R.color.black));
            title.setPadding(padding, padding, padding, 0);
            container.addView(title);
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            scroll.addView(row);
            container.addView(scroll);
            List<TextView> keyButtons = new ArrayList<>();
            for (final String value : attributes.get(key)) {
                TextView button = new TextView(getContext());
                button.setId(ViewUtils.generateViewId());
                button.setText(value);
                button.setTextSize(13);
                button.setPadding(padding * 2, padding, padding * 2, padding);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
                row.addView(button, params);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onValueClick(key, value);
                    }
                });
                keyButtons.add(button);
            }
            buttons.put(key, keyButtons);
        }
        refreshButtons();
    }

    /**
     * Marks the values of the given sku as selected, without calling the listener.
     */
    public void setSelectedSku(Skus sku) {
        selected.clear();
        if (sku != null) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                if (attributes.containsKey(attribute.getKey())) {
                    selected.put(attribute.getKey(), attribute.getValue());
                }
            }
        }
        refreshButtons();
    }

    /**
     * The first key, in row order, without a selected value; "" when every key has one.
     */
    public String getFirstUnelectedAttributeName() {
        for (String key : attributes.keySet()) {
            if (!selected.containsKey(key)) {
                return key;
            }
        }
        return "";
    }

    private void onValueClick(String key, String value) {
        if (value.equals(selected.get(key))) {
            selected.remove(key);
            refreshButtons();
            if (listener != null) {
                listener.onUnselected(attribute(key, value));
            }
            return;
        }
        selected.put(key, value);
        refreshButtons();
        Skus sku = selected.size() == attributes.size() ? findSelectedSku() : null;
        if (listener != null) {
            if (sku != null) {
                listener.onSkuSelected(sku);
            } else {
                listener.onSelect(attribute(key, value));
            }
        }
    }

    /**
     * The sku whose attributes equal the selected values, or null.
     */
    private Skus findSelectedSku() {
        for (Skus sku : skuList) {
            boolean matches = true;
            for (SkuAttribute attribute : sku.getAttributes()) {
                if (!attribute.getValue().equals(selected.get(attribute.getKey()))) {
                    matches = false;
                }
            }
            if (matches) {
                return sku;
            }
        }
        return null;
    }

    /**
     * Whether some sku with stock has key = value and the selected values of the other keys.
     */
    private boolean isAvailable(String key, String value) {
        for (Skus sku : skuList) {
            if (!hasStock(sku)) {
                continue;
            }
            boolean matches = true;
            for (SkuAttribute attribute : sku.getAttributes()) {
                String wanted = attribute.getKey().equals(key) ? value : selected.get(attribute.getKey());
                if (wanted != null && !wanted.equals(attribute.getValue())) {
                    matches = false;
                }
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    private boolean hasStock(Skus sku) {
        try {
            return Integer.parseInt(sku.getStockQuantity()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Selected: orange with white text; available: light gray with black text; disabled: gray
     * text.
     */
    private void refreshButtons() {
        for (String key : buttons.keySet()) {
            for (TextView button : buttons.get(key)) {
                String value = button.getText().toString();
                boolean isSelected = value.equals(selected.get(key));
                boolean enabled = isSelected || isAvailable(key, value);
                button.setSelected(isSelected);
                button.setEnabled(enabled);
                if (isSelected) {
                    button.setBackgroundColor(getResources().getColor(R.color.orange));
                    button.setTextColor(getResources().getColor(R.color.white));
                } else {
                    button.setBackgroundColor(getResources().getColor(R.color.background_color));
                    button.setTextColor(getResources().getColor(enabled ? R.color.black : R.color.gray));
                }
            }
        }
    }

    private SkuAttribute attribute(String key, String value) {
        SkuAttribute attribute = new SkuAttribute();
        attribute.setKey(key);
        attribute.setValue(value);
        return attribute;
    }
}
