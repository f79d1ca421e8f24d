/*
 * Starts the activity that the manifest declares as LAUNCHER for this package, against the stub
 * API server. It waits until the news list has rows and the ad carousel has an adapter, then
 * prints the menu names, the ad count and the news titles. Finally it asserts that the menu has 8
 * entries.
 */
package cn.pelmenia.xhdc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelmenia.xhdc.view.custom.ImageCycleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动应用：在 Robolectric 中打开清单里的 LAUNCHER 页面(对着接口服务器的替身)，打印首页显示的内容
 */
public class StartApp extends ServerTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent is limited to the app's own package, so only its activities match.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first match. If nothing matches, get(0) throws.
        Class<? extends Activity> start = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() moves the activity through create, start and resume, so layouts and the first
        // requests are already under way.
        final Activity home = Robolectric.buildActivity(start, launcher).setup().get();

        final ViewGroup news = home.findViewById(R.id.main_news_lv);
        final ImageCycleView ads = home.findViewById(R.id.cycle_viewpager_content);
        // Both loads are asynchronous and independent, so the wait requires both.
        waitUntil("news and ads", () -> news.getChildCount() > 0 && ads.mViewPager.getAdapter() != null);
        RecyclerView menu = home.findViewById(R.id.main_content);

        System.out.println("== " + start.getSimpleName() + " ==");
        System.out.print("menu:");
        for (TextView name : texts(menu, R.id.tv_name)) {
            System.out.print(" " + name.getText());
        }
        System.out.println();
        System.out.println("ads: " + ads.mViewPager.getAdapter().getCount());
        System.out.println("news:");
        for (TextView title : texts(news, R.id.title)) {
            System.out.println("  " + title.getText());
        }
        // texts gives one entry per menu child, so this checks that the menu has eight child
        // views.
        assertEquals(8, texts(menu, R.id.tv_name).size());
    }

    /**
     * Collects, from each direct child, the view with the given id. A child without that id adds
     * null.
     */
    private static ArrayList<TextView> texts(ViewGroup parent, int id) {
        ArrayList<TextView> list = new ArrayList<TextView>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            list.add((TextView) parent.getChildAt(i).findViewById(id));
        }
        return list;
    }
}
