package com.melbeza.LottoStock.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melbeza.LottoStock.R;
import com.melbeza.LottoStock.pojo.Lotto;

import java.util.ArrayList;

/**
 * Rows of the numbers and results screens, each with the entry's name and numbers.
 */
public class AdapterItemLotto extends ItemAdapter<Lotto> {

    public AdapterItemLotto(Context context, ArrayList<Lotto> list) {
        super(context, list, R.layout.item_lotto);
    }

    @Override
    void bind(View view, Lotto item) {
        ((TextView) view.findViewById(R.id.tvName)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tvNumber)).setText(item.getNumber());
    }
}
