/*
 * Declares the Retrofit GET to ip_check.php that AdsMain calls, and the Gson mapping of its reply.
 * The ad_info object carries the network name that AdsMain switches on, plus the house banner's
 * image and link, which are used only when that name is house.
 */
package net.melbeto.traffic.ads;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class ApiGetIpCheck {
    @SerializedName("ad_info")
    AdsInfo adsInfo;

    public AdsInfo getIpCheck() {
        return adsInfo;
    }

    public interface ApiGetIpCheckInterface {
        @GET("ip_check.php")
        Call<ApiGetIpCheck> getIpCheck(@Query("app") String app, @Query("ads") int ads, @Query("unique_id") String unique_id, @Query("app_version") String app_version);
    }

    public class AdsInfo {
        @SerializedName("ads")
        String adInfoAds;

        @SerializedName("house_img")
        String houseImg;

        @SerializedName("house_url")
        String houseUrl;

        public String getAdInfoAds() {
            return adInfoAds;
        }

        public String getHouseImg() {
            return houseImg;
        }

        public String getHouseUrl() {
            return houseUrl;
        }
    }
}
