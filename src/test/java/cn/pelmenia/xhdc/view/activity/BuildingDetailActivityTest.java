/*
 * Tests for BuildingDetailActivity. openDetail reaches it by clicking a row in
 * BuildingListActivity and starting the intent the list produces. Row 1 is an on-sale building,
 * used for the fields, labels, album carousel, tabs, map and location, navigation prompt, dialing,
 * and the album, video and house-type tabs. Row 5 is sold out, with only two tabs and its price,
 * call button and map hidden. Other tests cover location stopping on destroy, a failed location
 * fix, and the video tab surviving recreation. showTab and page reach tab fragments through the
 * pager's MyPagerAdapter by tab index.
 */
package cn.pelmenia.xhdc.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.ServerTestBase;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.view.Adapter.MyPagerAdapter;
import cn.pelmenia.xhdc.view.custom.ImageCycleView;

import com.baidu.mapapi.map.MapStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tcking.github.com.giraffeplayer.GiraffePlayerActivity;

/**
 * 楼盘详情：字段、标签、相册轮播、按销售状态的分页，项目页(地图、导航、资讯、拨号)，相册、3D、户型页
 */
public class BuildingDetailActivityTest extends ServerTestBase {

    @Test
    public void detailOfBuildingOnSale() {
        ActivityController<BuildingDetailActivity> controller = openDetail(1);
        BuildingDetailActivity detail = controller.get();
        final ImageCycleView album = detail.findViewById(R.id.cycle_viewpager_content);
        // The album pages appear as ViewPager children once the carousel is filled.
        waitUntil("album", () -> album.mViewPager.getChildCount() > 0);

        assertEquals("新华·翡翠湾", text(detail, R.id.building_name));
        assertEquals("26800", text(detail, R.id.price));
        assertEquals("楼盘地址：上海市浦东新区锦绣路1888号", text(detail, R.id.building_address));
        assertEquals("楼盘电话：021-58881111", text(detail, R.id.building_phone));
        // The labels are read from each direct child TextView of building_label, in order.
        assertEquals(Arrays.asList("地铁沿线", "精装修", "学区房", "低密度"), texts(detail.findViewById(R.id.building_label)));
        assertEquals(3, album.mViewPager.getAdapter().getCount());
        // The counter shows the 1-based current page over the page count.
        assertEquals("1/3", text(detail, R.id.tv_image_cycle_text));
        // An on-sale building has five tabs. Index 4, "3D", is the video list used in later tests.
        assertEquals(Arrays.asList("项目", "效果", "户型", "区位", "3D"), texts(detail.findViewById(R.id.buildingDetailTabLayout)));
        album.mViewPager.getChildAt(0).performClick();
        Intent pages = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuildingAlbumScaleActivity.class.getName(), pages.getComponent().getClassName());
        // The first album page opens the scale viewer with albumType 1 at position 0.
        assertEquals(1, pages.getIntExtra("albumType", 0));
        assertEquals(0, pages.getIntExtra("position", -1));

