/*
 * Checks the home screen's menu under Robolectric. Entries 1, 2 and 8 must open their web pages,
 * each judged by the URL its WebView loads. Entries 4, 6 and 7 are judged only by the activity
 * they start, and EducationInChinaActivity is started on its own and judged by its URL. open
 * clicks an entry and checks which activity the intent names. It then builds that activity from
 * the same intent and hands it to loaded, which reads the last URL recorded by Robolectric's
 * WebView shadow.
 */
package cn.pelmenia.xhdc.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.ServerTestBase;
import cn.pelmenia.xhdc.db.DictionaryDao;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 首页菜单 1、2、4、6、7、8，及集团简介、新华在中国、教育在中国(数据字典里的地址)、房贷计算器网页
 */
public class WebSectionActivitiesTest extends ServerTestBase {

    @Test
    public void menuAndWebPages() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dictionary arrives in the background; waiting for aboutList entry "3" makes sure it
        // is stored before pages that may read addresses from it are opened.
        waitUntil("dictionary", () -> new DictionaryDao(main).findOne("aboutList", "3") != null);
        RecyclerView menu = main.findViewById(R.id.main_content);

        assertEquals("http://www.housing.example/about/group-profile.html", open(main, menu, 1, GroupProfileActivity.class));
        assertEquals("http://www.housing.example/about/in-china.html", open(main, menu, 2, EstateInChinaActivity.class));
        assertEquals("http://api.house-portal.example/loan-calculator/business", open(main, menu, 8, LoanCalculatorActivity.class));
        // This page is not reached through the menu here, so it is built without an intent.
        assertEquals("http://www.housing.example/about/education.html", loaded(Robolectric.buildActivity(EducationInChinaActivity.class).setup().get()));

        // Entries count from 1 and child indexes from 0, hence entry - 1.
        menu.getChildAt(4 - 1).performClick();
        assertEquals(NewsListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(6 - 1).performClick();
        assertEquals(ActiveListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(7 - 1).performClick();
        assertEquals(PropertyListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** 点首页菜单第 entry 项，打开的网页页面加载的地址 */
    private static String open(MainActivity main, RecyclerView menu, int entry, Class<? extends Activity> page) {
        menu.getChildAt(entry - 1).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each click is
        // checked against its own intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // The page is built from the clicked intent so it sees any extras the menu put in.
        return loaded(Robolectric.buildActivity(page, intent).setup().get());
    }

    private static String loaded(Activity page) {
        // Gives null if the WebView has loaded nothing.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
