package net.melbeto.traffic.lib;

/**
 * Both URLs end with '/', as Retrofit's baseUrl requires. Keep that slash when changing them.
 */
public interface ConstCommon
{
    //API URL
    String API_URL_HOME = "https://traffic-app.example/traffic_rx/";

    //APP 명
    String APP_NM = "traffic";

    //광고 API URL - 클릭정보 전송용
    String ADS_URL = "https://traffic-app.example/ads/";

    //광고 String 1 : ADS_STRING_MAIN
    //광고 String 2 : ADS_STRING_SUB
    int ADS_STRING_MAIN = 0;
    int ADS_STRING_SUB  = 1;


    //북마크 구분
    //고속도로 북마크 확인
    int BOOKMARK_DIV_HIGHWAY= 100;
    //CCTV 북마크 확인
    int BOOKMARK_DIV_CCTV   = 101;

    //Handler Result 정보
    int HANDLER_RESULT_INFO_SUCCESS     = 101;              //고속고도로 선택 시 이동한 정보 수신 Handler
    int HANDLER_RESULT_LIST_SUCCESS     = 102;              //고속고도로 선택 시 이동한 HIGHWAY CCTV 리스트 및 평균속도 수신 Handler
    int HANDLER_RESULT_POLY_LIST_SUCCESS= 103;              //고속고도로 선택 시 POLY LINE 정보수신 Handler
    int HANDLER_ON_TIMER_RELOAD         = 104;              //타이머 갱신 Handler

    //고속도로 API 요청 시 Timeout 시간 설정 : Second
    int RETROFIT_TIMEOUT_SECONDS        = 10;               //고속고도로 API Timeout 시간

    //위치 권한
    int GPS_PERMIT_REQUEST              = 1001;             //GPS 위치권한 요청

    //확대 이동시 DRAG와 ZOOM 구분용 VarChar
    int VIDEOVIEW_MODE_NONE = 1000;
    /**
     * Values are unique only within each group. 1001 is also GPS_PERMIT_REQUEST, and 101 is both
     * BOOKMARK_DIV_CCTV and HANDLER_RESULT_INFO_SUCCESS, so never compare codes across groups.
     */
    int VIDEOVIEW_MODE_DRAG = 1001;
    int VIDEOVIEW_MODE_ZOOM = 1002;

    //고속도로 상선, 하선 구분
    int HIGHWAY_UPDOWN_DOWN = 0;
    int HIGHWAY_UPDOWN_UP   = 1;

    //CCTV IMG 라운드 처리기 Border 둥긁게 처리값
    int CCTV_IMG_ROUND_BORDER = 70;
}
