/*
 * Opens a URL taken from the Intent in an embedded WebView and can share the page together with
 * its cover image. onCreate sets the layout and back button, then resolveIntent reads the extras,
 * installs the WebView and Chrome clients, decides which right-hand buttons appear and loads the
 * page. Tapping the second right image starts the share chain: downloadInformationCover loads the
 * cover, saveInformationBitmap writes it as a PNG and records its path, and shareInformation sends
 * that file with the title, text and page link.
 */
package cn.pelmenia.xhdc.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.widget.dialog.LoadingDialog;
import cn.pelmenia.xhdc.widget.webview.BaseWebChromeClient;
import cn.pelmenia.xhdc.widget.webview.BaseWebViewClient;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 最简单的内嵌浏览器 column是在右边加个分享按钮
 * 
 */
public class SimpleWebViewActivity extends BaseWebViewActivity {

    /**
     * Extra keys that resolveIntent reads for the share image URL, share text, page link, tag and
     * share title.
     */
    public static final String INFORMATION_IMAGE_URL_TAG = "information_img_url_tag";

    public static final String INFORMATION_CONTENT_TAG = "information_content_tag";

    public static final String INFORMATION_WAP_URL_TAG = "information_wap_url_tag";

    public static final String INFORMATION_TITLE_TAG = "information_title_tag";

    /**
     * A non-empty value under this key shows the share button; the three values below are
     * candidates for it, but resolveIntent only tests for emptiness.
     */
    public static final String WAP_WEBVIEW_TAG = "wap_webview_tag";

    public static final String WAP_WEBVIEW_INFORMATION = "information";

    public static final String WAP_WEBVIEW_NEW_BUILDING = "new_building";

    public static final String WAP_WEBVIEW_SECONDHAND_HOUSE = "secondhand_house";

    // 原始图
    public String mShareImageUrl = "";

    // 分享内容
    public String mShareContent = "";

    // 分享网页地址
    public String mShareWapUrl = "";

    // tag
    public String mWebViewTag = "";

    // 本地路径
    public String mShareImagePath = "";

    // 分享的时候的 标题
    public String mShareTitle = "";

    /**
     * Created in resolveIntent with a loading dialog, the WebView and the origin value read from
     * WAP_ORIGION_TAG.
     */
    private BaseWebViewClient mBaseWebViewClient = null;

    private String mExtraUrl = "";

    private String mExtraHeaderValue = "";

    private int mExtraTitleId;
    private String title;
    private String url;
    private Intent intent;

