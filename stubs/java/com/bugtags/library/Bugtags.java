/* Stand-in for the Bugtags bug-report service SDK: no service here, so every hook does nothing. */
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

/** Bugtags的回调入口，替身里都不做事 */
public class Bugtags {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
