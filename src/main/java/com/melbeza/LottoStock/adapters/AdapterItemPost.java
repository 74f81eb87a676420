/*
 * Binds each post to the item_post layout through ItemAdapter, which inflates a row for every
 * holder and calls bind with the position's item. Picasso loads the thumbnail asynchronously into
 * the row's image view, so a recycled row starts a new request for its new post.
 */
package com.melbeza.LottoStock.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.LottoStock.R;
import com.melbeza.LottoStock.pojo.PostItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Cards of the home screen's top-article strip, each with the post's thumbnail and title.
 */
public class AdapterItemPost extends ItemAdapter<PostItem> {

    public AdapterItemPost(Context context, ArrayList<PostItem> list) {
        super(context, list, R.layout.item_post);
    }

    @Override
    void bind(View view, PostItem item) {
        Picasso.with(context).load(item.getThumbnail()).into((ImageView) view.findViewById(R.id.imgThumbnail));
        ((TextView) view.findViewById(R.id.tvTitle)).setText(item.getTitle());
    }
}