    public static final String WAP_ORIGION_TAG = "extra_header_value";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_simple);

        setLeftImg(R.drawable.btn_back);
        resolveIntent();

    }

    @Override
    public void clickRightImg2() {
        // This button is shown only when a tag was passed, and its tap starts the download, save
        // and share chain.
        downloadInformationCover();
    }

    private void resolveIntent() {
        intent = getIntent();

        if (null != intent) {
            // getStringExtra returns null for a missing key, so any absent extra replaces the
            // empty-string default with null.
            mShareImageUrl = intent.getStringExtra(INFORMATION_IMAGE_URL_TAG);
            mShareContent = intent.getStringExtra(INFORMATION_CONTENT_TAG);
            mShareWapUrl = intent.getStringExtra(INFORMATION_WAP_URL_TAG);
            mWebViewTag = intent.getStringExtra(WAP_WEBVIEW_TAG);
            mShareTitle = intent.getStringExtra(INFORMATION_TITLE_TAG);
            mExtraHeaderValue = intent.getStringExtra(WAP_ORIGION_TAG);
            mBaseWebViewClient = new BaseWebViewClient(new LoadingDialog(this), webView, mExtraHeaderValue);
            setWebViewClient(mBaseWebViewClient);
            setWebChromeClient(new BaseWebChromeClient(this));
            // 当tag值不为空的时候就让 右边的分享按钮显示出来
            Log.v("weblog", "web 的 tag = " + mWebViewTag);
            // Any non-empty tag, whatever its value, turns on the share icon.
            if (!TextUtils.isEmpty(mWebViewTag)) {
                setRightImg2(R.drawable.share);
            }

            title = intent.getStringExtra("title");
            setTitle(title);
            url = intent.getStringExtra("url");
            mExtraUrl = intent.getStringExtra("extra_other");
            // 看房日程页的 extra_other 是过期日程的网址，由下面的分支打开
            if (!TextUtils.isEmpty(mExtraUrl) && (url == null || !url.endsWith("kanfangricheng"))) {
                setRightTilte(mExtraTitleId);
                mRightTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Starts another instance of this activity instead of navigating the
                        // current WebView, and marks its origin as index.
                        Intent calculatorIntent = new Intent(SimpleWebViewActivity.this, SimpleWebViewActivity.class);
                        calculatorIntent.putExtra("url", mExtraUrl);
                        calculatorIntent.putExtra(WAP_ORIGION_TAG, "index");
                        calculatorIntent.putExtra("title", "利率表");
                        SimpleWebViewActivity.this.startActivity(calculatorIntent);
                    }
                });

            } else {
                if (!TextUtils.isEmpty(url) && url.endsWith("kanfangricheng")) {
                    mExtraTitleId = R.string.guoqiricheng;
                    setRightTilte(mExtraTitleId);
                    mRightTextView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent calculatorIntent = new Intent(SimpleWebViewActivity.this, SimpleWebViewActivity.class);
                            calculatorIntent.putExtra("url", mExtraUrl);
                            calculatorIntent.putExtra(WAP_ORIGION_TAG, "index");
                            calculatorIntent.putExtra("title", getString(mExtraTitleId));
                            SimpleWebViewActivity.this.startActivity(calculatorIntent);
                        }
                    });
                }
            }
            // Runs in both branches, after the clients are installed, so the first load already
            // goes through mBaseWebViewClient.
            loadUrl(url);
        }
    }

    @Override
    protected int getWebViewId() {
        return R.id.webView;
    }

    // 保存到图片
    public void saveInformationBitmap(String bitName, Bitmap mBitmap) throws IOException {
        // Writes into a fixed haojuimg folder on external storage; mkdir creates only that one
        // level.
        File haojuImgCache = new File("/sdcard/haojuimg/");

        if (!haojuImgCache.exists()) {
            haojuImgCache.mkdir();

        }

        // The name comes from the caller; downloadInformationCover passes a millisecond count, so
        // 123456 would give 123456.png.
        File f = new File("/sdcard/haojuimg/" + bitName + ".png");

        f.createNewFile();
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set only after the write, and shareInformation reads this path, so a save must come
        // before each share.
        mShareImagePath = f.getPath();
    }

    /**
     * 分享：标题、内容、网页地址和保存的图片
     */
    private void shareInformation() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, mShareTitle);
        // The text is the content, a space and the page link: content A with link B gives "A B".
        shareIntent.putExtra(Intent.EXTRA_TEXT, mShareContent + " " + mShareWapUrl);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mShareImagePath)));
        startActivity(Intent.createChooser(shareIntent, mShareTitle));
    }

    /**
     * 分享获取图片
     */
    public void downloadInformationCover() {
        // The cover is loaded into rightImg2 itself, and each callback puts the share drawable
        // back on that button.
        ImageLoader.getInstance().displayImage(
                mShareImageUrl,
                rightImg2,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {
                        setRightImg2(R.drawable.share);
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                        setRightImg2(R.drawable.share);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    // 将失败的图片替换成空的图片
                                    saveInformationBitmap(System.currentTimeMillis() + "",
                                            BitmapFactory.decodeResource(getResources(), R.drawable.ic_empty));
                                    shareInformation();

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingComplete(String url, View arg1, final Bitmap bitmap) {
                        setRightImg2(R.drawable.share);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    saveInformationBitmap(System.currentTimeMillis() + "", bitmap);
                                    shareInformation();

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {
                        // A cancelled load only restores the icon, with no save and no share.
                        setRightImg2(R.drawable.share);
                    }
                });
    }

}
