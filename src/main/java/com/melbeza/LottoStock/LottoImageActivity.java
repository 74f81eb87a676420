/*
 * Fetches a dated set of images from the server through Retrofit and shows them in a two-column
 * grid, with a date row, an adaptive banner ad and an interstitial ad. onCreate builds the views
 * and starts the request only when NetworkCheck reports a connection, then sets up the banner and
 * preloads an interstitial. A successful response fills the list, the adapter and the date through
 * setDataToView. Any other outcome opens a modal error dialog whose button closes the screen. A
 * tap on a cell goes through onImageClicked, which uses the static counter in Constants to decide
 * whether the interstitial comes first, and then opens ViewImageActivity with that item's image
 * string.
 */
package com.melbeza.LottoStock;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melbeza.LottoStock.adapters.AdapterItemLottoImage;
import com.melbeza.LottoStock.manager.ApiServices;
import com.melbeza.LottoStock.manager.RestClient;
import com.melbeza.LottoStock.models.CallAction;
import com.melbeza.LottoStock.pojo.Image;
import com.melbeza.LottoStock.pojo.LottoImage;
import com.melbeza.LottoStock.utils.Constants;
import com.melbeza.LottoStock.utils.NetworkCheck;
import com.melbeza.LottoStock.utils.RecyclerItemClickListener;
import com.melbeza.LottoStock.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LottoImageActivity extends AppCompatActivity {
    AdapterItemLottoImage adapterItemLottoImage;
    ApiServices apiServices;
    /**
     * Kept so onDestroy can cancel the request; it stays null when onCreate found no connection,
     * which is why onDestroy checks it.
     */
    Call<LottoImage> call;
    String contentName;
    LinearLayout layoutDate;
    RecyclerView rvList;
    TextView tvDate;
    Utils utils;
    /**
     * Starts empty and is replaced whole by setDataToView; ViewImage indexes it by the tapped grid
     * position, and the adapter is built on this same list.
     */
    private ArrayList<Image> list = new ArrayList<>();
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Holds the preloaded interstitial, or null while none is ready; the load callbacks set it,
     * and onAdShowedFullScreenContent clears it.
     */
    private InterstitialAd mInterstitialAd;
    private final String TAGADS = "AdmobMainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        this.utils = new Utils(this);
        // The title comes from the content_name extra; if the activity starts with no extras, the
        // toolbar title stays empty.
        Bundle dataReceiver = getIntent().getExtras();
        if (dataReceiver != null) {
            this.contentName = dataReceiver.getString("content_name");
            toolbarTitle.setText(this.contentName);
        }
        this.layoutDate = findViewById(R.id.layoutDate);
        // The date row stays hidden until setDataToView fills tvDate.
        this.layoutDate.setVisibility(View.GONE);
        this.tvDate = findViewById(R.id.tvDate);
        this.rvList = findViewById(R.id.rvList);
        GridLayoutManager lm = new GridLayoutManager(this, 2);
        this.rvList.setLayoutManager(lm);
        this.rvList.setNestedScrollingEnabled(false);
        this.rvList.setItemAnimator(new DefaultItemAnimator());
        // The listener reports the tapped view and its position, which onImageClicked uses to pick
        // the item from list.
        this.rvList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onImageClicked(view, position);
            }
        }));
        // Without a connection no request is made, apiServices and call stay null, and the grid
        // and date row stay empty; the ads below are set up either way.
        if (NetworkCheck.isConnect(this)) {
            this.apiServices = RestClient.getApiService();
            startcallData();
        }
        MobileAds.initialize(this);
        this.adContainerView = findViewById(R.id.adView_container);
        // The banner is created in code and added to the container so that its adaptive size,
        // computed in getAdSize, can be set before it loads.
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.admob_banner));
        this.adContainerView.addView(this.adView);
        loadBanner();
        AdRequest adRequest = new AdRequest.Builder().build();
        // Preloads the first interstitial so one may be ready when the click counter reaches its
        // threshold; a failed load leaves mInterstitialAd null, and the threshold tap then opens
        // the image without an ad.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAGADS, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAGADS, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
        // Ad audio plays at half of the app's volume.
        MobileAds.setAppVolume(0.5f);
    }

    // Shows an interstitial every Constants.adsShow clicks before opening the image.
    void onImageClicked(View view, final int position) {
        // Example with adsShow 3 and adsCount 1: the first tap raises the count to 2 and the
        // second to 3, and the third matches, so the ad is shown and the count goes back to 1.
        // Because the count is a static field in Constants, it survives this activity being closed
        // and reopened within the same process.
        if (Constants.adsCount == Constants.adsShow) {
            if (this.mInterstitialAd != null) {
                // The image is not opened here; the callbacks below open it once the ad is
                // dismissed or fails to show, so the ad comes before ViewImageActivity.
                this.mInterstitialAd.show(this);
                Constants.adsCount = 1;
                this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // A fresh interstitial is requested for the next cycle before the image
                        // opens; position is final so that the callback opens the item that was
                        // tapped.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        InterstitialAd.load(LottoImageActivity.this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                Log.i(TAGADS, "onAdLoaded");
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.i(TAGADS, loadAdError.getMessage());
                                mInterstitialAd = null;
                            }
                        });
                        ViewImage(position);
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Handled the same way as a dismissal: an ad is loaded again and the
                        // tapped image still opens, so a failed ad does not keep the user from the
                        // image.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        InterstitialAd.load(LottoImageActivity.this, getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                Log.i(TAGADS, "onAdLoaded");
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.i(TAGADS, loadAdError.getMessage());
                                mInterstitialAd = null;
                            }
                        });
                        ViewImage(position);
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad shows, so a threshold tap that comes before
                        // the reload finishes takes the not-ready branch instead of reusing the ad
                        // that was just shown.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                return;
            }
            // With no ad ready the cycle restarts at 1 anyway, so the next try waits a full run of
            // taps instead of coming on the next tap.
            Constants.adsCount = 1;
            ViewImage(position);
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            return;
        }
        // Below the threshold the count grows by one and the image opens without an ad.
        Constants.adsCount++;
        ViewImage(position);
    }

    private void ViewImage(int pos) {
        Intent intent = new Intent(this, ViewImageActivity.class);
        Bundle imageData = new Bundle();
        // Only the item's image string is passed, under the key image, for ViewImageActivity to
        // read.
        imageData.putString("image", this.list.get(pos).getImage());
        intent.putExtras(imageData);
        startActivity(intent);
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
        // Converts the screen width from pixels to dp: 1080 px at density 2.75 gives 392.7, which
        // is truncated to 392, the width the adaptive banner is sized for in the current
        // orientation.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void startcallData() {
        CallAction callAction = new CallAction();
        // The request body carries the action image, the app's package name and the key from
        // Constants; LottoTodayActivity sends the same fields with the action number.
        callAction.setAction("image");
        callAction.setPkname(getPackageName());
        callAction.setKey(Constants.mainURLAuth);
        this.call = this.apiServices.getLottoImage(callAction);
        // The thread issues the call; enqueue runs the request in the background and reports back
        // through the callback below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                call.enqueue(new Callback<LottoImage>() {
                    @Override
                    public void onResponse(Call<LottoImage> call, Response<LottoImage> response) {
                        Log.d("123456", "Call " + response);
                        // isSuccessful covers every 2xx code, so a 200 fills the screen while
                        // another 2xx such as 204 still shows the error dialog; non-2xx codes fall
                        // through to the same dialog below.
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
                    public void onFailure(Call<LottoImage> call, Throwable t) {
                        if (call.isCanceled()) {
                            return;
                        }
                        // String.valueOf turns a null message into the text "null", so Log.e
                        // always gets a string.
                        Log.e("ERROR", String.valueOf(t.getMessage()));
                        dialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error), getString(R.string.error_server), getString(R.string.ok));
                    }
                });
            }
        }).start();
    }

    private void setDataToView(LottoImage lottoImages) {
        this.tvDate.setText(lottoImages.getDate());
        // The date appears together with the list.
        this.layoutDate.setVisibility(View.VISIBLE);
        // The field is replaced before the adapter is rebuilt on it, so ViewImage reads the same
        // list the grid shows.
        this.list = lottoImages.getImage();
        this.adapterItemLottoImage = new AdapterItemLottoImage(this, this.list);
        this.rvList.setAdapter(this.adapterItemLottoImage);
    }

    /**
     * Builds a one-button modal with the given icon, message and button label. It can't be
     * dismissed with Back or an outside tap, so the button, which also finishes the activity, is
     * the only way out.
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
        // The dialog takes the full screen width and only the height its content needs.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * The dialog is closed and then the activity, so after a server error the user goes back to
     * the previous screen.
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
