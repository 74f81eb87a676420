package com.melbeza.LottoStock;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import com.squareup.picasso.Picasso;

/**
 * Shows one post from its "title", "thumbnail" and "content" extras; the content may hold simple
 * HTML.
 */
public class ViewContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_content);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle dataReceiver = getIntent().getExtras();
        if (dataReceiver != null) {
            ((TextView) findViewById(R.id.toolbar_title)).setText(dataReceiver.getString("title"));
            ((TextView) findViewById(R.id.tvTitle)).setText(dataReceiver.getString("title"));
            Picasso.with(this).load(dataReceiver.getString("thumbnail")).into((ImageView) findViewById(R.id.imgThumbnail));
            String content = dataReceiver.getString("content", "");
            ((TextView) findViewById(R.id.tvContent)).setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
