/*
 * Describes a Retrofit GET to click_insert.php that sends the app, ad network name, banner type,
 * unique id and app version, and the Gson shape of its reply: an ad_info object holding an integer
 * result.
 */
package net.melbeto.traffic.ads;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

// 광고 클릭시 API

public class ApiGetClickAds {
    @SerializedName("ad_info")
    AdsInfo adsInfo;
    public AdsInfo getAdsInfo() {
        return adsInfo;
    }

    public interface ApiGetAdsInterface {
        @GET("click_insert.php")
        Call<ApiGetClickAds> getAdInfo(@Query("app") String app, @Query("ads") String ads, @Query("banner_type") int bannerType, @Query("unique_id") String unique_id, @Query("app_version") String app_version);
    }

    public class AdsInfo {
        @SerializedName("result")
        int adInfoResult;

        public int getAdInfoResult() {
            return adInfoResult;
        }
    }
}
