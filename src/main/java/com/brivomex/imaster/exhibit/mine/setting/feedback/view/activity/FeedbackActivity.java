/*
 * Hosts a two-page feedback screen: a submit page and a history list held in a NoScrollViewPager,
 * with a radio-button title bar above them. Checking a radio button moves the pager, and a page
 * change restyles the two title buttons through selectHistoryTab or selectSubmitTab. Both helpers
 * use the color and size fields set in initViews. The order of the fragments list defines the page
 * indexes, so submit is page 0 and history is page 1. ButterKnife binds the views in onCreate and
 * releases them in onDestroy.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.message.adapter.MessagePagerAdapter;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment.FeedbackListFragment;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment.FeedbackSubmitFragment;
import com.brivomex.imaster.baselib.utils.ActivityUtils;

import java.util.ArrayList;

public class FeedbackActivity extends EFBaseActivity {
    
    @BindView(R.id.rg_feedback_title_root)
    RadioGroup mGroupTitleRoot;
    
    @BindView(R.id.rb_feedback_title_submit)
    RadioButton mRadioTitleSubmit;
    
    @BindView(R.id.rb_feedback_title_history)
    RadioButton mRadioTitleHistory;
    
    @BindColor(R.color.title_color)
    int mTitleNormalColor;
    
    @BindView(R.id.vp_feedback_content)
    NoScrollViewPager mViewPager;
    
    /**
     * The position in this list is the index that the pager and the radio listener use: 0 is
     * submit, 1 is history.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MessagePagerAdapter pagerAdapter;
    
    private Fragment listFragment;
    private Fragment submitFragment;
    
    private Unbinder unbinder;
    
    /**
     * Unselected tabs use the theme color; selected tabs use the bound title color.
     */
    private int unselectedColor;
    private int unselectedTextSize;
    private int selectedTextSize;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_container);
        // bind must run after setContentView, because the views are looked up in the content just
        // set.
        unbinder = ButterKnife.bind(this);
        initViews();
        initListeners();
    }
    
    private void initViews() {
        unselectedColor = ThemeUtils.getThemeColor();
        // The sizes are passed to setTextSize as plain numbers, which TextView reads in scaled
        // pixels: 15 for the selected tab and 18 for the other.
        selectedTextSize = 15;
        unselectedTextSize = 18;
        
        submitFragment = new FeedbackSubmitFragment();
        listFragment = new FeedbackListFragment();
        fragments.add(submitFragment);
        fragments.add(listFragment);
    
        initToolbar(R.drawable.back, "", true).
                setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The adapter gets the activity's fragment manager and the list above, so it has to be
        // built after both fragments are added.
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        
        selectHistoryTab();
    }
    
    private void initListeners() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }
            
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectHistoryTab();
                } else {
                    ActivityUtils.hideSoftKeyboard(FeedbackActivity.this);
                    selectSubmitTab();
                }
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                
            }
        });
        
        mGroupTitleRoot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the submit button selects page 1, including the
                // history button and -1 when the group is cleared.
                if (checkedId == R.id.rb_feedback_title_submit) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
    }
    
    private void selectHistoryTab() {
        setSelectedStyle(mRadioTitleHistory);
        setUnselectedStyle(mRadioTitleSubmit);
    }
    
    private void selectSubmitTab() {
        setSelectedStyle(mRadioTitleSubmit);
        setUnselectedStyle(mRadioTitleHistory);
    }
    
    private void setSelectedStyle(TextView tab) {
        // The tab fields are null after unbind, so a style call made then changes nothing.
        if (tab == null) {
            return;
        }
        tab.setTextColor(mTitleNormalColor);
        tab.setTextSize(selectedTextSize);
    }
    
    private void setUnselectedStyle(TextView tab) {
        if (tab == null) {
            return;
        }
        tab.setTextColor(unselectedColor);
        tab.setTextSize(unselectedTextSize);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null only if onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
