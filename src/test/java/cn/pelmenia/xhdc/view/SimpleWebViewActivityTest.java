package cn.pelmenia.xhdc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.ServerTestBase;
import cn.pelmenia.xhdc.utils.sharepreference.SharePreferenceUtil;
import cn.pelmenia.xhdc.view.activity.EmptyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * 内嵌浏览器：标题、加载网址(带登录令牌头)，看房日程页右上角的“过期日程”；空页面能打开
 */
public class SimpleWebViewActivityTest extends ServerTestBase {

    @Test
    public void showsTitleLoadsUrlAndOpensPastSchedule() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://www.housing.example/kanfangricheng";
        SharePreferenceUtil.saveString("connect_token", "t-1", app);
        Intent intent = new Intent(app, SimpleWebViewActivity.class).putExtra("title", "看房日程").putExtra("url", url);
        SimpleWebViewActivity web = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
        assertEquals("看房日程", ((TextView) web.findViewById(R.id.titleText)).getText().toString());
        final WebView webView = web.findViewById(R.id.webView);
        waitUntil("the page", () -> url.equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("t-1", shadowOf(webView).getLastAdditionalHttpHeaders().get("Haoju-ConnectToken"));

        assertEquals(View.VISIBLE, web.mRightTextView.getVisibility());
        assertEquals("过期日程", web.mRightTextView.getText().toString());
        web.mRightTextView.performClick();
        Intent past = shadowOf(web).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), past.getComponent().getClassName());
        assertEquals("过期日程", past.getStringExtra("title"));
        // 给了过期日程的网址：右上角打开它
        String pastUrl = "http://www.housing.example/guoqiricheng";
        web = Robolectric.buildActivity(SimpleWebViewActivity.class, new Intent(intent).putExtra("extra_other", pastUrl)).setup().get();
        web.mRightTextView.performClick();
        assertEquals(pastUrl, shadowOf(web).getNextStartedActivity().getStringExtra("url"));

        assertNotNull(Robolectric.buildActivity(EmptyActivity.class, new Intent(app, EmptyActivity.class)).setup().get());
    }
}
