/* Stand-in for GiraffePlayer's video player activity: configPlayer(activity).setTitle(t).play(url)
   starts this activity with the extras "title" and "url"; it shows both in TextViews built in code. */
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 视频播放页：替身只显示标题和视频地址 */
public class GiraffePlayerActivity extends Activity {

    /** 配置播放器 */
    public static Config configPlayer(Activity activity) {
        return new Config(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the title and address are shown; nothing plays the url, unlike GiraffePlayer's real
        // activity, which plays the video at that address.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        root.addView(title);
        TextView url = new TextView(this);
        url.setText(getIntent().getStringExtra("url"));
        root.addView(url);
        setContentView(root);
    }

    /** 播放配置：标题，然后播放地址 */
    public static class Config {
        private final Activity activity;
        private String title;

        Config(Activity activity) {
            this.activity = activity;
        }

        public Config setTitle(String title) {
            this.title = title;
            return this;
        }

        /** 打开播放页 */
        public void play(String url) {
            Intent intent = new Intent(activity, GiraffePlayerActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }
}
