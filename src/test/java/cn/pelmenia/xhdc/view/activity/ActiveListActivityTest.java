/*
 * Opens ActiveListActivity against the stub server. It checks the 3-page ad header, a first page
 * of 10 events between a header row and a footer row, and each event's status text, colour and
 * icon. It then loads a second page with a drag on the pull-refresh layout and checks that an
 * ended event's detail hides the apply bar. Last, it goes through the apply dialog's validation
 * toasts until the server records the application.
 */
package cn.pelmenia.xhdc.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.ServerTestBase;
import cn.pelmenia.xhdc.view.custom.ImageCycleView;
import cn.pelmenia.xhdc.widget.DropDownListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 新华活动：广告头、分页、状态，详情与报名
 */
public class ActiveListActivityTest extends ServerTestBase {

    @Test
    public void listDetailAndApply() {
        ActiveListActivity activity = Robolectric.buildActivity(ActiveListActivity.class).setup().get();
        final DropDownListView list = activity.findViewById(R.id.activeList);
        final ImageCycleView ads = activity.findViewById(R.id.cycle_viewpager_content);
        // A count above 1 means event rows have arrived beyond the ad header.
        waitUntil("events and ads", () -> list.getCount() > 1 && ads.mViewPager.getAdapter() != null);
        assertEquals(3, ads.mViewPager.getAdapter().getCount());
        // 12 = the ad header + 10 events + the footer.
        assertEquals(1 + 10 + 1, list.getCount()); // 广告头、一页 10 个、页脚
        // 第 1 个进行中，第 5 个已结束，第 10 个未开始(列表第 0 行是广告头)
        View first = assertItem(list, 1, "进行中", 0xFF72DB95, R.drawable.active_on);
        assertEquals("2015-01-01至2100-01-01", ((TextView) first.findViewById(R.id.active_time)).getText().toString());
        assertItem(list, 5, "已结束", 0xFFCCCCCC, R.drawable.active_done);
        assertItem(list, 10, "未开始", 0xFF7DC0F5, R.drawable.active_not_start);

        // A drag of -5000 on the pull-refresh layout must bring in the next page, after which the
        // count becomes 13.
        NewsListActivityTest.drag(activity.findViewById(R.id.pullRefreshLayout), -5000);
        waitUntil("second page", () -> list.getCount() == 1 + 12);

        // Position 5 is passed as both position and id. That row is the ended event, whose detail
        // hides the apply bar.
        list.performItemClick(null, 5, 5);
        ActiveDetailActivity ended = Robolectric.buildActivity(ActiveDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, ended.findViewById(R.id.ll_active_apply).getVisibility());

        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActiveDetailActivity detail = Robolectric.buildActivity(ActiveDetailActivity.class, intent).setup().get();
        // The detail page loads event 1's page in the WebView.
        assertEquals("http://www.housing.example/activity/1.html", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        View apply = detail.findViewById(R.id.ll_active_apply);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();

        final Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.et_name);
        TextView phone = dialog.findViewById(R.id.et_phone);
        View send = dialog.findViewById(R.id.ll_active_detail_apply);
        // Validation runs in order: empty name, then empty phone, then a malformed phone. The
        // 7-digit "1391234" is rejected.
        send.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // The name is typed with a space. The server records it as "张三", without the space.
        name.setText("张 三");
        send.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1391234");
        send.performClick();
        assertEquals("您输入的手机号有误", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        send.performClick();
        // The dialog closes after the request succeeds, and then the success toast appears.
        waitUntil("dialog closed", () -> !dialog.isShowing());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[{activityId=1, name=张三, mobile=13912345678}]", server.getActivityApplies().toString());
        // The apply request appears among the paths the server received over its secure
        // connection.
        assertTrue(server.getSecurePaths().contains("/activity/apply"));
    }

    /**
     * Builds the row view fresh from the adapter, with no recycled view, and checks the status
     * text, the background ColorDrawable colour and the status image's resource. It returns the
     * row for further checks.
     */
    private static View assertItem(DropDownListView list, int row, String status, int colour, int image) {
        View item = list.getAdapter().getView(row, null, list);
        assertEquals(status, ((TextView) item.findViewById(R.id.active_status)).getText().toString());
        assertEquals(colour, ((ColorDrawable) item.findViewById(R.id.ll_active).getBackground()).getColor());
        ImageView statusImage = item.findViewById(R.id.active_status_img);
        assertEquals(image, shadowOf(statusImage.getDrawable()).getCreatedFromResId());
        return item;
    }
}
