/*
 * Checks SharePreferenceUtil's store in the "context_config" preferences. A saved string can be
 * read back directly from that file, a long round-trips, an empty key stores nothing, and missing
 * keys give "" for strings or the supplied default for ints. clear removes everything.
 */
package cn.pelmenia.xhdc.utils.sharepreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 配置项存在 context_config 中：空键不存，取不到时给默认值，可全部清除
 */
@RunWith(RobolectricTestRunner.class)
public class SharePreferenceUtilTest {

    @Test
    public void savesReadsAndClears() {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.saveString("connect_token", "t-1", app);
        SharePreferenceUtil.saveLong("login_time", 1486310400L, app);
        SharePreferenceUtil.saveBoolean("", true, app);
        // Reading the file directly confirms the file name and private mode the utility writes to.
        assertEquals("t-1", app.getSharedPreferences("context_config", Context.MODE_PRIVATE).getString("connect_token", null));
        assertEquals(1486310400L, SharePreferenceUtil.getLong("login_time", app));
        // The earlier save with an empty key left no entry behind.
        assertFalse(SharePreferenceUtil.checkKeyExists("", app));
        assertEquals("", SharePreferenceUtil.getString("missing", app));
        // The third argument is the value returned when the key is missing.
        assertEquals(7, SharePreferenceUtil.getInt("missing", app, 7));

        SharePreferenceUtil.clear(app);
        assertFalse(SharePreferenceUtil.checkKeyExists("connect_token", app));
        // After clear, the string getter falls back to its empty default.
        assertTrue(SharePreferenceUtil.getString("connect_token", app).isEmpty());
    }
}
