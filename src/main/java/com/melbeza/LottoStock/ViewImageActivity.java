/*
 * Sets up the toolbar layout with no title text. When extras exist, Picasso loads the "image" URL
 * asynchronously into the full-size image view; without extras nothing is loaded.
 */
package com.melbeza.LottoStock;

import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows the image at the "image" extra's URL at full size.
 */
public class ViewImageActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_view_image);
        Bundle dataReceiver = getIntent().getExtras();
        if (dataReceiver != null) {
            Picasso.with(this).load(dataReceiver.getString("image")).into((ImageView) findViewById(R.id.imgFull));
        }
    }
}
