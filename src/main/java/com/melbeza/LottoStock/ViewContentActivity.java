/*
 * Sets up the toolbar layout and, if extras are present, fills the toolbar title, the heading, the
 * Picasso-loaded thumbnail and the rendered content from them. With no extras the screen stays
 * empty.
 */
package com.melbeza.LottoStock;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.squareup.picasso.Picasso;

/**
 * Shows one post from its "title", "thumbnail" and "content" extras; the content may hold simple
 * HTML.
 */
public class ViewContentActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView toolbarTitle = setContentWithToolbar(R.layout.activity_view_content);
        Bundle dataReceiver = getIntent().getExtras();
        if (dataReceiver != null) {
            toolbarTitle.setText(dataReceiver.getString("title"));
            ((TextView) findViewById(R.id.tvTitle)).setText(dataReceiver.getString("title"));
            Picasso.with(this).load(dataReceiver.getString("thumbnail")).into((ImageView) findViewById(R.id.imgThumbnail));
            // The empty-string default gives fromHtml text even when the extra is absent. Legacy
            // mode separates block-level elements with blank lines.
            String content = dataReceiver.getString("content", "");
            ((TextView) findViewById(R.id.tvContent)).setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }
}
