/*
 * Static helpers that read device properties from Build, Settings, and the telephony, sensor and
 * Wi-Fi system services. The three telephony identifiers are cached in static fields that start
 * empty and are filled on the first successful read. A missing permission is logged as a warning
 * and leaves the cache empty, so a later call tries again. Failures generally fall back to an
 * empty string, the text "null", or false rather than propagating.
 */
package com.zeus.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zeus.core.boot.loader.init.CoreInitializer;

public final class DeviceUtils {
    private static final String TAG = DeviceUtils.class.getName();

    /**
     * Caches start as "" so TextUtils.isEmpty triggers the first lookup. A null result from the
     * telephony manager keeps that check true, so the lookup is repeated.
     */
    private static String mIccid = "";
    private static String mImei = "";
    private static String mImsi = "";

    /**
     * 判断是否是模拟器
     *
     * @return 模拟器返回true
     */
    public static boolean isEmulator(Context context) {
        if (context != null) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse("tel:" + "123456"));
                intent.setAction("android.intent.action.DIAL");
                // A device that cannot resolve a DIAL intent for a tel: URI counts as an emulator
                // below.
                boolean canResolveIntent = (intent.resolveActivity(context.getPackageManager()) == null) ? false : true;
                LogUtils.d(TAG, "[canResolveIntent] " + canResolveIntent);
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Any single match is enough: generic, vbox or test-keys build fingerprints, SDK
                // or Genymotion model and manufacturer strings, no dialer, or a network operator
                // named "android". An exception in any check returns false.
                return Build.FINGERPRINT.startsWith("generic")
                        || Build.FINGERPRINT.toLowerCase().contains("vbox")
                        || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                        || Build.MODEL.contains("google_sdk")
                        || Build.MODEL.contains("Emulator")
                        || Build.MODEL.contains("Android SDK built for x86")
                        || Build.MANUFACTURER.contains("Genymotion")
                        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                        || ("google_sdk".equals(Build.PRODUCT))
                        || !canResolveIntent
                        || tm.getNetworkOperatorName().toLowerCase().equals("android");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取设备id
     *
     * @param context 上下文
     * @return 返回设备id
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Starts empty so that a missing context or a failing lookup yields "".
        String androidId = "";
        if (context != null) {
            try {
                // 获取设备id：Settings.Secure.ANDROID_ID
                androidId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
        }
        return androidId;
    }

    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        if (TextUtils.isEmpty(mImei) && null != context) {
            try {
                TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Activity.TELEPHONY_SERVICE);
                if (null != telMgr) {
                    // 获取手机唯一码：IMEI/MEID/ESN
                    mImei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telMgr.getImei() : telMgr.getDeviceId();
                }
            } catch (SecurityException e) {
                LogUtils.w(TAG, "[No permission when getDeviceId(imei)] ");
            }
        }

        return mImei;
    }


    public static String getIMSI(Context context) {
        if (TextUtils.isEmpty(mImsi) && null != context) {
            try {
                TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Activity.TELEPHONY_SERVICE);
                if (null != telMgr) {
                    // 获取用户唯一码：IMSI
                    mImsi = telMgr.getSubscriberId();
                }
            } catch (SecurityException e) {
                LogUtils.w(TAG, "[No permission when getSubscriberId(imsi)] ");
            }
        }

        return mImsi;
    }

    public static String getICCID(Context context) {
        if (TextUtils.isEmpty(mIccid) && null != context) {
            try {
                TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Activity.TELEPHONY_SERVICE);
                if (null != telMgr) {
                    // 获取IC卡唯一码：ICCID
                    mIccid = telMgr.getSimSerialNumber();
                }
            } catch (SecurityException e) {
                LogUtils.w(TAG, "[No permission when getSimSerialNumber(iccid)] ");
            }
        }
        return mIccid;
    }

    public static String getManufacture() {
        return android.os.Build.MANUFACTURER;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 判断设备是否存在光感器
     *
     * @param context 上下文
     * @return 没有光感器返回true
     */
    public static boolean notHasLightSensorManager(Context context) {
        if (context != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // True only when the sensor service exists but reports no default light sensor. A
            // missing context or service gives false.
            if (sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
                return true;
            }
        }
        return false;
    }

    public static String getMacAddress(Context context) {
        // The literal text "null" marks an unknown address. It is also used when the reported
        // address is null or empty.
        String macAddress = "null";
        if (context != null) {
            // The Wi-Fi manager is taken from the application context so that the service does not
            // hold on to an Activity.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                macAddress = wifiInfo.getMacAddress();
                if (macAddress == null || macAddress.equals("")) {
                    macAddress = "null";
                }
            }
        }
        return macAddress;
    }

    public static Integer getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOSVersion() {
        // For example, release "10" gives "Android_10".
        return "Android_" + Build.VERSION.RELEASE;
    }

    public static String getOaid() {
        // A null or empty OAID from CoreInitializer becomes "", so callers never get null.
        String oaid = CoreInitializer.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        return "";
    }
}
