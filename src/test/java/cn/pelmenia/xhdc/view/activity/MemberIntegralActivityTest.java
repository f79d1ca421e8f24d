/*
 * Robolectric test of the score lookup, run against the stub server. A known name and mobile fill
 * the result block and hide the no-result block. A second lookup with an unknown mobile reverses
 * the two.
 */
package cn.pelmenia.xhdc.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 积分查询：查到的会员显示姓名和积分，查不到显示提示
 */
public class MemberIntegralActivityTest extends ServerTestBase {

    @Test
    public void scoreOfKnownAndUnknownMember() {
        MemberIntegralActivity activity = Robolectric.buildActivity(MemberIntegralActivity.class).setup().get();
        final View result = activity.findViewById(R.id.search_result);
        final View noResult = activity.findViewById(R.id.search_no_result);

        ((EditText) activity.findViewById(R.id.username)).setText("张三");
        ((EditText) activity.findViewById(R.id.mobile)).setText("13800138000");
        // The lookup is asynchronous, so the test waits for the result block to become visible
        // before reading the name and score.
        activity.findViewById(R.id.do_search).performClick();
        waitUntil("score", () -> result.getVisibility() == View.VISIBLE);
        assertEquals("张三", ((TextView) activity.findViewById(R.id.search_result_name)).getText().toString());
        assertEquals("120", ((TextView) activity.findViewById(R.id.search_result_score)).getText().toString());
        assertEquals(View.GONE, noResult.getVisibility());
        // 姓名和手机号经 HTTPS 发出
        assertTrue(server.getSecurePaths().contains("/user/get-score"));

        ((EditText) activity.findViewById(R.id.mobile)).setText("13800138001");
        activity.findViewById(R.id.do_search).performClick();
        waitUntil("no result", () -> noResult.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.getVisibility());
    }
}
