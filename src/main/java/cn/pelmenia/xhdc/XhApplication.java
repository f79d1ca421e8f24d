/*
 * Process-wide application object that keeps a static reference to itself, records the screen size
 * in pixels once at startup and sets up the shared image loader before any screen uses it.
 */
package cn.pelmenia.xhdc;

import android.app.Application;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存屏幕尺寸，初始化图片加载器
 */
public class XhApplication extends Application {
    private static XhApplication instance;
    /** 网络异常提示页是否正在显示 */
    public static boolean IS_RUNNING = false;

    private int screenWidth;
    private int screenHeight;

    /**
     * Returns null until onCreate has run; after that it returns the Application object of this
     * process.
     */
    public static XhApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        IS_RUNNING = false;
        // The pixel size is read only once, here, so the getters do not reflect later changes such
        // as rotation.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        initImageLoader();
    }

    /**
     * 初始化图片加载器(ImageLoader 是单例，已初始化时先销毁再用新的 Context 初始化)
     */
    private void initImageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            imageLoader.destroy();
        }
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
