/*
 * Reads device and app facts: a device identifier, the manufacturer, the Wi-Fi MAC address, the
 * app's version code and an IPv4 address. Each static method queries an Android system service or
 * Build field on demand, and the methods share no state. Several fall back to a fixed default
 * string or zero when a lookup fails.
 */
package com.torravik.movie.all.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torravik.movie.all.YOUApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 设备的工具类
 */
public final class DeviceUtil {

    private static long lastCheckTime = 0;

    /**
     * 获取设备ID
     */
    public static String getDeviceId2(Context context) {
        // A null context is replaced with the application context, so callers without one can
        // still ask.
        if (context == null) {
            context = YOUApplication.getInstance().getApplicationContext();
        }
        String deviceId;
        // The IMEI route needs READ_PHONE_STATE; without that permission the method goes straight
        // to ANDROID_ID, so the kind of id returned depends on the permission state at call time.
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        TelephonyManager tm;

        // 获取电话通信终端标识 IMEI手机内置的一个序列号
        if (!hasPermission) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            // An empty or null IMEI from the telephony service also falls back to ANDROID_ID.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return deviceId;
    }

    /**
     * 获取生产厂商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }


    /**
     * 获取mac地址
     */
    public static String getMacAddress(Context context) {
        // Returned unchanged when the Wi-Fi service or its connection info is missing, when the
        // reported MAC is empty, or when any exception is caught.
        String macSerial = "000000000000";
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = (wifi == null) ? null : wifi.getConnectionInfo();

            if (info != null) {
                if (!TextUtils.isEmpty(info.getMacAddress())) {
                    macSerial = info.getMacAddress();
                }
            } else {
                macSerial = "000000000000";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    /**
     * 得到应用程序的版本号
     */
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Stays 0 when the package lookup throws NameNotFoundException.
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(context
                    .getPackageName(), 16384);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }


    /**
     * 获取手机的Ip
     *
     * @return
     */
    public static String getIpAddress2(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wifi是否开启
        if (!wifiManager.isWifiEnabled()) {
            // Returned when Wi-Fi is switched off, without looking at any other interface.
            return "196.168.1.1";// 默认IP
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        // Zero means Wi-Fi reports no address. The code then scans every network interface and
        // returns the first non-loopback address it meets, which may be IPv6 text. If none is
        // found or the scan fails, the same fixed default is returned.
        if (ipAddress == 0) {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface
                        .getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {
                Log.e("WifiPreferenceIpAddress", ex.toString());
                ex.printStackTrace();
            }
            return "196.168.1.1";
        } else {
            // WifiInfo packs the address with the first octet in the lowest byte, so bytes are
            // read from low to high: 0x0101A8C0 gives 192.168.1.1.
            return ((ipAddress & 0xff) + "." + ((ipAddress >> 8) & 0xff) + "."
                    + ((ipAddress >> 16) & 0xff) + "." + (ipAddress >> 24 & 0xff));
        }
    }
}
