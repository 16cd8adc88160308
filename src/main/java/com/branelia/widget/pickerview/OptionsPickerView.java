/*
 * Builds its whole view tree in code, once, in the constructor: a dimmed full-screen FrameLayout
 * that holds a white bottom panel with an OK label and a row of three NumberPicker wheels. show
 * attaches that tree to the activity's content view and dismiss removes it, and the showing flag
 * makes repeated calls to either one do nothing. Wheels hold indexes and show strings through
 * setDisplayedValues. fillColumn is the one place where a wheel's range and labels change, and
 * fillThird derives column three from the current values of the first two. setPicker fills the
 * first column and resets every selection to 0.
 */
package com.branelia.widget.pickerview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.branelia.widget.pickerview.bean.ProvinceBean;
import com.branelia.widget.pickerview.listener.OnDismissListener;
import com.branelia.widget.pickerview.utils.PickerViewAnimateUtil;

import java.util.ArrayList;

/**
 * Up to three linked wheels (e.g. province, city, district) shown at the bottom of the activity's
 * window. With linkage, the second column lists the entries of the first column's choice (and the
 * third those of the second's). The confirm button hands the chosen indexes to the listener and
 * closes the picker.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final Context context;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final NumberPicker[] wheels = new NumberPicker[3];

    private ArrayList<?> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    private boolean linkage;

    private OnOptionsSelectListener optionsSelectListener;
    private OnDismissListener onDismissListener;
    private boolean showing;

    public OptionsPickerView(Context context) {
        this.context = context;
        // The context must be an Activity or the cast throws. The picker overlays the window's
        // content view instead of opening a window of its own.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        // Semi-transparent black scrim. It is clickable, so a tap outside the panel closes the
        // picker instead of reaching the views beneath it.
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // The panel is clickable so that taps on it are consumed here and do not fall through to
        // the scrim's dismiss.
        content.setClickable(true);

        TextView submit = new TextView(context);
        submit.setText(android.R.string.ok);
        submit.setGravity(Gravity.RIGHT);
        submit.setPadding(24, 24, 24, 24);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    // These are wheel indexes read at tap time. With linkage on, they index into
                    // the nested lists under the chosen parent entries.
                    int[] selected = getCurrentItems();
                    optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2]);
                }
                dismiss();
            }
        });
        content.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            // Blocks focus on the wheel's inner text field, so the wheel only scrolls and cannot
            // be typed into.
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Zero width with weight 1 splits the row evenly, and a wheel set to GONE gives its
            // share to the others.
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only linked mode repopulates: a new first choice switches column two to that
                // entry's list, resets it to index 0, and then rebuilds column three for the new
                // pair.
                if (linkage) {
                    fillColumn(1, options2Items == null ? null : options2Items.get(newVal), 0);
                    fillThird(0);
                }
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new second choice reloads column three from the current first and second
                // values and resets it to index 0.
                if (linkage) {
                    fillThird(0);
                }
            }
        });
        content.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setPicker(ArrayList<?> options1Items, ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        ArrayList<String> first = new ArrayList<>();
        // options1Items must not be null. Labels come from getPickerViewText for a ProvinceBean
        // and from String.valueOf otherwise, so a list of any objects can be shown.
        for (Object item : options1Items) {
            first.add(item instanceof ProvinceBean ? ((ProvinceBean) item).getPickerViewText() : String.valueOf(item));
        }
        fillColumn(0, first, 0);
        // Starting every column at its first entry also fills columns two and three for the first
        // choice.
        setSelectOptions(0, 0, 0);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setWrapSelectorWheel(cyclic1);
        wheels[1].setWrapSelectorWheel(cyclic2);
        wheels[2].setWrapSelectorWheel(cyclic3);
    }

    /** Preselects the given indexes; an index past a column's end is clamped to its last entry. */
    public void setSelectOptions(int option1, int option2, int option3) {
        // clamp uses the wheel's current maximum, which setPicker set from the first list's size.
        // For example, option1 = 9 with 5 provinces selects 4, and -2 selects 0.
        wheels[0].setValue(clamp(0, option1));
        if (linkage) {
            // Linked: column two is the list at the chosen first index, and column three is
            // derived from both choices. The requested indexes are clamped by fillColumn.
            fillColumn(1, options2Items == null ? null : options2Items.get(wheels[0].getValue()), option2);
            fillThird(option3);
        } else {
            // Unlinked: columns two and three always show options2Items[0] and
            // options3Items[0][0], whatever the first choice is.
            fillColumn(1, options2Items == null || options2Items.isEmpty() ? null : options2Items.get(0), option2);
            fillColumn(2, options3Items == null || options3Items.isEmpty() || options3Items.get(0).isEmpty()
                    ? null : options3Items.get(0).get(0), option3);
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show() {
        // This guard keeps rootView from being added twice; Android throws when a view that
        // already has a parent is added again.
        if (showing) {
            return;
        }
        showing = true;
        decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A result of -1 skips the animation. Otherwise only the white panel (child 0) animates
        // in, not the scrim.
        int anim = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true);
        if (anim != -1) {
            Animation in = AnimationUtils.loadAnimation(context, anim);
            rootView.getChildAt(0).startAnimation(in);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        // The listener is told after the view is removed, so isShowing already returns false
        // inside it.
        decorView.removeView(rootView);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    /** The chosen index of each column (0 for an empty column). */
    public int[] getCurrentItems() {
        // These are indexes into the lists currently shown, not the labels.
        return new int[]{wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()};
    }

    /**
     * Column three is options3Items[first][second]. If there is no list there, or the second index
     * goes past the first choice's sublists, the column is emptied and hidden.
     */
    private void fillThird(int option3) {
        ArrayList<String> third = null;
        if (options3Items != null) {
            ArrayList<ArrayList<String>> byCity = options3Items.get(wheels[0].getValue());
            if (byCity != null && wheels[1].getValue() < byCity.size()) {
                third = byCity.get(wheels[1].getValue());
            }
        }
        fillColumn(2, third, option3);
    }

    private void fillColumn(int column, ArrayList<String> items, int selected) {
        NumberPicker wheel = wheels[column];
        // The labels are cleared first, so the range can shrink or grow without NumberPicker
        // checking it against the old label array.
        wheel.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            // An empty column collapses to the single value 0. Columns two and three are then
            // hidden, and column one stays visible.
            wheel.setVisibility(column == 0 ? View.VISIBLE : View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.size() - 1);
        wheel.setDisplayedValues(items.toArray(new String[0]));
        // For example, selected = 7 with 3 items gives 2, and -1 gives 0.
        wheel.setValue(Math.min(Math.max(selected, 0), items.size() - 1));
    }

    private int clamp(int column, int value) {
        // Keeps value within 0 and the wheel's current maximum. Only column 0 is clamped here; the
        // other columns are clamped in fillColumn.
        return Math.min(Math.max(value, 0), wheels[column].getMaxValue());
    }
}
