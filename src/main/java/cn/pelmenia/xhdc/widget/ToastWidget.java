package cn.pelmenia.xhdc.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示框
 */
public class ToastWidget {

    /**
     * 显示提示
     *
     * @param duration "s" 短时间，"l" 长时间
     */
    public static Toast showToast(Context context, String msg, String duration) {
        return showToast(context, msg, duration, true);
    }

    /**
     * 创建提示
     *
     * @param duration "s" 短时间，"l" 长时间
     * @param isShow   是否立即显示
     */
    public static Toast showToast(Context context, String msg, String duration, boolean isShow) {
        // Only "l" gives a long toast. Any other value, including null, gives a short one.
        Toast toast = Toast.makeText(context, msg, "l".equals(duration) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (isShow) {
            toast.show();
        }
        return toast;
    }
}
