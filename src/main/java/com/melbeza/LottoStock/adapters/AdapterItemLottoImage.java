package com.melbeza.LottoStock.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melbeza.LottoStock.R;
import com.melbeza.LottoStock.pojo.Image;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Cells of the images screen's grid, each showing the image from its URL.
 */
public class AdapterItemLottoImage extends ItemAdapter<Image> {

    public AdapterItemLottoImage(Context context, ArrayList<Image> list) {
        super(context, list, R.layout.item_image);
    }

    @Override
    void bind(View view, Image item) {
        Picasso.with(context).load(item.getImage()).into((ImageView) view.findViewById(R.id.imgLotto));
    }
}
