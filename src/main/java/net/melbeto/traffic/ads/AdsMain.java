/*
 * Builds one banner slot from an inflated layout that holds a container per ad network, and
 * chooses which network fills it. The constructor prepares the AdMob view, starts the App Set id
 * and app version lookups, then asks the server which network to show; the response callback calls
 * one of the set methods. A network's load failure, and also its click, hides that container and
 * starts the next network, so one slot can pass through several networks in turn. Clicks are
 * reported through CommonLib with the shared uniqueID and appVersion. Callers add initAds() to
 * their screen and forward lifecycle events to onResume, onPause and onDestroy.
 */
package net.melbeto.traffic.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.appset.AppSet;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.tnkfactory.ad.AdItem;

import net.melbeto.traffic.R;
import net.melbeto.traffic.lib.CommonLib;
import net.melbeto.traffic.lib.ConstCommon;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// 배너 광고를 메인에 지정한다.
// 서버 응답에 따라 광고를 정하고, 실패 시 facebook -> admob -> adfit -> tnk 순으로 넘어간다.

public class AdsMain implements ConstCommon {
    private final String LOG_TAG = "Traffic AdsMain";
    private final String ADFIT_ID = "YOUR_ADFIT_CLIENT_ID"; // AdFit ID
    private final String FACEBOOK_ID = "YOUR_FACEBOOK_PLACEMENT_ID"; // 페이스북 ID
    /**
     * These network names are matched against the server's ads field in setApiGetIpCheck, and are
     * sent as the network name in click reports.
     */
    private final String ADS_NM_ADMOB = "admob";
    private final String ADS_NM_FACEBOOK = "facebook";
    private final String ADS_NM_ADFIT = "adfit";
    private final String ADS_NM_TNK = "tnk";
    private final String ADS_NM_HOUSE = "house";
    private boolean isFaceBookOk = true; // 페이스북 광고 정상 여부
    /**
     * Set by the App Set success listener at some later time; if that listener never runs, it
     * keeps its initial value. It is sent with the server request and with every click report.
     */
    private String uniqueID = ""; // 앱셋 유니크 아이디 값
    /**
     * Both house fields are filled from the server response before the switch runs, so setHouse
     * reads values that are already set.
     */
    private String houseImgSrc = ""; // 하우스 이미지 주소
    private String houseImgUrl = ""; // house url
    private String appVersion = ""; // 앱버전
    private Activity mActivity = null;
    /**
     * Placement number, passed unchanged as the ads query parameter of the server request.
     */
    private int ads_cate = 0;
    private CommonLib commonLib;
    private ApiGetIpCheck apiGetIpCheck;
    private LayoutInflater inflate;
    private LinearLayout AdsLayout;
    private com.google.android.gms.ads.AdView mAdmob;
    private AdView faceView;
    private com.kakao.adfit.ads.ba.BannerAdView mAdFitView;
    private com.tnkfactory.ad.BannerAdView mTnkView;
    private ImageView mHouseView;
    private LinearLayout mAdmobView;
    private LinearLayout mFacebookView;
    private SharedPreferences prefs;
    private RequestManager mGlideRequestManager; /* 하우스 배너 */

    public AdsMain(Activity activity, int cate) {
        mActivity = activity;
        ads_cate = cate;
        commonLib = new CommonLib(mActivity);
        mGlideRequestManager = Glide.with(mActivity);
        inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the caller attaches it through initAds().
        AdsLayout = (LinearLayout) inflate.inflate(R.layout.ads_banner, null, false);

        // 애드몹 광고지정
        mAdmob = new com.google.android.gms.ads.AdView(mActivity);
        mAdmob.setAdUnitId(mActivity.getString(R.string.banner_ad_unit_id));
        // The size is fixed once, here, from the screen width at construction time.
        mAdmob.setAdSize(getAdSize());

        mAdmobView = AdsLayout.findViewById(R.id.admobView);
        // Only the AdMob view is created in code and added here; the AdFit, Tnk and house views
        // come from the layout, and the Facebook view is created later in setFacebook.
        mAdmobView.addView(mAdmob);
        mFacebookView = AdsLayout.findViewById(R.id.facebookView);
        mAdFitView = AdsLayout.findViewById(R.id.adFitView);
        mTnkView = AdsLayout.findViewById(R.id.adTnkView);
        mHouseView = AdsLayout.findViewById(R.id.adHouse);

        // 앱셋 아이디를 가져온다.
        AppSet.getClient(mActivity)
                .getAppSetIdInfo()
                .addOnSuccessListener(info -> {
                    info.getScope();
                    // Runs only on success and after an unspecified delay, not before the
                    // constructor returns.
                    uniqueID = info.getId();
                });

        // 앱버전을 가져온다.
        try {
            // If the package lookup throws, appVersion keeps its initial value.
            appVersion = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        }catch (PackageManager.NameNotFoundException e){

        }

        // Called last so every container view and appVersion are in place before any response
        // callback can use them.
        setApiGetIpCheck(ads_cate);
    }

