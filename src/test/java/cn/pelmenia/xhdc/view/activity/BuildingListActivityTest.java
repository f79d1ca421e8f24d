/*
 * Robolectric tests for the building list screen, run against the stub server from ServerTestBase.
 * The first test reaches the list from the home menu and checks the ad pager, the on-sale and sold
 * groups, the delete icon and two searches. The second test starts the list directly and taps rows
 * by touch events to see which taps start an activity. Both tests read row text through rows(),
 * which handles group header rows and building rows.
 */
package cn.pelmenia.xhdc.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.ServerTestBase;
import cn.pelmenia.xhdc.data.javaBean.BuildingDetail;
import cn.pelmenia.xhdc.view.custom.ImageCycleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 楼盘列表：广告、在售/已售分组、关键字搜索、清空、无结果
 */
public class BuildingListActivityTest extends ServerTestBase {

    /**
     * Each screen is built by Robolectric from the intent its predecessor started, because
     * Robolectric only records started activities and never launches them.
     */
    @Test
    public void listGroupsSearchAndClear() {
        // Starts at the home screen so the list is opened the way a user opens it.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView menu = home.findViewById(R.id.main_content);
        // The home menu is filled asynchronously and has eight entries; child 2 is the one that
        // opens BuildingListActivity, matching the screens array in MainActivityTest.
        waitUntil("menu", () -> menu.getChildCount() == 8);
        menu.getChildAt(2).performClick();
        BuildingListActivity list = Robolectric.buildActivity(BuildingListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        final ImageCycleView ads = list.findViewById(R.id.cycle_viewpager_content);
        // Buildings and ads load separately, so the wait needs both the list to have rows and the
        // ad pager to have an adapter.
        waitUntil("buildings and ads", () -> ((ViewGroup) list.findViewById(R.id.buildingList)).getChildCount() > 0
                && ads.mViewPager.getAdapter() != null);
        assertEquals(3, ads.mViewPager.getAdapter().getCount());
        // Each group header reports its own count and is followed by its buildings: 3 on sale,
        // then 1 sold, six rows in all.
        assertEquals(Arrays.asList("在售楼盘3个", "新华·翡翠湾", "新华·江南府", "新华·云锦园", "已售楼盘1个", "新华·紫荆苑"), rows(list));

        // 清空图标
        EditText input = list.findViewById(R.id.search_et_input);
        View delete = list.findViewById(R.id.search_iv_delete);
        input.setText("新华");
        // The delete icon shows once the field has text, and clicking it both clears the text and
        // hides the icon again.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, delete.getVisibility());

        // 搜索：打开搜索状态的列表，只有匹配的楼盘
        input.setText("上海");
        // Searching from the plain list does not filter in place; it starts a second
        // BuildingListActivity in search mode, which is then built from that intent.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final BuildingListActivity search = Robolectric.buildActivity(BuildingListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitUntil("search result", () -> !rows(search).isEmpty());
        // Search results hide the ad block.
        assertEquals(View.GONE, search.findViewById(R.id.ll_show_imags).getVisibility());
        // Of the four buildings only two match the keyword, one in each group, so both headers now
        // count 1.
        assertEquals(Arrays.asList("在售楼盘1个", "新华·翡翠湾", "已售楼盘1个", "新华·紫荆苑"), rows(search));

        // 搜索状态下再搜：在本页刷新，无结果时提示
        EditText searchInput = search.findViewById(R.id.search_et_input);
        searchInput.setText("北京");
        // In search mode a new search refreshes this same activity, so the rows of search are
        // checked again and no new activity is built.
        searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("empty result", () -> rows(search).isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_building).getVisibility());
    }

    @Test
    public void tapOnGroupHeaderOpensNothing() throws InterruptedException {
        // Built straight from an intent with a keyword extra, skipping the home screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingListActivity.class).putExtra("keyword", "");
        BuildingListActivity list = Robolectric.buildActivity(BuildingListActivity.class, intent).setup().get();
        ViewGroup listView = list.findViewById(R.id.buildingList);
        waitUntil("buildings", () -> listView.getChildCount() > 0);
        // Row 0 is the on-sale group header and row 1 its first building; only the building tap
        // should start a detail screen.
        tap(listView, 0);
        tap(listView, 1);
        waitUntil("building detail", () -> shadowOf(list).peekNextStartedActivity() != null);
        // Waits and drains the main looper so that any start caused by the header tap has been
        // recorded before the last assertion.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent carries the tapped row's BuildingDetail as a Serializable extra.
        BuildingDetail opened = (BuildingDetail) shadowOf(list).getNextStartedActivity().getSerializableExtra("buildingDetail");
        assertEquals("新华·翡翠湾", opened.getName());
        // The detail start was taken off the queue above, so any further start could only have
        // come from the header tap.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** 手指点列表的第 row 行 */
    private static void tap(ViewGroup listView, int row) {
        // The x coordinate is half the child's width and y is the centre of the row's vertical
        // span within the list.
        View child = listView.getChildAt(row);
        float x = child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap for the list's touch handling.
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the main looper by one second runs any click handling the list posts with a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** 列表各行的文字：分组标签或楼盘名 */
    private static List<String> rows(Activity activity) {
        ViewGroup listView = activity.findViewById(R.id.buildingList);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < listView.getChildCount(); i++) {
            // Group header rows hold a tag_item view and building rows a title view, so each row
            // is expected to carry one of the two.
            TextView text = listView.getChildAt(i).findViewById(R.id.tag_item);
            if (text == null) {
                text = listView.getChildAt(i).findViewById(R.id.title);
            }
            rows.add(text.getText().toString());
        }
        return rows;
    }
}
