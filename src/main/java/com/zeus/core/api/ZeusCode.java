package com.zeus.core.api;

/**
 * 错误提示码
 */

public interface ZeusCode {

    /**
     * 通用信息区域
     */
    int CODE_REQUEST_ERROR = -1;                 //数据请求异常
    /**
     * Generic codes are negative and success is 0. The other groups use positive ranges: auth 2xx,
     * account 3xx, CD key 11xx, pay 12xxx, cash out 13xxx, and account login and register 14xxx.
     */
    int CODE_REQUEST_FAILED = -2;                 //数据请求失败
    int CODE_DATA_FORMAT_ERROR = -3;                 //数据格式异常
    int CODE_NETWORK_ERROR = -4;                 //网络不可用
    int CODE_URL_ERROR = -5;                 //url无效
    /**
     * Only this group reports success as 0; a redeemed CD key reports 1101 instead.
     */
    int CODE_SUCCESS = 0;                                        //成功
    /**
     * Kept negative with the generic codes but apart from the -1 to -5 run.
     */
    int CODE_GIVE_GOLD_FAILED = -100;                           // 赠送金币失败

    /**
     * 权限请求的requestCode
     */
    int PERMISSION_REQUEST_CODE = 120001;        //权限请求值

    /**
     * Auth登录相关信息区域
     */
    int CODE_AUTH_FAILED = 201;         //登录授权失败
    int CODE_AUTH_PARAM_ERROR = 202;   //登录授权失败,参数为空
    int CODE_AUTH_APPKEY_ERROR = 203;   //登录授权失败,appKey错误
    int CODE_AUTH_APPKEY_NULL=204;  //登录授权失败,appKey为空
    int CODE_AUTH_FAILED_SERVER_ERROR=205; //服务器返回的错误

    /**
     * 账号相关信息区域
     */
    int CODE_CHANNEL_LOGIN_FAILED = 301;   //渠道登录失败
    int CODE_LOGIN_FAILED = 302; // 登录失败
    int CODE_BIND_ACCOUNT_FAIL = 303;   // 绑定账户信息失败

    /**
     * 支付相关信息区域
     */
    int CODE_QUERY_PAY_ORDER_FAILED = 12001; // 查询游戏支付订单失败
    int CODE_PAY_PLUGIN_IS_NULL = 12002; // 支付插件为空
    int CODE_PAY_FAILED = 12003; // 支付失败
    int CODE_PAY_PARAMS_ERROR = 12004;  //支付参数错误
    int CODE_QUERY_PAY_RESULT_FAILED = 12005; // 查询支付结果失败
    int CODE_PAY_FAILED_NETWORK_UNAVAILABLE = 12006; // 支付失败,网络不可用
    int CODE_PAY_ORDER_TO_SERVER_FAILED=12007;  //支付订单成功,发送支付订单号到后台失败
    int CODE_DUPLICATE_CALL_PAY=12008;//重复调用支付

    /**
     * 提现相关信息区域
     */
    int CODE_CASH_OUT_INFO_ERROR = 13001;    //提现金额信息错误
    int CODE_CASH_OUT_ORDER_ERROR = 13002;   //游戏端的提现订单与插件订单不匹配
    int CODE_CASH_OUT_AMOUNT_ERROR = 13003;   //提现金额不匹配
    int CODE_CASH_OUT_TOO_FREQUENTLY = 13004; // 操作过于频繁，请稍后重试
    int CODE_CASH_OUT_FAILED = 13005; // 提现失败
    int CODE_CASH_OUT_QUERY_HISTORY_FAILED = 13006;    //查询提现历史失败
    int CODE_CASH_OUT_QUERY_RESULT_FAILED = 13007;//查询提现结果失败
    int CODE_CASH_OUT_RESULT_UNKNOWN = 13008; //不能确认提现结果

    /**
     * CDK兑换码
     */
    int CODE_USE_CDKEY_SUCCESS = 1101;    //兑换成功
    int CODE_USE_CDKEY_FAILED = 1102; // 兑换失败
    int CODE_CDKEY_USED = 1103;  //兑换码已使用
    int CODE_CDKEY_FORMAT_ERROR = 1104; // 兑换码格式错误
    int CODE_CDKEY_NETWORK_ERROR = 1105; // 兑换网络错误

    /**
     * 账号登录注册
     */

    int CODE_ACCOUNT_REGISTER_CANCEL = 14001;    //账号注册取消
    /**
     * Cancel and failure each have their own code, so a user cancel can be told apart from an
     * error.
     */
    int CODE_ACCOUNT_REGISTER_FAILED = 14002;    //账号注册失败

    int CODE_ACCOUNT_LOGIN_CANCEL = 14003;    //账号登录取消
    int CODE_ACCOUNT_LOGIN_FAILED = 14004;    //账号登录失败

}
