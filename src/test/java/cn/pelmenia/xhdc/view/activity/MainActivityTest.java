/*
 * Robolectric tests for the home screen, run against the stub server. start() builds MainActivity
 * and waits for the asynchronously loaded news and ads. The tests check the loaded content and the
 * dictionary stored in DictionaryDao, the upgrade dialog and the download by DownloadApkService,
 * the default image when there are no ads, failure reports from VersionHelper, and the intents
 * sent by search, news, ads and menu. Tests that swap in another server with serveInstead reset
 * the http.proxyPort system property and stop that server in a finally block, so later tests use
 * the shared server again.
 */
package cn.pelmenia.xhdc.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.ServerTestBase;
import cn.pelmenia.xhdc.XhApplication;
import cn.pelmenia.xhdc.db.DictionaryDao;
import cn.pelmenia.xhdc.service.DownloadApkService;
import cn.pelmenia.xhdc.stubserver.StubApiServer;
import cn.pelmenia.xhdc.utils.VersionHelper;
import cn.pelmenia.xhdc.view.custom.ImageCycleView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * 首页：广告、最新资讯、数据字典、版本升级与下载，以及各入口的跳转
 */
public class MainActivityTest extends ServerTestBase {

    /**
     * Shared by every test that opens the home screen; news and ads arrive asynchronously, so
     * views checked before both are filled would still be empty.
     */
    private MainActivity start() {
        final MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        final ViewGroup news = home.findViewById(R.id.main_news_lv);
        final ImageCycleView ads = home.findViewById(R.id.cycle_viewpager_content);
        waitUntil("news and ads", () -> news.getChildCount() > 0 && ads.mViewPager.getAdapter() != null);
        return home;
    }

