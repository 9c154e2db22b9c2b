/*
 * Holds the int result codes of the ad layer, with 0 for success and four-digit codes for
 * failures. The first two digits group the codes by area: 11 for SDK init, 12 splash, 13 banner,
 * 14 interstitial, 15 native, 16 rewarded video, 17 native icon, 18 exit, 19 game center, and 20
 * for request and network errors. Within an area the last two digits mostly follow one pattern: 01
 * for a null context, 02 for a general error, and 03 or 04, in either order, for a missing id or
 * container.
 */
package com.zeus.sdk.ad.base;

public interface AresAdCode {

    /**
     * 广告错误码：成功
     */
    int CODE_SUCCESS = 0;
    /**
     * 广告错误码：sdk初始化失败
     */
    int CODE_INIT_FAILED = 1101;
    /**
     * 广告错误码：sdk初始化appId/ClientId配置错误
     */
    int CODE_INIT_APPID_ERROR = 1102;

    /**
     * Last code in the 11xx init group, so the next free init code is 1104.
     */
    int CODE_INIT_POSID_IS_NULL = 1103;
    /**
     * 广告错误码：开屏广告不能为空
     */
    int CODE_SPLASH_CONTEXT_NULL = 1201;
    /**
     * 广告错误码：开屏广告报错
     */
    int CODE_SPLASH_ERROR = 1202;
    /**
     * 广告错误码：开屏广告id为空
     */
    int CODE_SPLASH_ID_NULL = 1203;
    /**
     * 广告错误码：开屏广告container为空
     */
    int CODE_SPLASH_CONTAINER_NULL = 1204;
    /**
     * 广告错误码：开屏广告默认广告id为空
     */
    int CODE_SPLASH_DEFAULT_ID_NULL = 1205;
    /**
     * 广告错误码：banner广告不能为空
     */
    int CODE_BANNER_CONTEXT_NULL = 1301;
    /**
     * 广告错误码：banner广告报错
     */
    int CODE_BANNER_ERROR = 1302;
    /**
     * 广告错误码：banner广告id为空
     */
    int CODE_BANNER_ID_NULL = 1303;
    /**
     * 广告错误码：banner广告自定义view为空
     */
    int CODE_BANNER_CONTAINER_NULL = 1304;
    /**
     * 广告错误码：插屏广告不能为空
     */
    int CODE_INTERSTITIAL_CONTEXT_NULL = 1401;
    /**
     * 广告错误码：插屏广告报错
     */
    int CODE_INTERSTITIAL_ERROR = 1402;
    /**
     * 广告错误码：插屏广告id为空
     */
    int CODE_INTERSTITIAL_ID_NULL = 1403;

    /**
     * 广告错误码：原生（大图、小图）广告不能为空
     */
    int CODE_NATIVE_CONTEXT_NULL = 1501;
    /**
     * 广告错误码：原生广告报错
     */
    int CODE_NATIVE_ERROR = 1502;
    /**
     * 广告错误码：原生广告布局异常
     */
    int CODE_NATIVE_CONTAINER_NULL = 1503;

    /**
     * 1504 and 1505 extend the 15xx native group. Here 04 is the id code, whereas the banner group
     * uses 03 for its id.
     */
    int CODE_NATIVE_ID_NULL = 1504;
    int CODE_NATIVE_SIZE_ERROR = 1505;
    /**
     * 广告错误码：激励视频广告不能为空
     */
    int CODE_VIDEO_CONTEXT_NULL = 1601;
    /**
     * 广告错误码：激励视频广告报错
     */
    int CODE_VIDEO_ERROR = 1602;
    /**
     * 广告错误码：激励视频广告container为空
     */
    int CODE_VIDEO_CONTAINER_NULL = 1603;
    /**
     * 广告错误码：原生icon广告不能为空
     */
    int CODE_NATIVE_ICON_CONTEXT_NULL = 1701;
    /**
     * 广告错误码：原生icon广告报错
     */
    int CODE_NATIVE_ICON_ERROR = 1702;
    /**
     * 广告错误码：原生icon广告布局容器异常
     */
    int CODE_NATIVE_ICON_CONTAINER_NULL = 1703;

    int CODE_NATIVE_ICON_ID_NULL = 1704;
    int CODE_NATIVE_ICON_SIZE_ERROR = 1705;
    /**
     * 广告错误码：无广告可展示
     */
    int CODE_NATIVE_ICON_NO_DATA = 1706;

    /**
     * 1707 and 1708 follow the no-data code. The icon group is the only one that uses 06 to 08.
     */
    int CODE_NATIVE_ICON_UNDEFINED = 1707;

    int CODE_NATIVE_ICON_CAN_NOT_SHOW = 1708;
    /**
     * 广告错误码：退出广告不能为空
     */
    int CODE_EXIT_CONTEXT_NULL = 1801;
    /**
     * 广告错误码：退出广告报错
     */
    int CODE_EXIT_ERROR = 1802;
    /**
     * 广告错误码：退出广告id为空
     */
    int CODE_EXIT_ID_NULL = 1804;
    /**
     * Declared after 1804 but numbered 1803. Callers compare codes by value, so the order of
     * declaration has no effect.
     */
    int CODE_EXIT_CONTAINER_NULL = 1803;

    /**
     * Opens the 19xx game center group. Like the exit group, it uses 04 for the id and 03 for the
     * container.
     */
    int CODE_GAME_CENTER_CONTEXT_NULL = 1901;
    /**
     * 游戏中心：游戏中心广告报错
     */
    int CODE_GAME_CENTER_ERROR = 1902;
    /**
     * 游戏中心：id为空
     */
    int CODE_GAME_CENTER_ID_NULL = 1904;
    int CODE_GAME_CENTER_CONTAINER_NULL = 1903;

    /**
     * 广告错误码：请求广告失败
     */
    int CODE_REQUEST_ERROR = 2001;
    /**
     * 广告错误码：请求广告失败
     */
    int CODE_REQUEST_FAILED = 2002;
    /**
     * 广告错误码：返回数据错误
     */
    int CODE_FORMAT_ERROR = 2003;
    /**
     * 广告错误码：请求网络异常
     */
    int CODE_NETWORK_ERROR = 2004;

    /**
     * Last of the 20xx request and network codes.
     */
    int CODE_URL_ERROR = 2005;
}
