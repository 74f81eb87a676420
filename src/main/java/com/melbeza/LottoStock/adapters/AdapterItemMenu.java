package com.melbeza.LottoStock.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melbeza.LottoStock.R;
import com.melbeza.LottoStock.pojo.MenuItem;

import java.util.ArrayList;

/**
 * Rows of the home screen's category list, each with the category's name.
 */
public class AdapterItemMenu extends ItemAdapter<MenuItem> {

    public AdapterItemMenu(Context context, ArrayList<MenuItem> list) {
        super(context, list, R.layout.item_menu);
    }

    @Override
    void bind(View view, MenuItem item) {
        ((TextView) view.findViewById(R.id.tvName)).setText(item.getName());
    }
}
