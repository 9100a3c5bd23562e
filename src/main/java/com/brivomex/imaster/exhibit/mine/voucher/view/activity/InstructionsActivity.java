/*
 * Shows a fixed instructions screen. onCreate sets the layout, binds the five text views and the
 * title string through ButterKnife, and then builds a toolbar whose back icon closes the activity.
 * The Unbinder returned by the bind is kept so that onDestroy can release the bound views.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;

public class InstructionsActivity extends EFBaseActivity {

    @BindView(R.id.use_rules)
    TextView useRules;
    @BindView(R.id.one_person_use)
    TextView onePersonUse;
    @BindView(R.id.applies_only_to)
    TextView appliesOnlyTo;
    @BindView(R.id.final_right_of_interpretation)
    TextView finalRightOfInterpretation;
    @BindView(R.id.vip_rest_area)
    TextView vipRestArea;

    @BindString(R.string.instructions)
    String instructions;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        // The bind has to follow setContentView because the views are looked up in the inflated
        // layout, and it has to come before setupToolbar, which reads the bound instructions
        // string.
        unbinder = ButterKnife.bind(this);
        setupToolbar();
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back, instructions, false).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InstructionsActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that ended before the bind returned an Unbinder.
        if (unbinder != null) unbinder.unbind();
    }
}
