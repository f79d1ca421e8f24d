/*
 * Makes every HTTP request from MainActivity go unanswered and checks the failure path. The home
 * screen must finish, and NoNetWorkTipActivity must be started once. XhApplication.IS_RUNNING
 * stays true while the tip is up, and only the requests that did not open the tip show an error
 * toast. Closing the tip with its back arrow finishes it, and destroying it clears IS_RUNNING; the
 * finally block puts http.proxyPort back on the shared server's port.
 */
package cn.pelmenia.xhdc.volley.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.ServerTestBase;
import cn.pelmenia.xhdc.XhApplication;
import cn.pelmenia.xhdc.view.NoNetWorkTipActivity;
import cn.pelmenia.xhdc.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;

/**
 * 请求得不到回答时：打开网络异常提示页并关闭当前页面，提示页只打开一次
 */
public class VolleyEncapsulationTest extends ServerTestBase {

    @Test
    public void noAnswerOpensTipOnceAndFinishesScreen() throws Exception {
        // Binding port 0 takes a free port from the system; once the socket is closed nothing
        // listens there, so connections to it are refused.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        try {
            final MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
            // The home screen closing is the first sign that the tip was opened.
            waitUntil("the tip", home::isFinishing);
            Intent tip = shadowOf(home).getNextStartedActivity();
            assertEquals(NoNetWorkTipActivity.class.getName(), tip.getComponent().getClassName());
            assertTrue(XhApplication.IS_RUNNING);
            // 首页的四个请求都失败：打开提示页的那个不再通知，其余三个提示出错，但不再打开提示页
            waitUntil("the other requests", () -> Arrays.asList("获取数据字典失败", "获取版本失败", "获取广告失败", "获取导购资讯失败")
                    .stream().filter(ShadowToast::showedToast).count() == 3);
            // Null means no second tip was started.
            assertNull(shadowOf(home).getNextStartedActivity());

            ActivityController<NoNetWorkTipActivity> tipScreen = Robolectric.buildActivity(NoNetWorkTipActivity.class, tip).setup();
            assertEquals("网络异常", ((TextView) tipScreen.get().findViewById(R.id.titleText)).getText().toString());
            tipScreen.get().findViewById(R.id.title_leftImg).performClick();
            assertTrue(tipScreen.get().isFinishing());
            // destroy runs the tip's onDestroy, after which IS_RUNNING must be false.
            tipScreen.destroy();
            assertFalse(XhApplication.IS_RUNNING);
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
    }
}
