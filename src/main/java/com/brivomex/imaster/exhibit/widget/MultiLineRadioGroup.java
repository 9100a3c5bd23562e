/*
 * Finds the choices by walking the whole view tree under the group depth first, so a choice's
 * position is its order in that walk. Each time a child is added directly to the group, every
 * choice found so far gets a click listener bound to its position. checkedPosition holds the one
 * checked choice, or -1 when none is checked.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose choices (CompoundButton children, at any depth of nested rows) may wrap over
 * several lines. At most one is checked; tapping the checked one unchecks it. The listener gets the
 * choice's position among all choices.
 */
public class MultiLineRadioGroup extends LinearLayout {

    public interface OnCheckedChangedListener {
        void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked);
    }

    private OnCheckedChangedListener listener;
    private int checkedPosition = -1;

    public MultiLineRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        List<CompoundButton> choices = new ArrayList<>();
        collect(this, choices);
        for (int i = 0; i < choices.size(); i++) {
            final int position = i;
            CompoundButton choice = choices.get(i);
            // This replaces any click listener the choice had. A choice added later inside a row
            // that is already in the group gets no listener until another child is added to the
            // group itself.
            choice.setOnClickListener(v -> onChoiceClicked(position));
        }
    }

    private void onChoiceClicked(int position) {
        List<CompoundButton> choices = new ArrayList<>();
        collect(this, choices);
        // Tapping the checked choice gives false and unchecks it, and tapping any other choice
        // gives true. Example: with 2 checked, tapping 4 unchecks 2, checks 4 and stores 4;
        // tapping 4 again stores -1.
        boolean checked = position != checkedPosition;
        // The range test skips a stored position that no longer exists because choices were
        // removed.
        if (checkedPosition >= 0 && checkedPosition < choices.size()) {
            choices.get(checkedPosition).setChecked(false);
        }
        choices.get(position).setChecked(checked);
        checkedPosition = checked ? position : -1;
        if (listener != null) {
            listener.onItemChecked(this, position, checked);
        }
    }

    private static void collect(View view, List<CompoundButton> out) {
        if (view instanceof CompoundButton) {
            out.add((CompoundButton) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
