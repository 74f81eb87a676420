package com.melbeza.LottoStock;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsServerContent() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.rootViewContent).getVisibility() == View.VISIBLE);
        assertEquals("Jackpot rolls over to 12 million", ((TextView) activity.findViewById(R.id.tvDate)).getText().toString());
        assertEquals(6, activity.viewPager.getAdapter().getCount());
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.rvCategory)).getAdapter().getItemCount());
    }
}
