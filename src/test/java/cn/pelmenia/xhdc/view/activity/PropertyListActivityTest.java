/*
 * Walks one PropertyListActivity session under Robolectric against ServerTestBase's stub server.
 * It covers the paged list: 10 rows plus the footer, then 13 after a pull up using
 * NewsListActivityTest.drag. It also covers the detail page of the last row and the phone book
 * that the list screen opens. In the phone book, the first row's icon must start a dial intent and
 * a keyword search must narrow the list to one row that has no number. A search with no match must
 * replace the list with the empty panel, and search fills the box and fires the keyboard's search
 * action.
 */
package cn.pelmenia.xhdc.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.ServerTestBase;
import cn.pelmenia.xhdc.widget.DropDownListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 物业服务：分页列表、详情，物业电话的搜索与拨号
 */
public class PropertyListActivityTest extends ServerTestBase {

    @Test
    public void servicesAndPhoneBook() {
        PropertyListActivity activity = Robolectric.buildActivity(PropertyListActivity.class).setup().get();
        final DropDownListView list = activity.findViewById(R.id.informationList);
        // Page one's ten rows plus the loading footer.
        waitUntil("first page", () -> list.getCount() == 10 + 1);
        NewsListActivityTest.drag(activity.findViewById(R.id.pullRefreshLayout), -3000);
        waitUntil("second page", () -> list.getCount() == 13);

        // Position 12 is the thirteenth and last row, on page two; no row view is passed, only the
        // position and id.
        list.performItemClick(null, 12, 12);
        PropertyDetailActivity detail = Robolectric.buildActivity(PropertyDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The detail page for the thirteenth property.
        assertEquals("http://www.housing.example/property/13.html",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

        activity.findViewById(R.id.propertyPhoneSearch).performClick();
        final PropertyPhoneListActivity phones = Robolectric.buildActivity(PropertyPhoneListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        final ListView phoneList = phones.findViewById(R.id.property_phone_list);
        // The phone list fills asynchronously; five is the unfiltered count.
        waitUntil("all numbers", () -> phoneList.getCount() == 5);
        phoneList.getChildAt(0).findViewById(R.id.tel_image).performClick();
        Intent call = shadowOf(phones).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in rather than
        // placing the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:02158882222", call.getDataString());

        search(phones, "紫荆");
        // Waiting for a laid-out child as well as one adapter item ensures the filtered row's
        // views exist before they are read below.
        waitUntil("one match", () -> phoneList.getCount() == 1 && phoneList.getChildCount() == 1);
        // The single match has no number, so a placeholder text shows and its call icon is hidden.
        assertEquals("暂无电话", ((TextView) phoneList.getChildAt(0).findViewById(R.id.phone)).getText().toString());
        assertEquals(View.GONE, phoneList.getChildAt(0).findViewById(R.id.tel_image).getVisibility());

        search(phones, "没有的物业");
        waitUntil("empty panel", () -> phones.findViewById(R.id.no_property_phone).getVisibility() == View.VISIBLE);
        // With no match, the empty panel takes the place of the whole list container, not just its
        // rows.
        assertEquals(View.GONE, phones.findViewById(R.id.ll_property_phone_list).getVisibility());
    }

    /** 输入关键字后按键盘的搜索键 */
    private static void search(PropertyPhoneListActivity activity, String keyword) {
        EditText input = activity.findViewById(R.id.search_et_input);
        input.setText(keyword);
        // TextView.onEditorAction hands the action to the box's OnEditorActionListener, as
        // pressing the keyboard's search key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
