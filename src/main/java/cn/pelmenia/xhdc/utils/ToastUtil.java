/*
 * Shows toast messages from any thread by posting the work to the main looper. One Toast is
 * reused, so a new message replaces the text and duration of the current one instead of queuing
 * another.
 */
package cn.pelmenia.xhdc.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.pelmenia.xhdc.XhApplication;

public class ToastUtil {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * showMessage.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast = null;
    /**
     * Guards creation and update of the shared toast.
     */
    private static Object synObj = new Object();

    public static void showMessage(final String msg){
        showMessage(msg, Toast.LENGTH_SHORT);
    }

    /**
     * An int is taken as a string resource id and goes to the int overload, which has no empty
     * check.
     */
    public static void showMessage(final int msg) {
        showMessage(msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final CharSequence msg, final int len) {
        // Null or empty text is logged as a warning and nothing is posted.
        if(msg == null || msg.equals("")) {
            LogUtil.w("[ToastUtil] response message is null.");
            return;
        }
        handler.post(new Runnable() {
            public void run() {
                synchronized (synObj) {
                    if (toast != null) {
                        toast.setText(msg);
                        toast.setDuration(len);
                    } else {
                        // Created with the application context so the shared toast does not hold
                        // on to an activity.
                        toast = Toast.makeText(
                                XhApplication.getInstance().getApplicationContext(),
                                msg, len);
                    }
                    toast.show();
                }
            }
        });
    }

    public static void showMessage(final int msg, final int len) {
        handler.post(new Runnable() {
            public void run() {
                synchronized (synObj) {
                    if (toast != null) {
                        toast.setText(msg);
                        toast.setDuration(len);
                    } else {
                        toast = Toast.makeText(
                                XhApplication.getInstance().getApplicationContext(),
                                msg, len);
                    }
                    toast.show();
                }
            }
        });
    }
}
