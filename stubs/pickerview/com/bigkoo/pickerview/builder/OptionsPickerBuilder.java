// Stand-in for Android-PickerView's OptionsPickerBuilder: only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the settings of an options picker; build() makes the picker. */
public class OptionsPickerBuilder {

    private final PickerOptions options;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options = new PickerOptions(context, listener);
    }

    public OptionsPickerBuilder setTitleText(String text) {
        options.titleText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(@ColorInt int color) {
        options.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(@ColorInt int color) {
        options.cancelColor = color;
        return this;
    }

    /** The color laid over the screen around the picker. */
    public OptionsPickerBuilder setBackgroundId(@ColorInt int color) {
        options.outsideColor = color;
        return this;
    }

    /** The color behind the options. */
    public OptionsPickerBuilder setBgColor(@ColorInt int color) {
        options.bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(@ColorInt int color) {
        options.titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(@ColorInt int color) {
        options.titleColor = color;
        return this;
    }

    /** The options' text size in sp. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        options.contentTextSize = size;
        return this;
    }

    /** The color of the line between the title bar and the options. */
    public OptionsPickerBuilder setDividerColor(@ColorInt int color) {
        options.dividerColor = color;
        return this;
    }

    /** The color of the options' text. */
    public OptionsPickerBuilder setTextColorCenter(@ColorInt int color) {
        options.textColorCenter = color;
        return this;
    }

    /** The option selected when the picker opens. */
    public OptionsPickerBuilder setSelectOptions(int option) {
        options.selectOption = option;
        return this;
    }

    /** True: shown as a dialog; false: laid over the decor view at the bottom of the screen. */
    public OptionsPickerBuilder isDialog(boolean dialog) {
        options.dialog = dialog;
        return this;
    }

    /** True: a tap outside the picker closes it. */
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    /** The view the picker is laid over; by default the activity's content view. */
    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }
}
