/*
 * Two tests of SimpleWebViewActivity with a saved connect token. The first checks the title taken
 * from the extra, the URL loaded with the token header, and the top-right "过期日程" view. That view
 * opens another SimpleWebViewActivity, using extra_other as its URL when given. The test also
 * checks that EmptyActivity sets up. The second test checks that the token is left off for another
 * host, that the WebView loads again after being detached and reattached, and that checkNetwork
 * runs without mobile network info.
 */
package cn.pelmenia.xhdc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.ServerTestBase;
import cn.pelmenia.xhdc.utils.sharepreference.SharePreferenceUtil;
import cn.pelmenia.xhdc.view.activity.EmptyActivity;
import cn.pelmenia.xhdc.widget.webview.BaseJsInterface;
import cn.pelmenia.xhdc.widget.webview.WrapperWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * 内嵌浏览器：标题、加载网址(带登录令牌头，令牌不发给其他主机)，看房日程页右上角的“过期日程”；空页面能打开
 */
public class SimpleWebViewActivityTest extends ServerTestBase {

    @Test
    public void showsTitleLoadsUrlAndOpensPastSchedule() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://www.housing.example/kanfangricheng";
        // Saved before launch so the first load can attach it.
        SharePreferenceUtil.saveString("connect_token", "t-1", app);
        Intent intent = new Intent(app, SimpleWebViewActivity.class).putExtra("title", "看房日程").putExtra("url", url);
        SimpleWebViewActivity web = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
        // The title comes from the "title" extra.
        assertEquals("看房日程", ((TextView) web.findViewById(R.id.titleText)).getText().toString());
        final WebView webView = web.findViewById(R.id.webView);
        // Loading is asynchronous, so the test waits until the shadow reports the URL as last
        // loaded.
        waitUntil("the page", () -> url.equals(shadowOf(webView).getLastLoadedUrl()));
        // The connect-token header carries the saved value for the app's own host.
        assertEquals("t-1", shadowOf(webView).getLastAdditionalHttpHeaders().get("Haoju-ConnectToken"));

        // For the viewing-schedule page, the right-hand text view is shown.
        assertEquals(View.VISIBLE, web.mRightTextView.getVisibility());
        assertEquals("过期日程", web.mRightTextView.getText().toString());
        web.mRightTextView.performClick();
        // performClick recorded a started intent, and getNextStartedActivity removes it from the
        // queue.
        Intent past = shadowOf(web).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), past.getComponent().getClassName());
        assertEquals("过期日程", past.getStringExtra("title"));
        // 给了过期日程的网址：右上角打开它
        String pastUrl = "http://www.housing.example/guoqiricheng";
        // new Intent(intent) keeps the title and URL and adds extra_other, which the click then
        // opens as the URL.
        web = Robolectric.buildActivity(SimpleWebViewActivity.class, new Intent(intent).putExtra("extra_other", pastUrl)).setup().get();
        web.mRightTextView.performClick();
        assertEquals(pastUrl, shadowOf(web).getNextStartedActivity().getStringExtra("url"));

        // Only checks that the empty page sets up without throwing.
        assertNotNull(Robolectric.buildActivity(EmptyActivity.class, new Intent(app, EmptyActivity.class)).setup().get());
    }

    @Test
    public void tokenStaysHomeAndWebViewSurvivesReattach() {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.saveString("connect_token", "t-1", app);
        Intent intent = new Intent(app, SimpleWebViewActivity.class).putExtra("url", "http://www.housing.example/news/1.html");
        SimpleWebViewActivity web = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
        final WrapperWebView webView = web.findViewById(R.id.webView);
        // 页面链到其他主机：不带连接令牌
        webView.getBaseWebViewClient().shouldOverrideUrlLoading(webView, "http://other.example/a.html");
        waitUntil("the other page", () -> "http://other.example/a.html".equals(shadowOf(webView).getLastLoadedUrl()));
        // No token header for the other host.
        assertNull(shadowOf(webView).getLastAdditionalHttpHeaders().get("Haoju-ConnectToken"));

        // 从窗口摘下再挂回后还能加载
        ViewGroup parent = (ViewGroup) webView.getParent();
        // Re-adding at the same index restores the view's place among its siblings, while removing
        // and re-adding drives the detach and attach callbacks.
        int index = parent.indexOfChild(webView);
        parent.removeView(webView);
        parent.addView(webView, index);
        webView.loadFirstUrl("http://www.housing.example/news/2.html");
        waitUntil("the page again", () -> "http://www.housing.example/news/2.html".equals(shadowOf(webView).getLastLoadedUrl()));
        // The header is back once the URL is on the app's host again.
        assertEquals("t-1", shadowOf(webView).getLastAdditionalHttpHeaders().get("Haoju-ConnectToken"));

        // 没有移动网络的设备(仅 wifi 的平板)上检查网络
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes mobile network info, as on a Wi-Fi-only device. The check passes if checkNetwork
        // does not throw.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        new BaseJsInterface(web, null).checkNetwork();
    }
}
