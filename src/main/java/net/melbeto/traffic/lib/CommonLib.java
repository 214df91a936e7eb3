/*
 * Bundles app-wide helpers around a stored Context: building Retrofit clients for the item API and
 * for sending ad-click events, coloring parts of a TextView, and turning codes or positions into
 * drawable ids or labels. The methods share no state beyond the constructor's Context, so they can
 * be called in any order. Each network helper builds a new Retrofit instance per call. A JVM
 * system property, when set, replaces the base URL that helper would otherwise use; rtnItemInter
 * also adds an RxJava2 call adapter so its interface may return Rx types.
 */
package net.melbeto.traffic.lib;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.melbeto.traffic.R;
import net.melbeto.traffic.ads.ApiGetClickAds;
import net.melbeto.traffic.api.ItemInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 공용 라이브러리 생성
 */
public class CommonLib implements ConstCommon
{
    //Activity
    public Activity mActivity;

    //Context
    Context mContext = null;

    //Constructor
    public CommonLib(Context context)
    {
        // Only the context is stored; the public mActivity field stays null until a caller assigns
        // it.
        mContext = context;
    }

    //3. TOP-Bottom 배너광고 Click 시 광고 정보 클릭 정보를 API 서버로 전송
    public void setApiSetAdsClick(String sAds, String sUniqueId, String sAppVersion)
    {
        // The base URL comes from the system property traffic.ads.url when set, else ADS_URL.
        // Retrofit rejects a base URL without a trailing slash, which ADS_URL has. Only a Gson
        // converter is added, with no Rx adapter, so this interface must return plain Call types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("traffic.ads.url", ConstCommon.ADS_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiGetClickAds.ApiGetAdsInterface networkService = retrofit.create(ApiGetClickAds.ApiGetAdsInterface.class);

        // The app name always comes from APP_NM and the third argument is always 0. Only the ad
        // network, unique id and app version change from call to call.
        Call<ApiGetClickAds> call = networkService.getAdInfo(ConstCommon.APP_NM, sAds, 0, sUniqueId, sAppVersion);

        // enqueue sends the request asynchronously and returns at once. On Android, Retrofit
        // delivers the callbacks later on the main thread.
        call.enqueue(new Callback<ApiGetClickAds>()
        {
            @Override
            public void onResponse(@NonNull Call<ApiGetClickAds> call, @NonNull Response<ApiGetClickAds> response)
            {
                if(response.isSuccessful())
                {

                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiGetClickAds> call, @NonNull Throwable t)
            {
                // A failure is only logged. The caller is not told, and the request is not
                // retried.
                Log.d("SSSS", "Retrofit Fail = " + t);
            }
        });
    }

    //1. ItemInterface Setting
    public ItemInterface rtnItemInter(String sUrl)
    {
        //Retrofit Setting
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("traffic.api.url", sUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        //Api Inter face Setting
        return retrofit.create(ItemInterface.class);
    }

    //Text 색상 일부 설정
    public void setTextViewColorPartial(TextView view, String fulltext, String subtext, int color)
    {
        // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the next line
        // relies on; with a plain buffer the cast could throw.
        view.setText(fulltext, TextView.BufferType.SPANNABLE);
        Spannable str = (Spannable) view.getText();
        int i = -1;

        // A subtext containing spaces is split into words, and each word is colored wherever it
        // first appears, so the words need not be adjacent or in order. For example, fulltext
        // "Near 3Km gas" with subtext "gas 3Km" colors 9..12 and 5..8.
        if(subtext.contains(" "))
        {
            String[] arr = subtext.split(" ");
            for(int n=0;n<arr.length;n++)
            {
                // indexOf finds only the first match, so a word repeated in fulltext is colored
                // once. A word not found gives -1 and is skipped.
                i = fulltext.indexOf(arr[n]);
                if(i > -1)
                    str.setSpan(new ForegroundColorSpan(color), i, i + arr[n].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        else
        {
            // The whole subtext is colored as one span at its first occurrence. If there is no
            // match, the text stays uncolored.
            i = fulltext.indexOf(subtext);
            if(i > -1)
                str.setSpan(new ForegroundColorSpan(color), i, i + subtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    //get OIL_PROC_CD No Mark Icon
    public int getProcIcon(String sProcCode)
    {
        // sProcCode must not be null, since equals is called on it. Matching is case-sensitive, so
        // "ske" falls through to the else branch and gets oil_mark_non. Every branch assigns
        // nRtnIcon.
        int nRtnIcon = R.drawable.oil_mark_hdo;

        if(sProcCode.equals("SKE"))
            nRtnIcon = R.drawable.oil_mark_ske;
        else if(sProcCode.equals("GSC"))
            nRtnIcon = R.drawable.oil_mark_gsc;
        else if(sProcCode.equals("HDO"))
            nRtnIcon = R.drawable.oil_mark_hdo;
        else if(sProcCode.equals("SOL"))
            nRtnIcon = R.drawable.oil_mark_sol;
        else if(sProcCode.equals("HDO"))
            nRtnIcon = R.drawable.oil_mark_hdo;
        else if(sProcCode.equals("NHO"))
            nRtnIcon = R.drawable.oil_mark_nho;
        else if(sProcCode.equals("RTX"))
            nRtnIcon = R.drawable.oil_mark_rtx;
        else if(sProcCode.equals("RTO"))
            nRtnIcon = R.drawable.oil_mark_rto;
        else if(sProcCode.equals("E1G"))
            nRtnIcon = R.drawable.oil_mark_e1g;
        else if(sProcCode.equals("SKG"))
            nRtnIcon = R.drawable.oil_mark_skg;
        else if(sProcCode.equals("ETC"))
            nRtnIcon = R.drawable.oil_mark_etc;
        else
            nRtnIcon = R.drawable.oil_mark_non;

        return nRtnIcon;
    }

    //get OIL_PROC_CD No PIN Icon
    public int getProcPin(String sProcCode)
    {
        // Uses the same code list and order as getProcIcon but returns pin drawables. Keep the two
        // chains in step when adding a code.
        int nRtnIcon = R.drawable.oil_pin_hdo;

        if(sProcCode.equals("SKE"))
            nRtnIcon = R.drawable.oil_pin_ske;
        else if(sProcCode.equals("GSC"))
            nRtnIcon = R.drawable.oil_pin_gsc;
        else if(sProcCode.equals("HDO"))
            nRtnIcon = R.drawable.oil_pin_hdo;
        else if(sProcCode.equals("SOL"))
            nRtnIcon = R.drawable.oil_pin_sol;
        else if(sProcCode.equals("HDO"))
            nRtnIcon = R.drawable.oil_pin_hdo;
        else if(sProcCode.equals("NHO"))
            nRtnIcon = R.drawable.oil_pin_nho;
        else if(sProcCode.equals("RTX"))
            nRtnIcon = R.drawable.oil_pin_rtx;
        else if(sProcCode.equals("RTO"))
            nRtnIcon = R.drawable.oil_pin_rto;
        else if(sProcCode.equals("E1G"))
            nRtnIcon = R.drawable.oil_pin_e1g;
        else if(sProcCode.equals("SKG"))
            nRtnIcon = R.drawable.oil_pin_skg;
        else if(sProcCode.equals("ETC"))
            nRtnIcon = R.drawable.oil_pin_etc;
        else
            nRtnIcon = R.drawable.oil_pin_non;

        return nRtnIcon;
    }

    //주유소 Spinner 검색 반경 항목 리턴
    public String getStrDistance(int nType)
    {
        // Values 0 to 5 map to labels in ascending distance. Any other value, including a negative
        // one, returns an empty string rather than throwing.
        String sRtnMessage = "";
        switch(nType)
        {
            case 0:
                //1Km
                sRtnMessage = "1Km";
                break;
            case 1:
                //2Km
                sRtnMessage = "2Km";
                break;
            case 2:
                //3Km
                sRtnMessage = "3Km";
                break;
            case 3:
                //5Km
                sRtnMessage = "5Km";
                break;
            case 4:
                //7Km
                sRtnMessage = "7Km";
                break;
            case 5:
                //10Km
                sRtnMessage = "10Km";
                break;
        }

        return sRtnMessage;
    }

    //주유소 Spinner 검색 구분 항목 리턴
    public String getStrOilType(int nType)
    {
        // Values 0 to 4 map to fuel labels. Any other value returns an empty string.
        String sRtnMessage = "";
        switch(nType)
        {
            case 0:
                sRtnMessage = "휘발유";
                break;
            case 1:
                sRtnMessage = "경유";
                break;
            case 2:
                sRtnMessage = "고급휘발유";
                break;
            case 3:
                sRtnMessage = "등유";
                break;
            case 4:
                sRtnMessage = "LPG";
                break;
        }

        return sRtnMessage;
    }

}