    @Test
    public void homeShowsAdsNewsAndStoresDictionary() throws Exception {
        MainActivity home = start();
        JSONObject data = readData();
        ImageCycleView ads = home.findViewById(R.id.cycle_viewpager_content);
        // The stub data has three ads, so the pager adapter counts 3 and the default image is
        // hidden.
        assertEquals(3, ads.mViewPager.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.defaultImageCycle).getVisibility());
        ViewGroup news = home.findViewById(R.id.main_news_lv);
        assertEquals(5, news.getChildCount());
        // News rows appear in the same order as newsList in the stub data; five rows, five titles
        // compared by index.
        for (int i = 0; i < 5; i++) {
            assertEquals(data.getJSONArray("newsList").getJSONObject(i).getString("title"),
                    ((TextView) news.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }

        final DictionaryDao dao = new DictionaryDao(home);
        // The dictionary is written in the background, so the test waits until familySalaryList
        // holds its four entries before reading the others.
        waitUntil("dictionary", () -> dao.findAll("familySalaryList").size() == 4);
        // findOne looks up an entry by list name and code, and value holds that entry's link.
        assertEquals("http://www.housing.example/about/group-profile.html", dao.findOne("aboutList", "1").value);
        assertEquals("http://www.housing.example/about/education.html", dao.findOne("aboutList", "3").value);
        for (String list : new String[]{"areaList", "industryList", "interestList", "familyStructureList"}) {
            // Each of these lists is stored whole: the row count in the DAO equals the size of the
            // matching array under dataMap.
            assertEquals(list, data.getJSONObject("dataMap").getJSONArray(list).size(), dao.findAll(list).size());
        }
    }

    @Test
    public void newVersionOffersUpdateAndDownloadsIt() throws Exception {
        start();
        // The condition also requires the upgrade button, so a dialog without it does not end the
        // wait.
        waitUntil("upgrade dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade_positive) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("升级提示", ((TextView) dialog.findViewById(R.id.tv_upgrade_title)).getText().toString());
        TextView update = dialog.findViewById(R.id.btn_upgrade_positive);
        assertEquals("去更新", update.getText().toString());
        // Clicking "update" closes the dialog and starts the download service.
        update.performClick();
        assertFalse(dialog.isShowing());

        Application app = RuntimeEnvironment.getApplication();
        // The download is started as a service, so it is read from the application's started
        // services rather than from the activity.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://api.housing.example/download/xhdc-2.0.apk", download.getStringExtra("downloadUrl"));
        // Robolectric records the service start without running it, so the service is built from
        // that intent and given one start command (flags 0, start id 1).
        Robolectric.buildService(DownloadApkService.class, download).create().startCommand(0, 1);
        final Intent[] installer = new Intent[1];
        // The one-element array lets the lambda keep the intent it takes off the queue, since a
        // lambda cannot assign to a local variable.
        waitUntil("installer", () -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        File apk = new File(installer[0].getData().getPath());
        // The APK is written under the app's external files directory, and its bytes must equal
        // the stub file served by the server.
        assertTrue(apk.getPath(), apk.getPath().startsWith(app.getExternalFilesDir(null).getPath()));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/xhdc-2.0.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void noAdsShowsDefaultImageAndSameVersionNoDialog() throws Exception {
        JSONObject data = readData();
        // An empty ad list and a version of 1.0 are the case in which the test expects the default
        // image and no upgrade dialog.
        data.put("adList", new JSONArray());
        data.getJSONObject("versionInfo").put("version", "1.0");
        StubApiServer other = serveInstead(data);
        try {
            MainActivity home = start();
            ImageCycleView ads = home.findViewById(R.id.cycle_viewpager_content);
            // With no ads the pager adapter still exists but counts 0, which is what lets start()
            // finish.
            assertEquals(0, ads.mViewPager.getAdapter().getCount());
            assertEquals(View.VISIBLE, home.findViewById(R.id.defaultImageCycle).getVisibility());
            final DictionaryDao dao = new DictionaryDao(home);
            waitUntil("dictionary", () -> dao.findAll("familySalaryList").size() == 4);
            // Nothing signals that no dialog will come, so the test waits one more second of wall
            // time after the dictionary is stored before checking.
            final long later = System.currentTimeMillis() + 1000;
            waitUntil("the version check", () -> System.currentTimeMillis() > later);
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            other.stop();
        }
    }

    @Test
    public void failedVersionCheckTellsItsListener() throws Exception {
        // 没有返回版本信息
        JSONObject data = readData();
        // Without versionInfo the check cannot succeed, so the listener gets false and no dialog
        // is shown.
        data.remove("versionInfo");
        StubApiServer other = serveInstead(data);
        try {
            assertFalse(checkVersion());
            assertNull(ShadowDialog.getLatestDialog());
            // 没有网络(网络异常提示页已打开过，不再打开)
            other.stop();
            // IS_RUNNING is static, so it is set back to false in the finally block to keep it
            // from reaching other tests.
            XhApplication.IS_RUNNING = true;
            assertFalse(checkVersion());
        } finally {
            XhApplication.IS_RUNNING = false;
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
    }

    /**
     * Runs one check on an empty host activity and returns what VersionHelper passes to its
     * listener; the null in the array marks that the listener has not been called yet.
     */
    private static boolean checkVersion() {
        final Boolean[] finished = {null};
        // The listener stores the result in the array, and the wait below ends once it is no
        // longer null.
        new VersionHelper(Robolectric.setupActivity(EmptyActivity.class), result -> finished[0] = result).checkVersion(false);
        waitUntil("the check", () -> finished[0] != null);
        return finished[0];
    }

    /**
     * Each click is followed by taking the intent it started off the queue, so every assertion
     * sees only the start caused by that click.
     */
    @Test
    public void searchNewsAdAndMenuOpenTheirScreens() {
        MainActivity home = start();
        // Clicking the search field opens a popup with its own input and button, and the search is
        // done there.
        home.findViewById(R.id.search_et_input).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ((EditText) pop.getContentView().findViewById(R.id.pop_search_et_input)).setText("翡翠");
        pop.getContentView().findViewById(R.id.pop_search_btn).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(BuildingListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("翡翠", search.getStringExtra("keyword"));
        // The keyword and the isSearch flag of 1 are what put the building list into search mode.
        assertEquals(1, search.getIntExtra("isSearch", 0));
        assertFalse(pop.isShowing());

        ((ViewGroup) home.findViewById(R.id.main_news_lv)).getChildAt(1).performClick();
        Intent news = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("http://www.housing.example/news/2.html", news.getStringExtra("url"));

        ImageCycleView ads = home.findViewById(R.id.cycle_viewpager_content);
        // The first ad page opens a web view with that ad's link.
        ads.mViewPager.getChildAt(0).performClick();
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(OtherWebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://www.housing.example/ad/1.html", ad.getStringExtra("url"));

        // The array follows the order of the eight menu children, so child i must start
        // screens[i].
        Class<?>[] screens = {GroupProfileActivity.class, EstateInChinaActivity.class, BuildingListActivity.class,
                NewsListActivity.class, XhMemberActivity.class, ActiveListActivity.class, PropertyListActivity.class,
                LoanCalculatorActivity.class};
        ViewGroup menu = home.findViewById(R.id.main_content);
        for (int i = 0; i < screens.length; i++) {
            menu.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