    /**
     *  광고 배너 가져오기
     */
    public View initAds() {
        // Returns the same inflated layout on each call; it is created once in the constructor.
        return AdsLayout;
    }

    /**
     *  페이스북 설정
     */
    private void setFacebook() {
        mFacebookView.setVisibility(View.VISIBLE);

        // A new Facebook view is created on each call and added to the container below.
        faceView = new AdView(mActivity, FACEBOOK_ID, AdSize.BANNER_HEIGHT_50);
        // 배너 설정
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(LOG_TAG, "AdsMain facebookView onError = " + adError.getErrorMessage() + " " + adError.getErrorCode());
                isFaceBookOk = false;
                mFacebookView.setVisibility(View.GONE);
                // On a load error, hide this container and fall back to AdMob.
                setAdmob();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(LOG_TAG, "AdsMain facebookView onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(LOG_TAG, "AdsMain facebookView onAdClicked");
                commonLib.setApiSetAdsClick(ADS_NM_FACEBOOK, uniqueID, appVersion); // 배너 클릭수 확인
                mFacebookView.setVisibility(View.GONE);
                // A click also ends Facebook's turn: after the click is reported, the slot
                // switches to AdMob.
                setAdmob();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(LOG_TAG, "AdsMain facebookView onLoggingImpression");
            }
        };

