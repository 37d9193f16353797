/*
 * Builds its layout in code: a black frame holding a ViewPager and a counter label centred at the
 * bottom. The adapter creates one PhotoView per URL as the pager asks for it, loads the image
 * through the shared ImageLoader with Define.NORMAL_OPTIONS, and removes the view when the pager
 * destroys that page. A page-change listener keeps the counter in step with the selected page.
 */
package com.belnevia.sdk.ui.view.advance.gallery;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnevia.sdk.config.Define;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Full-screen viewer for the image URLs in the String[] extra "IMAGES": one zoomable page
 * per image, with "n/total" at the bottom when there are several. A tap closes it.
 */
public class PhotoActivity extends Activity {

    private static final String IMAGES = "IMAGES";

    private String[] mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String[] images = getIntent().getStringArrayExtra(IMAGES);
        // A missing extra becomes an empty array, so the pager shows no pages.
        mImages = images != null ? images : new String[0];

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView index = new TextView(this);
        index.setTextColor(Color.WHITE);
        // Converts 16 dp to pixels, e.g. 32 px at density 2.
        index.setPadding(0, 0, 0, (int) (16 * getResources().getDisplayMetrics().density));
        root.addView(index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PhotoAdapter());
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the third of five pages shows "3/5".
                index.setText((position + 1) + "/" + mImages.length);
            }
        });
        // Set directly for the first page; with one image or none the label stays empty.
        index.setText(mImages.length > 1 ? "1/" + mImages.length : null);
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view for each instantiation; pages are not recycled.
            PhotoView photo = new PhotoView(PhotoActivity.this);
            photo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(photo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.getInstance().displayImage(mImages[position], photo, Define.NORMAL_OPTIONS);
            return photo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the PhotoView returned by instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity match is enough.
            return view == object;
        }
    }
}
