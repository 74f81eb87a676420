/*
 * Fetches the current lotto results from the server through Retrofit and lists them vertically,
 * with an adaptive banner ad and a toolbar title taken from the launching intent. onCreate builds
 * the views, starts the request only when NetworkCheck reports a connection, then creates and
 * loads the banner. A 200 response replaces the list and adapter in setDataToView. Every other
 * outcome, except a cancelled call, shows a modal error dialog whose button closes the screen.
 * onDestroy cancels the pending call.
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.melbeza.LottoStock.pojo.Lotto;
import com.melbeza.LottoStock.pojo.LottoToday;
import com.melbeza.LottoStock.utils.Constants;
import com.melbeza.LottoStock.utils.NetworkCheck;
import com.melbeza.LottoStock.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LottoTodayActivity extends AppCompatActivity {
    AdapterItemLotto adapterItemLotto;
    ApiServices apiServices;
    /**
     * Kept so onDestroy can cancel the request; it stays null when onCreate found no connection.
     */
    Call<LottoToday> call;
    String contentName;
    RecyclerView rvList;
    Utils utils;
    /**
     * Starts empty and is replaced whole by setDataToView with the list from the response.
     */
    private ArrayList<Lotto> list = new ArrayList<>();
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recycler);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        this.utils = new Utils(this);
        // The title comes from the content_name extra; with no extras, the toolbar title stays
        // empty.
        Bundle dataReceiver = getIntent().getExtras();
        if (dataReceiver != null) {
            this.contentName = dataReceiver.getString("content_name");
            toolbarTitle.setText(this.contentName);
        }
        this.rvList = findViewById(R.id.rvList);
        // false keeps the items in top-to-bottom order.
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.rvList.setLayoutManager(lm);
        this.rvList.setNestedScrollingEnabled(false);
        this.rvList.setItemAnimator(new DefaultItemAnimator());
        // Without a connection no request is made and the list stays empty, while the banner below
        // is still set up.
        if (NetworkCheck.isConnect(this)) {
            this.apiServices = RestClient.getApiService();
            startcallData();
        }
        MobileAds.initialize(this);
        this.adContainerView = findViewById(R.id.adView_container);
        // The banner is created in code so that its adaptive size from getAdSize can be set before
        // loadAd.
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.admob_banner));
        this.adContainerView.addView(this.adView);
        loadBanner();
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Pixels divided by density give dp: 1440 px at density 3.5 gives 411.4, which is
        // truncated to 411 for the adaptive banner width.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void startcallData() {
        CallAction callAction = new CallAction();
        // The action number asks for the results; the package name and the key from Constants go
        // with it, as in LottoImageActivity.
        callAction.setAction("number");
        callAction.setPkname(getPackageName());
        callAction.setKey(Constants.mainURLAuth);
        this.call = this.apiServices.getLottoToday(callAction);
        // The thread issues the call; enqueue runs the request in the background and reports back
        // through the callback below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                call.enqueue(new Callback<LottoToday>() {
                    @Override
                    public void onResponse(Call<LottoToday> call, Response<LottoToday> response) {
                        Log.d("123456", "Call " + response.toString());
                        // isSuccessful is true for any 2xx code, so only a 200 fills the list;
                        // other 2xx codes and every non-2xx code show the error dialog.
                        if (response.isSuccessful()) {
                            if (response.code() == 200) {
                                setDataToView(response.body());
                            } else {
                                dialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error), getString(R.string.error_server), getString(R.string.ok));
                            }
                            Log.d("123456", "Call ok");
                            return;
                        }
                        Log.d("123456", "Call Error");
                        dialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error), getString(R.string.error_server), getString(R.string.ok));
                    }

                    @Override
                    public void onFailure(Call<LottoToday> call, Throwable t) {
                        if (call.isCanceled()) {
                            return;
                        }
                        // String.valueOf turns a null message into the text "null" before logging.
                        Log.e("ERROR", String.valueOf(t.getMessage()));
                        dialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error), getString(R.string.error_server), getString(R.string.ok));
                    }
                });
            }
        }).start();
    }

    private void setDataToView(LottoToday lottoToday) {
        // This screen has no date row, so only the list and a new adapter built on it change.
        this.list = lottoToday.getLotto();
        this.adapterItemLotto = new AdapterItemLotto(this, this.list);
        this.rvList.setAdapter(this.adapterItemLotto);
    }

    /**
     * A modal with one button; with setCancelable(false) neither Back nor an outside tap closes
     * it, so the only way out is the button, which also finishes the activity.
     */
    public void dialogOneBotton(Drawable icon, String text, String nameButton) {
        final Dialog dialog = new Dialog(this);
        // The feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_one_button);
        dialog.setCancelable(false);
        // A transparent window background lets the dialog layout's own background show as drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imageView = dialog.findViewById(R.id.icon);
        imageView.setImageDrawable(icon);
        TextView message = dialog.findViewById(R.id.message);
        message.setText(text);
        Button btnAction = dialog.findViewById(R.id.btnAction);
        btnAction.setText(nameButton);
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogButtonClick(dialog, view);
            }
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the window's current attributes first means only the size changes.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * The dialog is closed and then the activity, so an error sends the user back to the previous
     * screen.
     */
    void onDialogButtonClick(Dialog dialog, View v) {
        dialog.dismiss();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up button enabled in onCreate acts like Back here.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
