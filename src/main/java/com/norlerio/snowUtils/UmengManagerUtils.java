/*
 * Static wrapper that sends a game's analytics to the Umeng SDK. init configures the SDK: it
 * enables logging and encrypted transfer and marks the scenario type as a game.
 * GameProxyApplication calls init from onCreate, ahead of any other call. Every other method sends
 * one event straight to MobclickAgent or UMGameAgent. These cover session pause and resume,
 * sign-in and sign-out, custom events, level start, finish and failure, player level, item
 * purchase and use, payments, currency exchange, bonuses and page views. Level events share the
 * "level-N" naming, so a level's start, finish and failure records match.
 */
package com.norlerio.snowUtils;

import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class UmengManagerUtils {
    private final static String TAG = "UmengManagerUtils";

    private final static String SDCardDir = "/BadmontonL";
    // umengKey
    private final static String mUmengKey = "";
    private final static int mUmengChannel = 1;

    public static void init(Context cont) {
        UMConfigure.init(cont,mUmengChannel,mUmengKey);
        // SDK log output is switched on for every build, not only debug builds.
        UMConfigure.setLogEnabled(true);
        //开启ccess加密传输模式。
        UMConfigure.setEncryptEnabled(true);
        //设置场景类型：游戏
        MobclickAgent.setScenarioType(cont,  MobclickAgent.EScenarioType.E_UM_GAME);
    }

    /**
     * 暂停
     * @param cont
     */
    public static void setPause(Context cont){
        // Each call should be paired with setResume from the same Activity, so that MobclickAgent
        // can time the session between resume and pause.
        MobclickAgent.onPause(cont);
    }

    /**
     * 恢复
     * @param cont
     */
    public static void setResume(Context cont){
        MobclickAgent.onResume(cont);
    }

    public static void setDestory(Context cont){
    }

    public static void setActivityResult(Context cont, int requestCode, int resultCode, Intent intent){
    }

    public static void setLogin(String accout, String accoutName) {
        // If accoutName is null, isEmpty throws a NullPointerException. An empty name falls back
        // to the one-argument sign-in that uses the account alone.
        if (accoutName.isEmpty()) {
            UMGameAgent.onProfileSignIn(accout);
        } else {
            UMGameAgent.onProfileSignIn(accout, accoutName);
        }
    }

    public static void setLogout(){
        UMGameAgent.onProfileSignOff();
    }

    public static void setEventInfo(Context cont, String eventId) {
        UMGameAgent.onEvent(cont, eventId);
    }

    public static void setEventInfo(Context cont, String eventId, String eventLabel) {
        UMGameAgent.onEvent(cont, eventId, eventLabel);
    }

    public static void setEventInfo(Context cont, String eventId, Map<String, String> params) {
        UMGameAgent.onEvent(cont, eventId, params);
    }

    /**
     * Unlike the overloads above, this one calls onEventValue, so nNum is recorded as a numeric
     * value together with the parameters.
     */
    public static void setEventInfo(Context cont, String eventId, Map<String, String> params, int nNum){
        UMGameAgent.onEventValue(cont, eventId, params, nNum);
    }

    /**
     * 设置当前关卡
     * @param gameLoad
     * @param bStart
     */
    public static void setGameLevel(final int gameLoad, final boolean bStart) {
        // Example: gameLoad 3 gives "level-3", which goes to startLevel when bStart is true and to
        // finishLevel when it is false.
        String strGameLoad = "level-" + Integer.toString(gameLoad);
        if (bStart) {
            UMGameAgent.startLevel(strGameLoad);
        } else {
            UMGameAgent.finishLevel(strGameLoad);
        }
    }

    public static void setUserLevel(int nLevel){
        UMGameAgent.setPlayerLevel(nLevel);
    }

    /**
     * 启动关卡失败
     */
    public static void setGameLose(final int gameLoad) {
        // This uses the same "level-" prefix as setGameLevel, so a failure is matched to the level
        // that setGameLevel started.
        UMGameAgent.failLevel("level-" + Integer.toString(gameLoad));
    }

    /**
     * 购买道具
     */
    public static void setBuyItemInfo(String itemName, int itemNum, float itemPrice) {
        UMGameAgent.buy(itemName, itemNum, itemPrice);
    }

    /**
     * 使用道具
     * @param itemName
     * @param itemNum
     * @param itemPrice
     */
    public static void setUseItemInfo(String itemName, int itemNum, float itemPrice) {
        UMGameAgent.use(itemName, itemNum, itemPrice);
    }

    /**
     * 充值
     * @param accuList (货币总金额)
     * @param virtualCoin (充值的虚拟货币)
     */
    public static void setPayInfo(float accuList, int virtualCoin, int nType) {
        UMGameAgent.pay(accuList, virtualCoin, nType);
    }
    public static void setPayInfo(float cash, String item,  int amount, float price, int source) {
        UMGameAgent.pay(cash, item,  amount,  price,  source);
    }

    /**
     * 货币互换
     * @param cash
     * @param source
     * @param coinType
     * @param coinAmount
     */
    public static void setPayInfo(float cash, String source, float coinAmount,
                                       int coinType, String coinTypeName) {
        // Despite the setPayInfo name, this overload reports a currency exchange. Java picks it by
        // its (float, String, float, int, String) signature rather than by the (float, String,
        // int, float, int) pay overload above.
        UMGameAgent.exchange(cash, source, coinAmount, coinType, coinTypeName);
    }

    /**
     * 获取游戏币
     * @param virtualCoinAmount
     * @param bonusSource
     */
    public static void setBonusInfo(float virtualCoinAmount, int bonusSource){
        UMGameAgent.bonus(virtualCoinAmount, bonusSource);
    }
    //奖励获取道具
    public static void setBonusInfo(String item, int amount, float price, int bonusSource){
        // This bonus grants an item, recorded with a count and unit price, rather than the
        // virtual-currency amount in the overload above.
        UMGameAgent.bonus(item, amount, price, bonusSource);
    }

    public static void setPagein(String page){
        // The same page string must be passed to setPageout so that onPageEnd closes this page's
        // timing.
        MobclickAgent.onPageStart(page); //统计页面
    }
    public static void setPageout(String page){
        MobclickAgent.onPageEnd(page);
    }
}
