/*
 * Shared integer status codes for ad results. 0 means success, and each ad kind owns its own block
 * of a hundred error codes: init 11xx, splash 12xx, banner 13xx, interstitial 14xx, native 15xx,
 * video 16xx, native icon 17xx, exit 18xx and video interstitial 19xx. In every block except init,
 * code 01 means a missing context and code 02 means a general error. Network request failures use
 * the separate 20xx block.
 */
package com.zeus.ads.api;

public interface ZeusAdsCode {

  // 通用的状态码
  int CODE_SUCCESS = 0;

  /**
   * Splash
   * 开屏错误码
   */
  int CODE_SPLASH_CONTEXT_NULL = 1201;
  int CODE_SPLASH_ERROR = 1202;
  int CODE_SPLASH_ID_NULL = 1203;
  int CODE_SPLASH_CONTAINER_NULL = 1204;
  int CODE_SPLASH_DEFAULT_ID_NULL = 1205;

  /**
   * Init
   * 初始化码
   */
  int CODE_INIT_FAILED = 1101;
  // appId 错误
  int CODE_INIT_APPID_ERROR = 1102;
  // posId 为空
  int CODE_INIT_POSID_IS_NULL = 1103;


  /**
   * Banner
   * banner错误码
   */
  int CODE_BANNER_CONTEXT_NULL = 1301;
  int CODE_BANNER_ERROR = 1302;
  int CODE_BANNER_ID_NULL = 1303;
  int CODE_BANNER_CONTAINER_NULL = 1304;

  /**
   * InterstitialAds
   * 插屏广告
   */
  int CODE_INTERSTITIAL_CONTEXT_NULL = 1401;
  int CODE_INTERSTITIAL_ERROR = 1402;
  int CODE_INTERSTITIAL_ID_NULL = 1403;

  /**
   * NativeAds
   * 原生广告
   */
  int CODE_NATIVE_CONTEXT_NULL = 1501;
  int CODE_NATIVE_ERROR = 1502;
  int CODE_NATIVE_CONTAINER_NULL = 1503;
  int CODE_NATIVE_ID_NULL = 1504;
  int CODE_NATIVE_SIZE_ERROR = 1505;

  /**
   * VideoAds
   * 视频广告
   */
  int CODE_VIDEO_CONTEXT_NULL = 1601;
  int CODE_VIDEO_ERROR = 1602;
  int CODE_VIDEO_CONTAINER_NULL = 1603;

  /**
   * VideoInterstitialAds
   * 视频插屏
   */
  int CODE_INTERSTITIAL_VIDEO_CONTEXT_NULL = 1901;
  int CODE_INTERSTITIAL_VIDEO_ERROR = 1902;
  int CODE_INTERSTITIAL_VIDEO_CONTAINER_NULL = 1903;
  int CODE_INTERSTITIAL_VIDEO_ID_NULL = 1904;

  /**
   * ExitAds
   * 退出广告
   */
  int CODE_EXIT_CONTEXT_NULL = 1801;
  int CODE_EXIT_ERROR = 1802;
  int CODE_EXIT_CONTAINER_NULL = 1803;
  int CODE_EXIT_ID_NULL = 1804;
  /**
   * 原生图标广告
   */
  int CODE_NATIVE_ICON_CONTEXT_NULL = 1701;
  int CODE_NATIVE_ICON_ERROR = 1702;
  int CODE_NATIVE_ICON_CONTAINER_NULL = 1703;
  int CODE_NATIVE_ICON_ID_NULL = 1704;
  int CODE_NATIVE_ICON_SIZE_ERROR = 1705;
  int CODE_NATIVE_ICON_NO_DATA = 1706;
  int CODE_NATIVE_ICON_UNDEFINED = 1707;
  int CODE_NATIVE_ICON_CAN_NOT_SHOW = 1708;

  /**
   * 请求错误码
   */
  int CODE_REQUEST_ERROR = 2001;
  int CODE_REQUEST_FAILED = 2002;
  int CODE_FORMAT_ERROR = 2003;
  int CODE_NETWORK_ERROR = 2004;
  int CODE_URL_ERROR = 2005;


}
