/*
 * Tests XhMemberActivity under Robolectric against the stub server from ServerTestBase. The first
 * test reads the two tab titles and flattens the charter's RecyclerView rows into text lines to
 * check group headings, group lines and group ends. It then checks the two buttons that open the
 * apply and points screens. The second test switches to the magazine tab, pages and refreshes the
 * grid with drag, opens a magazine, and checks its page counter and how taps show and hide the
 * page hint. The third serves an empty magazineList and expects the no-data tip with an empty
 * grid.
 */
package cn.pelmenia.xhdc.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.ServerTestBase;
import cn.pelmenia.xhdc.stubserver.StubApiServer;
import cn.pelmenia.xhdc.view.custom.ImageCycleView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员：会员章程与电子刊物两个页签
 */
public class XhMemberActivityTest extends ServerTestBase {

    @Test
    public void tabsShowCharterAndEntries() {
        XhMemberActivity activity = Robolectric.buildActivity(XhMemberActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab titles come from the ViewPager's page titles, in page order.
        assertEquals("会员章程", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("电子刊物", ((TextView) tabs.getChildAt(1)).getText().toString());

        // 章程：组标题后跟着组内各行
        RecyclerView rules = activity.findViewById(R.id.rv_member_rule);
        List<String> lines = new ArrayList<>();
        // Every laid-out child row is read in order, so the fixed indexes below depend on the
        // served charter and on all rows up to 17 being present.
        for (int i = 0; i < rules.getChildCount(); i++) {
            TextView head = rules.getChildAt(i).findViewById(R.id.textView_head);
            TextView content = rules.getChildAt(i).findViewById(R.id.textView_content);
            // A row with a heading view is a group title, one with a content view is a line of the
            // group, and one with neither is the group's end row, written "(组尾)".
            lines.add(head != null ? "# " + head.getText() : content != null ? content.getText().toString() : "(组尾)");
        }
        assertEquals("# 总则", lines.get(0));
        assertEquals("一、新华会是新华地产为业主和关注新华地产的朋友设立的会员组织。", lines.get(1));
        // The first group closes with its end row at 4, so the second heading follows at 5.
        assertEquals("(组尾)", lines.get(4));
        assertEquals("# 会员权利", lines.get(5));
        assertEquals("五、对新华会的工作提出意见和建议。", lines.get(10));
        assertEquals("# 入会方式", lines.get(17));

        // Each button starts its own screen; the intent is taken off the queue before the next
        // click, so the second check sees only the second intent.
        activity.findViewById(R.id.ll_member_rule_apply).performClick();
        assertEquals(MemberApplyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_member_rule_integral).performClick();
        assertEquals(MemberIntegralActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void magazinesPageRefreshAndOpen() {
        XhMemberActivity activity = Robolectric.buildActivity(XhMemberActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Clicking the second tab must move the ViewPager to page 1.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager_compat)).getCurrentItem());

        final GridView grid = activity.findViewById(R.id.item_magazine);
        View refresh = activity.findViewById(R.id.pullRefreshLayout);
        // Unlike the news list, this count has no footer: ten magazines on the first page.
        waitUntil("first page", () -> grid.getAdapter().getCount() == 10);
        // 划到底：取下一页
        drag(refresh, 300, -1500);
        // The next page adds two magazines, making 12.
        waitUntil("next page", () -> grid.getAdapter().getCount() == 12);
        // 回到顶部下拉：重新取第一页
        grid.setSelection(0);
        // Runs pending main-looper work so the grid is at its top before the pull starts.
        shadowOf(Looper.getMainLooper()).idle();
        // From y = 10 down to 400, in 30 moves of 13 px each; the count returning to 10 shows page
        // one replaced the 12 items.
        drag(refresh, 10, 400);
        waitUntil("refreshed", () -> grid.getAdapter().getCount() == 10);

        // Opens the second magazine in the grid.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElectronMagazineScaleActivity.class.getName(), open.getComponent().getClassName());

        // 刊物的各页；点一下页面显示/隐藏页码
        ElectronMagazineScaleActivity scale = Robolectric.buildActivity(ElectronMagazineScaleActivity.class, open).setup().get();
        ImageCycleView cycle = scale.findViewById(R.id.cycle_viewpager_content);
        // The magazine's pages load asynchronously, and the pager gets an adapter only once they
        // arrive.
        waitUntil("pages", () -> cycle.mViewPager.getAdapter() != null);
        assertEquals(3, cycle.mViewPager.getAdapter().getCount());
        TextView text = scale.findViewById(R.id.tv_image_cycle_text);
        // The counter reads current page over page count, starting at 1.
        assertEquals("1/3", text.getText().toString());
        // Jumps to the second page without animation, then idles the looper so the page change
        // reaches the counter.
        cycle.mViewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/3", text.getText().toString());
        View tips = scale.findViewById(R.id.propress_tips);
        // Taps toggle the hint: the first hides it and the second shows it again.
        tap(cycle);
        assertEquals(View.INVISIBLE, tips.getVisibility());
        tap(cycle);
        assertEquals(View.VISIBLE, tips.getVisibility());
    }

    @Test
    public void noMagazinesShowsTip() throws Exception {
        JSONObject data = readData();
        data.put("magazineList", new JSONArray());
        StubApiServer empty = serveInstead(data);
        try {
            XhMemberActivity activity = Robolectric.buildActivity(XhMemberActivity.class).setup().get();
            final View tip = activity.findViewById(R.id.noDataTextView);
            waitUntil("empty tip", () -> tip.getVisibility() == View.VISIBLE);
            // The grid's adapter must also be empty, not just the tip shown.
            assertTrue(((GridView) activity.findViewById(R.id.item_magazine)).getAdapter().isEmpty());
        } finally {
            // Restores http.proxyPort to the shared server's port and stops the replacement
            // server.
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            empty.stop();
        }
    }

    /** 手指从 fromY 拖到 toY（分 30 步） */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Presses at x = 100; the moves come 10 ms apart and the lift 10 ms after the last move,
        // at toY.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 30; i++) {
            // Step i lies i/30 of the way, so i = 30 reaches toY exactly.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 30, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 310, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** 单击，等过双击的时限 */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Press and lift are 50 ms apart at (50, 50), short enough to count as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // 500 ms passes Android's default 300 ms double-tap timeout, so a delayed single-tap
        // handler can run and the next tap is not paired with this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
