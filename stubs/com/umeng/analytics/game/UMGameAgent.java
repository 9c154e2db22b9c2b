/*
 * Stand-in for the Umeng SDK's UMGameAgent (not served by any registry): it records each call, in
 * order, in UMCallLog.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.commonsdk.UMCallLog;

import java.util.Map;

/**
 * Unlike the Umeng SDK, which sends these sign-in, level, purchase and currency events to its
 * servers, each method here only records its call with the arguments as given, ignoring any
 * Context.
 */
public class UMGameAgent {

    public static void onProfileSignIn(String puid) {
        UMCallLog.record("UMGameAgent.onProfileSignIn(" + puid + ")");
    }

    public static void onProfileSignIn(String provider, String puid) {
        UMCallLog.record("UMGameAgent.onProfileSignIn(" + provider + "," + puid + ")");
    }

    public static void onProfileSignOff() {
        UMCallLog.record("UMGameAgent.onProfileSignOff()");
    }

    public static void onEvent(Context context, String eventId) {
        UMCallLog.record("UMGameAgent.onEvent(" + eventId + ")");
    }

    public static void onEvent(Context context, String eventId, String label) {
        UMCallLog.record("UMGameAgent.onEvent(" + eventId + "," + label + ")");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        UMCallLog.record("UMGameAgent.onEvent(" + eventId + "," + params + ")");
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        UMCallLog.record("UMGameAgent.onEventValue(" + eventId + "," + params + "," + value + ")");
    }

    public static void startLevel(String level) {
        UMCallLog.record("UMGameAgent.startLevel(" + level + ")");
    }

    public static void finishLevel(String level) {
        UMCallLog.record("UMGameAgent.finishLevel(" + level + ")");
    }

    public static void failLevel(String level) {
        UMCallLog.record("UMGameAgent.failLevel(" + level + ")");
    }

    public static void setPlayerLevel(int level) {
        UMCallLog.record("UMGameAgent.setPlayerLevel(" + level + ")");
    }

    public static void buy(String item, int amount, double price) {
        UMCallLog.record("UMGameAgent.buy(" + item + "," + amount + "," + price + ")");
    }

    public static void use(String item, int amount, double price) {
        UMCallLog.record("UMGameAgent.use(" + item + "," + amount + "," + price + ")");
    }

    public static void pay(double cash, double coin, int source) {
        UMCallLog.record("UMGameAgent.pay(" + cash + "," + coin + "," + source + ")");
    }

    public static void pay(double cash, String item, int amount, double price, int source) {
        UMCallLog.record("UMGameAgent.pay(" + cash + "," + item + "," + amount + "," + price + "," + source + ")");
    }

    public static void exchange(double cash, String source, double coinAmount, int coinType, String coinTypeName) {
        UMCallLog.record("UMGameAgent.exchange(" + cash + "," + source + "," + coinAmount + "," + coinType + ","
                + coinTypeName + ")");
    }

    public static void bonus(double coin, int source) {
        UMCallLog.record("UMGameAgent.bonus(" + coin + "," + source + ")");
    }

    public static void bonus(String item, int amount, double price, int source) {
        UMCallLog.record("UMGameAgent.bonus(" + item + "," + amount + "," + price + "," + source + ")");
    }
}
