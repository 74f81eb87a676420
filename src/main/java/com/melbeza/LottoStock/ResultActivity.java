/*
 * Reads the set id and title from the intent and hides the date row. If a network is connected, it
 * asks the shared Retrofit service for that set's results. The callback either fills the date and
 * the list or opens a blocking error dialog whose button finishes the activity. Without a
 * connection no request is made, and the screen stays empty apart from the banner. The banner is
 * sized to the screen width in dp before its ad is requested.
 */
package com.melbeza.LottoStock;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.melbeza.LottoStock.adapters.AdapterItemLotto;
import com.melbeza.LottoStock.manager.ApiServices;
import com.melbeza.LottoStock.manager.RestClient;
import com.melbeza.LottoStock.models.CallAction;
import com.melbeza.LottoStock.pojo.SetResult;
import com.melbeza.LottoStock.utils.Constants;
import com.melbeza.LottoStock.utils.NetworkCheck;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the results of the set whose id comes in the "type" extra, fetched with the "result"
 * action: the draw date above a vertical list of entries, under an adaptive banner. The toolbar
 * shows the "content_name" extra.
 */
public class ResultActivity extends ToolbarActivity {
    ApiServices apiServices;
    /**
     * Held so onDestroy can cancel it; stays null when no network was found, because startcallData
     * is then skipped.
     */
    Call<SetResult> call;
    String contentName;
    /**
     * Set id taken from the "type" extra and sent as the request's type; null when the intent has
     * no extras.
     */
    String type;
    LinearLayout layoutDate;
    RecyclerView rvList;
    TextView tvDate;
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView toolbarTitle = setContentWithToolbar(R.layout.activity_result);
        Bundle dataReceiver = getIntent().getExtras();
        if (dataReceiver != null) {
            this.contentName = dataReceiver.getString("content_name");
            this.type = dataReceiver.getString("type");
            toolbarTitle.setText(this.contentName);
        }
        this.layoutDate = findViewById(R.id.layoutDate);
        // The date row stays hidden until setDataToView fills tvDate.
        this.layoutDate.setVisibility(View.GONE);
        this.tvDate = findViewById(R.id.tvDate);
        this.rvList = findViewById(R.id.rvList);
        this.rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.rvList.setNestedScrollingEnabled(false);
        this.rvList.setItemAnimator(new DefaultItemAnimator());
        // apiServices is fetched only here, so startcallData must run only after this check
        // passes.
        if (NetworkCheck.isConnect(this)) {
            this.apiServices = RestClient.getApiService();
            startcallData();
        }
        MobileAds.initialize(this);
        this.adContainerView = findViewById(R.id.adView_container);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.admob_banner));
        this.adContainerView.addView(this.adView);
        // Runs after the ad view is attached to its container. The size is set before loadAd, as
        // the ads SDK requires.
        loadBanner();
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.setAdSize(getAdSize());
        this.adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Adaptive banners take their width in dp: pixels divided by density, truncated. For
        // example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void startcallData() {
        CallAction callAction = new CallAction();
        callAction.setAction("result");
        callAction.setPkname(getPackageName());
        callAction.setKey(Constants.mainURLAuth);
        callAction.setType(this.type);
        this.call = this.apiServices.getSetResult(callAction);
        // RestClient posts callbacks through a main-thread handler, so the view updates below run
        // on the main thread even though enqueue is called from a new thread.
        new Thread(() -> call.enqueue(new Callback<SetResult>() {
            @Override
            public void onResponse(Call<SetResult> call, Response<SetResult> response) {
                Log.d("123456", "Call " + response);
                // Only 200 fills the list; any other answer shows the error dialog.
                if (response.isSuccessful() && response.code() == 200) {
                    setDataToView(response.body());
                } else {
                    showServerError();
                }
            }

            @Override
            public void onFailure(Call<SetResult> call, Throwable t) {
                // A cancelled call also ends up in onFailure, so it is filtered out before the
                // dialog.
                if (call.isCanceled()) {
                    return;
                }
                // String.valueOf turns a null message into the text "null" before logging.
                Log.e("ERROR", String.valueOf(t.getMessage()));
                showServerError();
            }
        })).start();
    }

    private void setDataToView(SetResult setResult) {
        this.tvDate.setText(setResult.getDate());
        this.layoutDate.setVisibility(View.VISIBLE);
        // A new adapter is made for each answer, wrapping the answer's own list.
        this.rvList.setAdapter(new AdapterItemLotto(this, setResult.getResult()));
    }

    private void showServerError() {
        dialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error), getString(R.string.error_server), getString(R.string.ok));
    }

    public void dialogOneBotton(Drawable icon, String text, String nameButton) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_one_button);
        // Not cancelable: its button, which also finishes the activity, is the only way out.
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((ImageView) dialog.findViewById(R.id.icon)).setImageDrawable(icon);
        ((TextView) dialog.findViewById(R.id.message)).setText(text);
        Button btnAction = dialog.findViewById(R.id.btnAction);
        btnAction.setText(nameButton);
        btnAction.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        // Copies the window's current attributes so that only the size changes: full width, and
        // height fitted to the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // A call still pending is cancelled, and its callback then leaves the closed screen alone.
        if (this.call != null) {
            this.call.cancel();
        }
        super.onDestroy();
    }
}