        // The listener is built into the load config and passed to loadAd, so errors reach the
        // fallback above.
        AdView.AdViewLoadConfig loadAdConfig = faceView.buildLoadAdConfig().withAdListener(adListener).build();
        mFacebookView.addView(faceView);
        faceView.loadAd(loadAdConfig);
    }

    /**
     *  애드몹 설정
     */
    private void setAdmob() {
        mAdmobView.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdmob.loadAd(adRequest);

        // Through this listener, either a load failure or a click hides the AdMob container and
        // starts AdFit.
        mAdmob.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.d(LOG_TAG, "AdsMain Admob onAdClicked");
                ResponseInfo responseInfo = mAdmob.getResponseInfo();
                Log.d(LOG_TAG, "Admob onAdOpened ClassName = " + responseInfo.getMediationAdapterClassName());
                // Strips the mediation package prefix so a mediated network is counted under its
                // adapter name, e.g. "com.google.ads.mediation.facebook.FacebookAdapter" becomes
                // "facebook.FacebookAdapter".
                String adsNm = responseInfo.getMediationAdapterClassName().replace("com.google.ads.mediation.", "");
                commonLib.setApiSetAdsClick(adsNm, uniqueID, appVersion); // 배너 클릭수 확인
                mAdmobView.setVisibility(View.GONE);
                setAdFit();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d(LOG_TAG, "AdsMain Admob onAdClosed");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d(LOG_TAG, "AdsMain Admob onAdOpened");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.d(LOG_TAG, "AdsMain Admob onAdImpression");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(LOG_TAG, "AdsMain Admob onAdFailedToLoad i = " + loadAdError.getMessage());
                mAdmobView.setVisibility(View.GONE);
                setAdFit();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(LOG_TAG, "AdsMain Admob onAdLoaded");
            }
        });
    }

    /**
     *  애드몹 애드뷰 설정
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Converts the screen width from pixels to density-independent units, which the adaptive
        // banner size expects; e.g. 1080 px at density 2.625 gives (int) 411.43 = 411.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for the current orientation from that width.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }

    /**
     *  에드핏 설정
     */
    private void setAdFit() {
        mAdFitView.setVisibility(View.VISIBLE);
        // The client id is set before loadAd() so the request carries it.
        mAdFitView.setClientId(ADFIT_ID);
        mAdFitView.loadAd();
        mAdFitView.setAdListener(new com.kakao.adfit.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(LOG_TAG, "AdsMain adFit onAdLoaded");
            }

            @Override
            public void onAdFailed(int i) {
                Log.d(LOG_TAG, "AdsMain adFit onAdFailed");
                mAdFitView.setVisibility(View.GONE);
                // Tnk is the last network in the chain.
                setAdTnk();
            }

            @Override
            public void onAdClicked() {
                Log.d(LOG_TAG, "AdsMain adFit onAdClicked");
                mAdFitView.setVisibility(View.GONE);
                commonLib.setApiSetAdsClick(ADS_NM_ADFIT, uniqueID, appVersion); // 배너 클릭수 확인
                setAdTnk();
            }
        });
    }

    /**
     *  Tnk 설정
     */
    private void setAdTnk() {
        mTnkView.setVisibility(View.VISIBLE);
        mTnkView.load();
        // This listener only logs and reports clicks, so nothing follows Tnk even on error.
        mTnkView.setListener(new com.tnkfactory.ad.AdListener() {
            @Override
            public void onClose(AdItem adItem, int i) {
                super.onClose(adItem, i);
                Log.d(LOG_TAG, "AdsMain setTnk onClose");
            }

            @Override
            public void onClick(AdItem adItem) {
                super.onClick(adItem);
                Log.d(LOG_TAG, "AdsMain setTnk onClick");
                commonLib.setApiSetAdsClick(ADS_NM_TNK, uniqueID, appVersion); // 배너 클릭수 확인
            }

            @Override
            public void onShow(AdItem adItem) {
                super.onShow(adItem);
                Log.d(LOG_TAG, "AdsMain setTnk onShow");
            }

            @Override
            public void onError(AdItem adItem, com.tnkfactory.ad.AdError error) {
                super.onError(adItem, error);
                Log.d(LOG_TAG, "AdsMain setTnk onError = " + error.getMessage());
            }

            @Override
            public void onLoad(AdItem adItem) {
                super.onLoad(adItem);
                Log.d(LOG_TAG, "AdsMain setTnk onLoad");
            }
        });
    }

    /**
     *  하우스 배너 등록
     */
    private void setHouse() {
        mHouseView.setVisibility(View.VISIBLE);
        // Glide loads the server-supplied image address into the house view.
        mGlideRequestManager.load(houseImgSrc).into(mHouseView);
        mHouseView.setOnClickListener(view -> {
            Log.d(LOG_TAG, "House Clicked");
            commonLib.setApiSetAdsClick(ADS_NM_HOUSE, uniqueID, appVersion); // 배너 클릭수 확인
            try {
                // Opens the server-supplied link with the Play Store package; if no activity can
                // handle it, a toast is shown instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(houseImgUrl));
                intent.setPackage("com.android.vending");
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mActivity, "ERROR",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     *  광고 리턴 데이터 설정
     */
    private void setApiGetIpCheck(int placeId) {
        // The base address comes from the traffic.ads.url system property, or a built-in default
        // when that property is not set.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("traffic.ads.url", "https://api.example/ads/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiGetIpCheck.ApiGetIpCheckInterface apiGetInfo = retrofit.create(ApiGetIpCheck.ApiGetIpCheckInterface.class);
        // The call is asynchronous; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so the callbacks can change views directly.
        apiGetInfo.getIpCheck(APP_NM, placeId, uniqueID, appVersion).enqueue(new Callback<ApiGetIpCheck>() {

            @Override
            public void onResponse(Call<ApiGetIpCheck> call, Response<ApiGetIpCheck> response) {
                if (response.isSuccessful()) {
                    apiGetIpCheck = response.body();
                    houseImgSrc = apiGetIpCheck.getIpCheck().getHouseImg();
                    houseImgUrl = apiGetIpCheck.getIpCheck().getHouseUrl();

                    // Picks the first network from the server's ads name; any name not listed here
                    // uses AdMob.
                    switch (apiGetIpCheck.getIpCheck().getAdInfoAds()) {
                        case ADS_NM_ADMOB:
                            setAdmob();
                            break;
                        case ADS_NM_FACEBOOK:
                            setFacebook();
                            break;
                        case ADS_NM_ADFIT:
                            setAdFit();
                            break;
                        case ADS_NM_TNK:
                            setAdTnk();
                            break;
                        case ADS_NM_HOUSE:
                            // House banners have no fallback; a click opens the link while the
                            // house image stays visible.
                            setHouse();
                            break;
                        default:
                            setAdmob();
                            break;
                    }
                    Log.d(LOG_TAG, "apiGetIpCheck = " + apiGetIpCheck.getIpCheck().getAdInfoAds());

                } else {
                    // An error status, such as a server error, starts the chain like onFailure.
                    setAdmob();
                }
            }

            @Override
            public void onFailure(Call<ApiGetIpCheck> call, Throwable t) {
                Log.d(LOG_TAG, "setApiGetIpCheck Retrofit Fail = " + t.toString());
                // A network or parsing failure also starts the chain at AdMob.
                setAdmob();
            }
        });
    }

    /**
     *  광고 재시작
     */
    public void onResume() {
        // Only AdMob and AdFit receive resume and pause; the Facebook and Tnk views are not
        // forwarded.
        if (mAdmob != null) {
            mAdmob.resume();
        }
        if (mAdFitView != null) {
            mAdFitView.resume();
        }
    }

    /**
     *  광고 정지
     */
    public void onPause() {
        if (mAdmob != null) {
            mAdmob.pause();
        }
        if (mAdFitView != null) {
            mAdFitView.pause();
        }
    }

    /**
     *  광고 삭제
     */
    public void onDestroy() {
        if (mAdmob != null) {
            mAdmob.destroy();
        }
        // faceView is set only when setFacebook has run, so it can still be null here.
        if (faceView != null) {
            faceView.destroy();
        }
        if (mAdFitView != null) {
            mAdFitView.destroy();
        }
    }
}
