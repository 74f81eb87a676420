/*
 * Feeds the home slider. For each position it inflates item_slider, starts a Picasso load of the
 * post's thumbnail into its ImageScaleView, adds the page to the container and returns the page
 * itself as the key object. Because the key is the view, isViewFromObject is an identity check,
 * and destroyItem can cast the key back and remove it.
 */
package com.melbeza.LottoStock.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.melbeza.LottoStock.R;
import com.melbeza.LottoStock.pojo.PostItem;
import com.melbeza.LottoStock.utils.ImageScaleView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The home slider's pages: each shows its post's thumbnail in an ImageScaleView.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final ArrayList<PostItem> list;
    private final Context context;

    public ViewPagerAdapter(ArrayList<PostItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count follows the list's size at call time; the list is not copied.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container explicitly below;
        // inflating straight into the container would return the container instead of the page.
        View page = LayoutInflater.from(context).inflate(R.layout.item_slider, container, false);
        ImageScaleView thumbnail = page.findViewById(R.id.imgThumbnail);
        Picasso.with(context).load(list.get(position).getThumbnail()).into(thumbnail);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
