/*
 * Shows the image URLs of a PhotoInfo full screen in a ViewPager. start puts the PhotoInfo into
 * the intent, and onCreate reads it back. If the PhotoInfo or its URL list is null, onCreate uses
 * an empty list. It then clamps the start index into range and keeps the "n/total" label in step
 * through a page listener plus one direct call. PicAdapter reads the same mUrls as the label. It
 * builds one Glide-loaded ImageView per page, and tapping any page finishes the activity.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.ActivityLauncher;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture viewer: the PhotoInfo's images full screen, swiped through, starting at its index,
 * with "n/total" on top; a tap closes it.
 */
public class PicScanActivity extends EFBaseActivity {

    public static final String EXTRA_PHOTO_INFO = "photoInfo";

    private TextView mIndexView;
    private List<String> mUrls;

    public static void start(Context context, PhotoInfo info) {
        // The PhotoInfo travels as a Parcelable extra under EXTRA_PHOTO_INFO, which onCreate reads
        // with getParcelableExtra.
        ActivityLauncher.start(context, new Intent(context, PicScanActivity.class).putExtra(EXTRA_PHOTO_INFO, info));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_scan);
        hiddenToolBar();
        PhotoInfo info = getIntent().getParcelableExtra(EXTRA_PHOTO_INFO);
        // mUrls must be set before setAdapter, because getCount reads it. A missing PhotoInfo or
        // URL list gives a count of 0 and a blank label.
        mUrls = info == null || info.getUrls() == null ? new ArrayList<>() : info.getUrls();
        mIndexView = findViewById(R.id.tv_pic_scan_index);
        ViewPager pager = findViewById(R.id.vp_pic_scan);
        pager.setAdapter(new PicAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // A PhotoInfo holding only the picked image keeps its index from the row's slots; the
        // viewer then starts at its only image.
        int start = info == null ? 0 : Math.max(0, Math.min(info.getIndex(), mUrls.size() - 1));
        // The previous line clamps the index into range. With 3 URLs and index 5, min(5, 2) gives
        // 2. With no URLs, min(index, -1) is raised to 0 by max. Passing false jumps to the page
        // without a scroll animation.
        pager.setCurrentItem(start, false);
        // The page listener only covers later changes, so this call sets the label for the first
        // page whether or not setCurrentItem fires onPageSelected.
        showIndex(start);
    }

    private void showIndex(int position) {
        // Positions count from zero, so page 2 of 3 shows "3/3". An empty list shows nothing
        // rather than "1/0".
        mIndexView.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }

    private class PicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(PicScanActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> finish());
            Glide.with(PicScanActivity.this).load(mUrls.get(position))
                    .placeholder(R.drawable.icon_placeholder_rectangle_bg)
                    .error(R.drawable.icon_placeholder_rectangle_bg).into(image);
            // The view is added to the container before it is returned as the key. destroyItem
            // removes this same object.
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
