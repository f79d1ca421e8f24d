/*
 * Static helpers over Android system services and simple text checks. They cover error toasts, the
 * device id, service and network state, the version name, dialing, phone and email validation,
 * timestamp formatting and dp-to-px conversion. None of them keeps state apart from the three
 * precompiled patterns.
 */
package cn.pelmenia.xhdc.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import cn.pelmenia.xhdc.widget.ToastWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 系统相关的常用方法
 */
public class SysUtils {
    /**
     * Mobile: 11 digits, starting with 1 and with a second digit from 3 to 9, so 13800000000
     * matches but 12800000000 does not.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Landline: an optional area code of 0 plus 2 or 3 digits with an optional hyphen, then a 7 or
     * 8 digit number, then an optional hyphen and extension of 1 to 6 digits. For example,
     * 07551234567 also matches.
     */
    private static final Pattern TELEPHONE_PATTERN = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 请求失败时的提示
     *
     * @param code 服务器返回的错误码
     * @param msg  提示信息
     */
    public static void showErrorToast(Context context, String code, String msg) {
        LogUtil.w("error code:" + code + " " + msg);
        ToastWidget.showToast(context, msg, "s");
    }

    /**
     * 设备标识(ANDROID_ID)，放在请求头中
     */
    public static String getDeviceTag(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes an empty string, so callers always get a non-null value.
        return androidId == null ? "" : androidId;
    }

    /**
     * 服务是否正在运行
     *
     * @param className 服务的完整类名
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 当前应用的版本名
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null version name and a missing package both yield an empty string.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 拨打电话：取出文字中的数字打开拨号界面
     */
    public static void call(Context context, String text) {
        // Every non-digit is stripped, so "Tel: 010-1234 5678" dials 01012345678. ACTION_DIAL only
        // opens the dialer and does not place the call.
        String number = text.replaceAll("[^0-9]", "");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    /**
     * 是否手机号
     */
    public static boolean isPhoneNum(String mobile) {
        return mobile != null && MOBILE_PATTERN.matcher(mobile).matches();
    }

    /**
     * 是否固定电话，如 010-12345678
     */
    public static boolean isTelephone(String phone) {
        return phone != null && TELEPHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * 是否电子邮箱
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * 时间戳(秒)转成时间文字
     *
     * @param timeStamp 秒数
     * @param pattern   格式，如 yyyy-MM-dd
     */
    public static String timeStampToTime(String timeStamp, String pattern) {
        if (TextUtils.isEmpty(timeStamp)) {
            return "";
        }
        // Seconds are multiplied by 1000 for Date, so "60" becomes 60000 ms. Formatting uses the
        // default locale and time zone, and a non-numeric string throws NumberFormatException.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(timeStamp) * 1000));
    }

    /**
     * dp 转 px
     */
    public static int getDpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5,
        // plus 0.5 is 8.0, so the result is 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetAvailableOnlyForIndex(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as unavailable.
        return info != null && info.isConnected();
    }
}
