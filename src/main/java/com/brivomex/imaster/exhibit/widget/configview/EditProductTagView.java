/*
 * Form field that shows a read-only set of tag labels in a flow layout and marks the field's state
 * through the colour and thickness of a bottom line. The three-argument showLabel stores the
 * template entry and shows or hides the required star. It then hands off to the two-argument form,
 * which builds the tag adapter or, when there are no tags, shows the placeholder. Line heights and
 * colours are resolved once in the constructor and applied by the state methods.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class EditProductTagView extends AutoLinearLayout implements IDynamicEditListener {
    private TagFlowLayout mTagView;
    private TextView mSelectView;
    private View mBottomView;
    private Context mContext;
    private List<FilterExhibitorData> mFilterTags;
    private boolean isRequired;
    private VisitorInfoListData infoModel;
    private TextView mStarView;

    /**
     * Heights in pixels, converted from 2 dp and 1 dp in the constructor.
     */
    private int bottomLineStateHeight;//底部线条变色高度
    private int bottomLineNormalHeight;//底部线条正常高度
    public int bottomLineCorrectColor;//底部线条正确状态颜色
    public int bottomLineErrorColor;//底部线条错误状态颜色
    public int bottomLineNormalColor;//底部线条正常颜色

    public EditProductTagView(Context context) {
        this(context, null);
    }

    public EditProductTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditProductTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_edit_product_tag_view, this);
        mTagView = findViewById(R.id.exhibit_tag);
        mSelectView = findViewById(R.id.tv_exhibit_type_label);
        mBottomView = findViewById(R.id.bottom_view);
        mStarView = findViewById(R.id.tv_star);


        // The placeholder starts visible, so the field shows it before showLabel runs.
        mSelectView.setVisibility(VISIBLE);
        bottomLineStateHeight = DensityUtils.dp2px(context, 2.0F);
        bottomLineNormalHeight = DensityUtils.dp2px(context, 1.0F);

        // The correct-state colour follows the current theme; the error and normal colours come
        // from fixed resources.
        bottomLineCorrectColor = ThemeUtils.getThemeColor();
        bottomLineErrorColor = context.getResources().getColor(R.color.colorE50038);
        bottomLineNormalColor = context.getResources().getColor(R.color.colorEBEDF0);
    }

    /**
     * 初始化标签列表
     *
     * @param listData
     * @param filterTags
     */
    public void showLabel(List<String> listData, VisitorInfoListData infoModel, List<FilterExhibitorData> filterTags) {
        // infoModel must be non-null; its required flag drives the star.
        this.isRequired = infoModel.required;
        this.infoModel = infoModel;
        this.mFilterTags = filterTags;

        if (isRequired) {
            mStarView.setVisibility(VISIBLE);
        } else {
            mStarView.setVisibility(INVISIBLE);
        }
        // Delegates, so both entry points share the same rendering and line-state logic.
        showLabel(listData, filterTags);
    }

    /**
     * 初始化筛选标签
     *
     * @param listData
     * @param filterTags
     */
    public void showLabel(List<String> listData, List<FilterExhibitorData> filterTags) {
        this.mFilterTags = filterTags;
        // A non-empty list shows the tags with the thick theme-coloured line; a null or empty list
        // shows the placeholder with the thin normal line.
        if (listData != null && listData.size() > 0) {
            final LayoutInflater mInflater = LayoutInflater.from(mContext);
            TagAdapter adapter = new TagAdapter<String>(listData) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated against mTagView with attachToRoot false, so it gets the flow
                    // layout's params while TagFlowLayout adds it itself.
                    View view = mInflater.inflate(R.layout.item_exbibit_tag_label, mTagView, false);
                    TextView tvName = view.findViewById(R.id.tv_gtabname);
                    tvName.setText(s);
                    return view;
                }
            };
            // Setting a new adapter replaces any tags shown before.
            mTagView.setAdapter(adapter);
            // Tags are display-only here.
            mTagView.setClickable(false);
            mSelectView.setVisibility(GONE);
            loadCorrectState();
        } else {
            mSelectView.setVisibility(VISIBLE);
            loadNormalState();
        }
    }

    /**
     * 加载输入正确状态
     */
    private void loadCorrectState() {
        // Reads the existing params, changes only the height and sets them back, so the new height
        // is laid out.
        ViewGroup.LayoutParams layoutParams = mBottomView.getLayoutParams();
        layoutParams.height = bottomLineStateHeight;
        mBottomView.setLayoutParams(layoutParams);
        mBottomView.setBackgroundColor(bottomLineCorrectColor);
    }

    /**
     * 加载正常状态
     */
    private void loadNormalState() {
        // Same as the correct state, but with the 1 dp height and the normal colour.
        ViewGroup.LayoutParams layoutParams = mBottomView.getLayoutParams();
        layoutParams.height = bottomLineNormalHeight;
        mBottomView.setLayoutParams(layoutParams);
        mBottomView.setBackgroundColor(bottomLineNormalColor);
    }

    /**
     * 加载错误状态
     */
    private void loadErrorState() {
        ViewGroup.LayoutParams layoutParams = mBottomView.getLayoutParams();
        layoutParams.height = bottomLineStateHeight;
        mBottomView.setLayoutParams(layoutParams);
        mBottomView.setBackgroundColor(bottomLineCorrectColor);
    }

    @Override
    public String getContent() {
        // Tags are not reported as content, so callers get null.
        return null;
    }

    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public boolean isRequire() {
        // Stays false until the three-argument showLabel runs.
        return isRequired;
    }

    @Override
    public String getErrorTips() {
        return App.getInstance().getResources().getString(R.string.toast_select_exhibit_tag);
    }

    @Override
    public String getkeyWord() {
        // Returns an empty keyword until showLabel has received a model.
        if (infoModel == null) {
            return "";
        } else {
            return infoModel.getKeyWord();
        }
    }
}
