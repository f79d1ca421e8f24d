/*
 * Drives NewsListActivity under Robolectric against the stub API server that ServerTestBase
 * provides. The first test loads the first page, then drags up from the bottom to append the
 * second page. It then returns to the top and drags down to reload page one, and finally opens the
 * second row and reads the URL that the detail page's WebView loads. The second test serves the
 * same data with an empty newsList and waits for the no-data tip. Loading is asynchronous, so each
 * count is awaited with waitUntil rather than read at once; drag is package-visible and
 * PropertyListActivityTest reuses it.
 */
package cn.pelmenia.xhdc.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.ServerTestBase;
import cn.pelmenia.xhdc.stubserver.StubApiServer;
import cn.pelmenia.xhdc.widget.DropDownListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 销售资讯：分页、下拉刷新、打开详情
 */
public class NewsListActivityTest extends ServerTestBase {

    @Test
    public void pagesRefreshAndDetail() {
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        final DropDownListView list = activity.findViewById(R.id.informationList);
        waitUntil("first page", () -> list.getAdapter().getCount() > 0);
        assertEquals(10 + 1, list.getCount()); // 一页 10 条加 "正在加载" 页脚
        // While rows are present, the no-data tip must stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.noDataTextView).getVisibility());

        // 上滑到底：加载第 2 页(余下 3 条)，页脚去掉
        View pull = activity.findViewById(R.id.pullRefreshLayout);
        // Starts at the bottom edge and moves 3000 px upward in 20 moves of 150 px each.
        drag(pull, -3000);
        // Ten rows from page one plus the three left on page two make 13; the footer no longer
        // counts once the last page has arrived.
        waitUntil("second page", () -> list.getCount() == 13);

        // 回到顶部下拉：重新加载第 1 页
        list.setSelection(0);
        // Runs the main looper's pending work so the selection takes effect before the drag starts
        // at the top.
        shadowOf(activity.getMainLooper()).idle();
        drag(pull, 800);
        // Back to 10 rows plus the footer, so the refresh replaced the 13 rows with page one
        // instead of adding to them.
        waitUntil("page 1 again", () -> list.getCount() == 11);
        assertEquals(0f, list.getTranslationY(), 0f); // 刷新结束，刷新头收起

        // Position 1 is the second row; the intent it starts is fed to a NewsDetailActivity to
        // check the address its WebView loaded.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().get();
        WebView webView = detail.findViewById(R.id.webView);
        assertEquals("http://www.housing.example/news/2.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void emptyTip() throws Exception {
        JSONObject data = readData();
        // Only newsList is emptied; the rest of the data stays as readData returned it.
        data.put("newsList", new JSONArray());
        StubApiServer empty = serveInstead(data);
        try {
            NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
            final View tip = activity.findViewById(R.id.noDataTextView);
            waitUntil("empty tip", () -> tip.getVisibility() == View.VISIBLE);
        } finally {
            // Points http.proxyPort back at the shared server's port and stops the replacement
            // server, so later tests get the normal data again.
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            empty.stop();
        }
    }

    /** 手指在 view 上拖动 distance(负数上滑，从底边起；正数下拉，从顶边起) */
    static void drag(View view, float distance) {
        // A pull up starts on the bottom row of pixels (height - 1) and a pull down at y = 1, so
        // every drag begins inside the view; with height 800 and distance -3000 it runs from 799
        // to -2201.
        float fromY = distance < 0 ? view.getHeight() - 1 : 1;
        float toY = fromY + distance;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            // Each of the 20 moves lies one twentieth further, 10 ms apart, so i = 20 lands
            // exactly on toY.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + distance * i / 20, 0));
        }
        // The lift comes 10 ms after the last move, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 210, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