        // 离开页面不崩溃，定位停止
        BuildingMainFragment main = (BuildingMainFragment) page(detail, 0);
        controller.pause().stop().destroy();
        // Destroying the activity must leave the location client stopped.
        assertFalse(main.mLocClient.isStarted());
    }

    @Test
    public void failedFixIsNoStartPoint() {
        BuildingDetailActivity detail = openDetail(1).get();
        BuildingMainFragment main = (BuildingMainFragment) page(detail, 0);
        // 没有已知位置，定位失败：不记下无效坐标，点标注也不导航
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.myPoint);
        detail.findViewById(R.id.bmapView).performClick();
        // Without a start point, clicking the map shows no navigation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void videoTabKeepsItsTypeWhenRecreated() {
        ActivityController<BuildingDetailActivity> controller = openDetail(1);
        showTab(controller.get(), 4);
        // recreate rebuilds the activity while the fragment manager restores its pages. The
        // FragmentPagerAdapter tag format "android:switcher:<pager id>:<position>" finds the
        // restored tab 4.
        controller.recreate();
        // 系统恢复的 3D 页仍是一列的视频列表
        Fragment video = controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.building_detail_view_page + ":4");
        // A single column marks the video list, as opposed to a picture grid.
        assertEquals(1, ((GridView) video.getView().findViewById(R.id.item_album)).getNumColumns());
    }

    @Test
    public void detailOfSoldOutBuilding() {
        BuildingDetailActivity detail = openDetail(5).get();
        assertEquals("新华·紫荆苑", text(detail, R.id.building_name));
        // A sold-out building shows only two tabs.
        assertEquals(Arrays.asList("项目", "实景"), texts(detail.findViewById(R.id.buildingDetailTabLayout)));
        assertEquals(View.GONE, detail.findViewById(R.id.price).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.call_building_phone).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.bmapView).getVisibility());
    }

    @Test
    public void mainTabMapNavigationNewsAndCall() {
        // The permission and a GPS last known location are set before opening, so the main
        // fragment gets a start point.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.4);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        final BuildingDetailActivity detail = openDetail(1).get();
        final ViewGroup news = detail.findViewById(R.id.building_news_lv);
        waitUntil("building news", () -> news.getChildCount() > 0);

        assertEquals("新华·翡翠湾位于上海市浦东新区锦绣路1888号，交通便利，配套齐全，是品质人居的理想之选。",
                text(detail, R.id.house_detail_info));
        assertEquals(Arrays.asList("翡翠湾二期样板间盛大开放", "翡翠湾业主春季联谊会精彩回顾", "翡翠湾周边配套全面升级"), texts(news, R.id.title));
        BuildingMainFragment main = (BuildingMainFragment) page(detail, 0);
        MapStatus status = main.mBaiduMap.getMapStatus();
        // The map is centred on the building's coordinates, not the user's, within 1e-6.
        assertEquals(31.2105, status.target.latitude, 1e-6);
        assertEquals(121.5532, status.target.longitude, 1e-6);
        // The start point comes from the last known location.
        assertEquals(31.2, main.myPoint.latitude, 1e-6);

        // 点标注导航：没有百度地图app时提示安装，确认打开下载页
        detail.findViewById(R.id.bmapView).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirmed click's work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().startsWith("http://map.baidu.com/"));

        detail.findViewById(R.id.call_building_phone).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The listed number "021-58881111" is dialed without its hyphen.
        assertEquals("tel:02158881111", dial.getDataString());
    }

    @Test
    public void albumAndVideoTabs() {
        BuildingDetailActivity detail = openDetail(1).get();
        // The effect tab shows 3 pictures. Clicking position 2 opens the scale viewer at page 2 of
        // 3.
        AdapterView<?> effect = showTab(detail, 1).findViewById(R.id.item_album);
        assertEquals(3, effect.getChildCount());
        effect.performItemClick(effect.getChildAt(2), 2, 2);
        final BuildingAlbumScaleActivity pages = Robolectric.buildActivity(BuildingAlbumScaleActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        final ImageCycleView pager = pages.findViewById(R.id.cycle_viewpager_content);
        waitUntil("album pages", () -> pager.mViewPager.getAdapter() != null);
        assertEquals(3, pager.mViewPager.getAdapter().getCount());
        assertEquals(2, pager.mViewPager.getCurrentItem());

        AdapterView<?> video = showTab(detail, 4).findViewById(R.id.item_album);
        assertEquals(2, video.getChildCount());
        // Item 1 plays the second video. The title uses the 1-based number "2", and the URL goes
        // through ImageLoadUtils.getVideoUrl.
        video.performItemClick(video.getChildAt(1), 1, 1);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(GiraffePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("新华·翡翠湾视频 2", play.getStringExtra("title"));
        assertEquals(ImageLoadUtils.getVideoUrl("http://video.housing.example/building1-2.mp4"), play.getStringExtra("url"));
        // 没有图片地址的项
        ImageLoadUtils.displayImage(null, new ImageView(detail), ImageLoadUtils.buildingDetailAlbum, 322, 256);
    }

    @Test
    public void houseTypeTab() {
        BuildingDetailActivity detail = openDetail(1).get();
        AdapterView<?> types = showTab(detail, 2).findViewById(R.id.item_house_type);
        assertEquals(Arrays.asList("A户型", "B户型", "C户型"), texts(types, R.id.house_type_name));
        View first = types.getChildAt(0);
        assertEquals("320", text(first, R.id.price));
        assertEquals("三室两厅两卫", text(first, R.id.room_info));
        assertEquals("108㎡", text(first, R.id.area));
        // Feature labels are the direct child TextViews of each house type's label container.
        assertEquals(Arrays.asList("南北通透", "双阳台", "主卧套房"), texts(first.findViewById(R.id.house_type_feature_label)));
        // 户型标签换了颜色，楼盘标签仍是原来的颜色
        LayerDrawable label = (LayerDrawable) ((ViewGroup) detail.findViewById(R.id.building_label)).getChildAt(0).getBackground();
        assertEquals(Color.parseColor("#4cacdd"), ((GradientDrawable) label.findDrawableByLayerId(R.id.shapeSolid)).getColor().getDefaultColor());

        // Clicking house type 1 opens the scale viewer at page 1.
        types.performItemClick(types.getChildAt(1), 1, 1);
        BuildingHouseTypeScaleActivity pages = Robolectric.buildActivity(BuildingHouseTypeScaleActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        final ImageCycleView pager = pages.findViewById(R.id.cycle_viewpager_content);
        waitUntil("house type pages", () -> pager.mViewPager.getAdapter() != null);
        assertEquals(1, pager.mViewPager.getCurrentItem());
    }

    /** 打开楼盘列表，点第 row 行，返回取到详情后打开的详情页 */
    private static ActivityController<BuildingDetailActivity> openDetail(int row) {
        // The list is opened with an empty keyword extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingListActivity.class).putExtra("keyword", "");
        BuildingListActivity list = Robolectric.buildActivity(BuildingListActivity.class, intent).setup().get();
        final AdapterView<?> listView = list.findViewById(R.id.buildingList);
        // Waits until the list has more than `row` children, so getChildAt(row) exists.
        waitUntil("buildings", () -> listView.getChildCount() > row);
        listView.performItemClick(listView.getChildAt(row), row, row);
        // The detail activity is started only after its data is fetched. peek waits without
        // removing the intent, and getNextStartedActivity then takes it.
        waitUntil("building detail", () -> shadowOf(list).peekNextStartedActivity() != null);
        // Returns the controller, already set up, so tests can drive pause, stop, destroy or
        // recreate.
        return Robolectric.buildActivity(BuildingDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    /** 点第 index 个页签，等该页的列表取到数据 */
    private static View showTab(BuildingDetailActivity detail, int index) {
        ((ViewGroup) detail.findViewById(R.id.buildingDetailTabLayout)).getChildAt(index).performClick();
        // After the tab click, the fragment at the same index is awaited until its view exists and
        // the first child of its root has children.
        final Fragment page = page(detail, index);
        waitUntil("tab page", () -> page.getView() != null
                && ((ViewGroup) ((ViewGroup) page.getView()).getChildAt(0)).getChildCount() > 0);
        return page.getView();
    }

    private static Fragment page(BuildingDetailActivity detail, int index) {
        // The fragment at a tab's index is fetched from the pager's MyPagerAdapter.
        return ((MyPagerAdapter) detail.mContentPage.getAdapter()).getItem(index);
    }

    private static String text(Activity activity, int id) {
        // Text of a view found in the activity. The cast requires a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Every direct child has to be a TextView, otherwise the cast fails.
     */
    private static List<String> texts(ViewGroup parent) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            list.add(((TextView) parent.getChildAt(i)).getText().toString());
        }
        return list;
    }

    /**
     * Collects, from each direct child, the text of the view with the given id.
     */
    private static List<String> texts(ViewGroup parent, int id) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            list.add(text(parent.getChildAt(i), id));
        }
        return list;
    }
}
