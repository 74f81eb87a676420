/*
 * Builds the home screen: it checks connectivity, requests the home data over Retrofit, and fills
 * a slider with up to six posts, a vertical menu list and a horizontal post list. It shows an
 * update card when the server's version name differs from the app's. Post and menu taps share a
 * counter in Constants that shows an interstitial every adsShow-th tap before opening the target
 * screen. Banner and native ads load only after the data arrives. A Timer advances the slider
 * every five seconds; onResume and onPause restart and cancel it, and onDestroy cancels a pending
 * request.
 */
package com.melbeza.LottoStock;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;
import com.melbeza.LottoStock.adapters.AdapterItemMenu;
import com.melbeza.LottoStock.adapters.AdapterItemPost;
import com.melbeza.LottoStock.adapters.ViewPagerAdapter;
import com.melbeza.LottoStock.manager.ApiServices;
import com.melbeza.LottoStock.manager.RestClient;
import com.melbeza.LottoStock.models.CallAction;
import com.melbeza.LottoStock.pojo.Home;
import com.melbeza.LottoStock.pojo.MenuItem;
import com.melbeza.LottoStock.pojo.PostItem;
import com.melbeza.LottoStock.utils.AppRater;
import com.melbeza.LottoStock.utils.Constants;
import com.melbeza.LottoStock.utils.HeightWrappingViewPager;
import com.melbeza.LottoStock.utils.NetworkCheck;
import com.melbeza.LottoStock.utils.RecyclerItemClickListener;
import com.melbeza.LottoStock.utils.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    LinearLayout layoutRootViewContent;
    HeightWrappingViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    LinearLayout layoutPost;
    RecyclerView rvCategory;
    RecyclerView rvTopArticle;
    AdapterItemPost adapterItemTopArticle;
    ProgressBar progress;
    Timer timer;
    TimerTask timerTask;
    ApiServices apiServices;
    Call<Home> homeCall;
    CardView update_layout;
    TextView headSliderName;

    Utils utils;

    ImageButton btnSetting;

    /**
     * Double-press-to-exit state: onBackPressed sets mRecentlyBackPressed and posts mExitRunnable
     * on this handler, which clears the flag after two seconds, so only a second press inside that
     * window sends the task to the back.
     */
    Handler mExitHandler = new Handler();
    Runnable mExitRunnable = () -> {
        mRecentlyBackPressed = false;
    };
    Boolean mRecentlyBackPressed = false;

    /**
     * listPost holds every post from the home reply, listMenu the menu entries and listSlider at
     * most the first six posts; the touch and page listeners index into these by position, so they
     * must hold the same items as the adapters built from them.
     */
    private ArrayList<PostItem> listPost = new ArrayList<PostItem>();
    private ArrayList<MenuItem> listMenu = new ArrayList<MenuItem>();
    private ArrayList<PostItem> listSlider = new ArrayList<PostItem>();

    /**
     * Single-use interstitial: set by each successful load and cleared once shown or when a load
     * fails, so null means no ad is ready and taps go straight to their target.
     */
    private InterstitialAd mInterstitialAd;

    private final String TAGADS = "AdmobMainActivity";
    private AdLoader adLoader;
    TemplateView template;
    private boolean adLoaded = false;
    private AdView adView;
    private FrameLayout adContainerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        utils = new Utils(MainActivity.this);

        layoutRootViewContent = findViewById(R.id.rootViewContent);
        layoutRootViewContent.setVisibility(View.GONE);

        progress = findViewById(R.id.progressBar);
        progress.setVisibility(View.VISIBLE);

        viewPager = findViewById(R.id.viewPager);
        // Fades each page from transparent to opaque over the platform's short animation time
        // whenever the pager transforms it.
        viewPager.setPageTransformer(false, (view, position) -> {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(view.getResources().getInteger(android.R.integer.config_shortAnimTime));
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the caption under the slider in step with the page chosen by a swipe or by
                // the timer.
                headSliderName.setText(listSlider.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping the slider opens the post on the current page, going through the same ad counter
        // as the post list.
        viewPager.setOnViewPagerClickListener(pager -> showInterstitalAdsAndNext(listSlider.get(pager.getCurrentItem())));

        layoutPost = findViewById(R.id.layout_post);
        layoutPost.setVisibility(View.GONE);

        headSliderName = findViewById(R.id.tvDate);

        rvCategory = findViewById(R.id.rvCategory);
        rvCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCategory.setNestedScrollingEnabled(false);
        rvCategory.setItemAnimator(new DefaultItemAnimator());
        // Menu taps use the shared counter in Constants: when adsCount equals adsShow and an ad is
        // ready, the ad is shown and the menu target opens only after it is dismissed or fails to
        // show; otherwise the target opens at once. If adsShow were 3 and adsCount started at 1,
        // taps one and two only increment it, and the third shows the ad and resets it to 1.
        rvCategory.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            if (Constants.adsCount == Constants.adsShow) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    // The count restarts at 1 so the next ad needs another full run of taps.
                    Constants.adsCount = 1;

                    // Dismissal and a failure to show both load a fresh interstitial, since a
                    // shown ad cannot be shown again, and then open the tapped menu entry.
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdRequest adRequest2 = new AdRequest.Builder().build();
                            InterstitialAd.load(MainActivity.this, getString(R.string.admob_interstitial), adRequest2, new InterstitialAdLoadCallback() {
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
                            // start Activity
                            StartContentActivity(position);

                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AdRequest adRequest2 = new AdRequest.Builder().build();
                            InterstitialAd.load(MainActivity.this, getString(R.string.admob_interstitial), adRequest2, new InterstitialAdLoadCallback() {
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
                            // start Activity
                            StartContentActivity(position);

                            Log.d("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            mInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    // With no ad ready the count still restarts at 1, so the next chance for an ad
                    // is another full run of taps away.
                    Constants.adsCount = 1;
                    StartContentActivity(position);
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            } else {
                Constants.adsCount++;
                StartContentActivity(position);
            }
        }));

        rvTopArticle = findViewById(R.id.rvTopArticle);
        rvTopArticle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTopArticle.setNestedScrollingEnabled(false);
        rvTopArticle.setItemAnimator(new DefaultItemAnimator());
        // A tap in the horizontal list opens the post at that position in listPost.
        rvTopArticle.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, i) -> {
            showInterstitalAdsAndNext(listPost.get(i));
        }));

        update_layout = findViewById(R.id.update_layout);

        Button btn_update = findViewById(R.id.btn_update);
        // Opens the app's store listing through the market scheme; when no installed app handles
        // that scheme, the web listing is opened instead.
        btn_update.setOnClickListener(view -> {
            String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });

        btnSetting = findViewById(R.id.btnSetting);
        btnSetting.setOnClickListener(view -> startActivity(new Intent(MainActivity.this, SettingActivity.class)));

        // The API client is built and the home request sent only with a connection; otherwise a
        // dialog that closes the screen is shown, with the progress bar still visible behind it.
        if (NetworkCheck.isConnect(MainActivity.this)) {
            apiServices = RestClient.getApiService();
            startcallData();
        } else {
            layoutRootViewContent.setVisibility(View.GONE);
            dialogOneBotton(getResources().getDrawable(R.drawable.ic_network_error), getString(R.string.network_error), getString(R.string.ok));
        }


        // banner ads
        MobileAds.initialize(this);
        // The banner view is created and placed here but gets its size and first request only in
        // loadBanner, after the home data arrives.
        adContainerView = findViewById(R.id.adView_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainerView.addView(adView);
        initNativeLoad();

        // interstitial ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // First interstitial load; later loads start from the full-screen callbacks after each
        // show.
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
        // Plays ad audio at half volume.
        MobileAds.setAppVolume(0.5f);

    }

    // init native
    private void initNativeLoad() {

        // Builds the native loader only; loadNativeAd sends the request. When an ad arrives it is
        // styled with a white background and placed in the template view from the layout.
        adLoader =
                new AdLoader.Builder(MainActivity.this, getString(R.string.admob_native))
                        .forNativeAd(
                                new NativeAd.OnNativeAdLoadedListener() {
                                    // OnLoadedListener implementation.
                                    ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(MainActivity.this, R.color.white));

                                    @Override
                                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                                        template = findViewById(R.id.nativeTemplateView);
                                        template.setStyles(styles);
                                        template.setNativeAd(nativeAd);
                                        adLoaded = true;
                                        Log.d(TAGADS, "Native Ad is loaded, now you can show the native ad");
                                    }
                                }).build();

    }

    /**
     * Sends the "home" action with the package name and the key from Constants. A success reply
     * goes to setDataToView; any other outcome ends in the server error dialog, which closes the
     * screen.
     */
    private void startcallData() {
        CallAction callAction = new CallAction();
        callAction.setAction("home");
        callAction.setPkname(getPackageName());
        callAction.setKey(Constants.mainURLAuth);
        homeCall = apiServices.getHome(callAction);
        new Thread(() -> homeCall.enqueue(new Callback<Home>() {
            @Override
            public void onResponse(Call<Home> call, Response<Home> response) {
                Log.d("123456", "Call " + response);
                if (response.isSuccessful()) {
                    // isSuccessful accepts the whole 2xx range, so a reply with any other 2xx code
                    // takes this error branch.
                    if (response.code() == 200) {
                        setDataToView(response.body());
                    } else {
                        layoutRootViewContent.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        dialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error), getString(R.string.error_server), getString(R.string.ok));
                    }
                    Log.d("123456", "Call ok");
                } else {
                    Log.d("123456", "Call Error");
                    progress.setVisibility(View.GONE);
                    layoutRootViewContent.setVisibility(View.GONE);
                    dialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error), getString(R.string.error_server), getString(R.string.ok));
                }
            }

            @Override
            public void onFailure(Call<Home> call, Throwable t) {
                // Cancellation comes from onDestroy; returning here keeps the error dialog from
                // appearing for a screen that is closing.
                if (call.isCanceled()) {
                    return;
                }
                Log.e("ERROR", String.valueOf(t.getMessage()));
                layoutRootViewContent.setVisibility(View.GONE);
                dialogOneBotton(getResources().getDrawable(R.drawable.ic_server_error), getString(R.string.error_server), getString(R.string.ok));
            }
        })).start();
    }

    /**
     * Fills every part of the home screen from one reply, then reveals the content, hides the
     * progress bar and starts the native and banner loads and the rating check. It needs a
     * non-null reply with at least one post, since the slider caption reads item 0.
     */
    private void setDataToView(Home home) {

        // set Slider
        if (home.getPosts().size() > 6) {
            for (int i = 0; i < 6; i++) {
                listSlider.add(home.getPosts().get(i));
            }
        } else {
            listSlider = home.getPosts();
        }

        viewPagerAdapter = new ViewPagerAdapter(listSlider, MainActivity.this);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager, true);
        headSliderName.setText(listSlider.get(0).getTitle());

        // Auto play
        timer = new Timer();
        timerTask = new MyTimerTask();
        timer.schedule(timerTask, 5000, 5000);


        listMenu = home.getMenus();

        AdapterItemMenu itemMenu = new AdapterItemMenu(MainActivity.this, listMenu);
        rvCategory.setAdapter(itemMenu);

        layoutPost.setVisibility(View.VISIBLE);
        listPost = home.getPosts();
        adapterItemTopArticle = new AdapterItemPost(MainActivity.this, listPost);
        rvTopArticle.setAdapter(adapterItemTopArticle);

        // Update
        String versionStore = home.getVersionName();
        String versionApp = getString(R.string.version_name);
        Log.d("version", "version app : " + versionApp + " version store : " + versionStore);
        // The update card shows only when the server sends a non-empty version name that differs
        // from the version_name string resource; a missing or empty name hides it.
        if (versionStore != null && !versionStore.isEmpty()) {
            if (!versionStore.equals(versionApp)) {
                update_layout.setVisibility(View.VISIBLE);
            } else {
                update_layout.setVisibility(View.GONE);
            }

        } else {
            update_layout.setVisibility(View.GONE);
        }

        layoutRootViewContent.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);

        loadNativeAd();
        loadBanner();

        AppRater.appLaunched(MainActivity.this);

    }

    /**
     * Same counter logic as the menu taps, but the target is the full-content screen for the given
     * post.
     */
    private void showInterstitalAdsAndNext(PostItem itemContent) {
        if (Constants.adsCount == Constants.adsShow) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity.this);
                Constants.adsCount = 1;

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdRequest adRequest2 = new AdRequest.Builder().build();
                        InterstitialAd.load(MainActivity.this, getString(R.string.admob_interstitial), adRequest2, new InterstitialAdLoadCallback() {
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
                        // start Activity
                        viewContent(itemContent);

                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        AdRequest adRequest2 = new AdRequest.Builder().build();
                        InterstitialAd.load(MainActivity.this, getString(R.string.admob_interstitial), adRequest2, new InterstitialAdLoadCallback() {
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
                        // start Activity
                        viewContent(itemContent);

                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });

            } else {
                Constants.adsCount = 1;
                viewContent(itemContent);
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        } else {
            Constants.adsCount++;
            viewContent(itemContent);
        }
    }

    // view full content
    private void viewContent(PostItem itemContent) {
        // Passes the post's title, thumbnail and content strings to the content screen as extras.
        Intent i = new Intent(MainActivity.this, ViewContentActivity.class);
        Bundle b = new Bundle();
        b.putString("title", itemContent.getTitle());
        b.putString("thumbnail", itemContent.getThumbnail());
        b.putString("content", itemContent.getContent());
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * Chooses the screen by the menu entry's type: "number", "result" and "image" each open their
     * own activity with the entry's name, and "result" also passes the entry's id under "type".
     * Any other type opens nothing.
     */
    private void StartContentActivity(int layoutPosition) {

        String type_content = listMenu.get(layoutPosition).getType();

        if (type_content.equals("number")) {
            Intent i = new Intent(MainActivity.this, LottoTodayActivity.class);
            Bundle b = new Bundle();
            b.putString("content_name", listMenu.get(layoutPosition).getName());
            i.putExtras(b);
            startActivity(i);

        } else if (type_content.equals("result")) {
            Intent i = new Intent(MainActivity.this, ResultActivity.class);
            Bundle b = new Bundle();
            b.putString("content_name", listMenu.get(layoutPosition).getName());
            b.putString("type", listMenu.get(layoutPosition).getId());
            i.putExtras(b);
            startActivity(i);

        } else if (type_content.equals("image")) {
            Intent i = new Intent(MainActivity.this, LottoImageActivity.class);
            Bundle b = new Bundle();
            b.putString("content_name", listMenu.get(layoutPosition).getName());
            i.putExtras(b);
            startActivity(i);

        }
    }

    // banner ads
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        // The adaptive size depends on the current screen width and orientation, so it is computed
        // when the banner loads.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    // native ads
    private void loadNativeAd() {
        // Load the Native Ad using the adLoader
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest2);
        Log.d(TAGADS, "Native Ad is loading ");
    }


    // banner ads
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to density-independent pixels, the unit the adaptive size
        // expects; for example 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }


    /**
     * Shows a modal, non-cancelable dialog with an icon, a message and one button; the button
     * dismisses it and finishes the activity, so every use of this dialog ends the screen.
     */
    public void dialogOneBotton(Drawable icon, String message, String action) {

        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_one_button);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imgIcon = dialog.findViewById(R.id.icon);
        imgIcon.setImageDrawable(icon);

        TextView tvMessage = dialog.findViewById(R.id.message);
        tvMessage.setText(message);

        Button btnAction = dialog.findViewById(R.id.btnAction);
        btnAction.setText(action);

        btnAction.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        // Starts from the dialog's current window attributes and changes only the size, to full
        // width and content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);

        dialog.show();


    }

    /**
     * Runs on the Timer's background thread, so the page change is posted to the UI thread. From
     * the last page it jumps back to the first without animation; every other step scrolls
     * smoothly.
     */
    public class MyTimerTask extends TimerTask {
        public MyTimerTask() {
        }

        @Override
        public void run() {
            if (getApplicationContext() == null) {
                return;
            }

            runOnUiThread(() -> {
                if (viewPager.getCurrentItem() == listSlider.size() - 1) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
                // Sets the caption directly as well, so it matches the page even when the page
                // listener does not fire.
                headSliderName.setText(listSlider.get(viewPager.getCurrentItem()).getTitle());
            });
        }
    }


    @Override
    public void onResume() {
        // A cancelled Timer cannot be rescheduled, so each resume builds a new one. Before the
        // home data arrives the slider is empty and no timer starts. The first one comes from
        // setDataToView, which may run while paused, so a timer still running is cancelled first.
        if (listSlider != null) {
            if (listSlider.size() > 0) {
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timerTask = new MyTimerTask();
                timer.schedule(timerTask, 5000, 5000);
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops auto-play while the screen is not in the foreground.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // A call still pending is cancelled, and its callback then leaves the closed screen alone.
        if (homeCall != null) {
            homeCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onBackPressed() {
        // Second press within two seconds: cancels the pending reset and moves the task to the
        // background instead of finishing the activity.
        if (mRecentlyBackPressed) {
            mExitHandler.removeCallbacks(mExitRunnable);
            mRecentlyBackPressed = false;
            moveTaskToBack(true);
        } else {
            // First press: shows the hint toast and opens a two-second window for the second
            // press.
            mRecentlyBackPressed = true;
            Toast.makeText(this, getResources().getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
            mExitHandler.postDelayed(mExitRunnable, 2000);
        }
    }


}
