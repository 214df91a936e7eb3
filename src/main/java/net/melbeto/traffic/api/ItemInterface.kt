package net.melbeto.traffic.api

import io.reactivex.Single

import java.util.ArrayList

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 서버 통신 인터페이스
 */

interface ItemInterface {

    //== 상세구간정보 ===========================================================================

    // 상세구간정보 목록 - BY 고속도로 번호
    @GET("highway_detail_list.php") fun getHighwayDetailList(@Query("highway_num") num:String) : Single<ArrayList<ItemData.HighwayDetailList>>

    // 상세구간정보 단일 - BY 고속도로 번호
    @GET("highway_detail_info.php") fun getHighwayDetailInfo(@Query("highway_num") num:String) :Single<ItemData.HighwayDetailInfo>

    // 고속도로 목록
    @GET("highway_list.php") fun getHighwayList() : Single<ArrayList<ItemData.HighwayList>>

    //== 사고건정보 목록 ===========================================================================

    // 사고 목록
    @GET("acc_list_map.php") fun getAccListMap() :Single<ArrayList<ItemData.AccListMap>>


    //== CCTV 정보 =================================================================================

    // CCTV 목록 - BY LINE_NUM
    @GET("cctv_highway_list.php") fun getCctvHighwayList(@Query("line_num") num:String) : Single<ArrayList<ItemData.CctvHighwayList>>

    // CCTV 주소 - BY CCTVNUM
    @GET("cctv_url.php") fun getCctvUrlInfo(@Query("cctv_num") num:String) : Single<ItemData.CctvUrlInfo>

    // CCTV 이미지 - BY LINE_NUM
    @GET("cctv_pic_list.php") fun getCctvPicList(@Query("line_num") num:String) : Single<ArrayList<ItemData.CctvPicList>>

    // CCTV Map on screen
    @GET("cctv_list_map.php") fun getCctvListMap(@Query("zoom_level") zoomLevel:Int,
                                                 @Query("point_top") pointTop:Double, @Query("point_left") pointLeft:Double,
                                                 @Query("point_right")pointRight:Double, @Query("point_bottom") pointBottom:Double,
                                                 @Query("cctv_id_list") cctv_id_list:String) : Single<ArrayList<ItemData.CctvListMap>>
    // SEARCH
    @GET("search.php") fun getSearchList(@Query("srh_nm") srhNm:String) :Single<ArrayList<ItemData.SearchList>>

}
