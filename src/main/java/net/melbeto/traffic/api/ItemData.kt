/*
 * Defines plain record types for traffic data: intersection and highway CCTV entries with
 * coordinates and image or stream URLs, incident reports, highway summaries and per-section
 * details, and search results. Each record is a Kotlin data class whose constructor fields are all
 * non-null vars, so every value must be supplied at construction. Coordinates are Doubles, and
 * every other field is held as a String, including speeds, times and lengths. CctvHighwayList
 * takes gpsY before gpsX, unlike the other types, so positional arguments must follow each class's
 * own order.
 */
package net.melbeto.traffic.api

/**
 * The nested classes are not inner, so code creates them as ItemData.CctvListMap(...) without an
 * ItemData instance. Because their vars feed the generated equals and hashCode, changing a field
 * of a record already used as a hash key changes its hash.
 */
class ItemData {

    //교차로 CCTV 리스트
    data class CctvListMap (
        var cctvNum : String,
        var cctvId : String,
        var title : String,
        var gpsX : Double,
        var gpsY : Double
    )

    //돌발상황 리스트 구조체
    data class AccListMap(
        var div : String,
        var lineNm : String,
        var course : String,
        var msg : String,
        var gpsX : Double,
        var gpsY : Double,
        var img : String
    )

    //고속도로 리스트 구조체
    data class HighwayList (
        var num : String,
        var title : String,
        var course : String,
        var code : String,
        var oilId : String
    )

    //고속도로 상세 정보 구조체
    data class HighwayDetailInfo (
        var num : String,
        var num2 : String,
        var title : String,
        var course : String,
        var code : String
    )

    //고속도로 상세 리스트 구조체
    data class HighwayDetailList (
        var title: String,
        var cctvNum: String,
        var cctvUrl : String,
        var cctvImgUrl: String,
        var speedColor: String,
        var wayEnd : String,
        var speed : String,
        var passTime : String,
        var wayLength : String
    )

    //CCTV N/S,W/E 구분 데이터 구조체
    data class CctvUrlInfo (
        var num : String,
        var cctvId : String,
        var div : String,
        var lineNum : String,
        var lineName : String,
        var gpsX : Double,
        var gpsY : Double,
        var title : String,
        var url : String
    )

    //고속도로 CCTV 리스트 구조체
    data class CctvHighwayList (
        var num : String,
        var div : String,
        var title : String,
        var gpsY : Double,
        var gpsX : Double,
        var url : String
    )

    //CCTV 이미지 url 구조체
    data class CctvPicList (
        var title : String,
        var cctvNum : String,
        var Url : String,
        var imgUrl : String

    )

    //검색용 리스트 구조체
    data class SearchList (
        var num : String,
        var title : String,
        var addr : String
    )
}
