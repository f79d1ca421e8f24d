/*
 * Title-bar base for support FragmentActivity hosts, mirroring BaseActivity without the portrait
 * lock or Bugtags hooks. setContentView(int) looks up the title root, title text, left and two
 * right images, and right text by fixed ids. The setters show a view, set its content and route
 * clicks to hooks, and the left one finishes the activity. hideTitleBar removes the whole bar from
 * layout, and onKeyDown reports every key as not handled.
 */
package cn.pelmenia.xhdc.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.widget.dialog.ErrorDialog;

public class BaseFragmentActivity extends FragmentActivity {
    protected Context context;
    protected View titleRoot;
    protected ImageView leftImg;
    protected ImageView rightImg1;
    protected ImageView rightImg2;
    protected TextView titleText;
    protected TextView mRightTitle;

    private static ErrorDialog errorDialog;

    @Override
    public void setContentView(int layoutResID) {
        // The title lookup runs after the layout is inflated; setters called before this find null
        // fields and do nothing.
        super.setContentView(layoutResID);
        initTitle();
    }

    private void initTitle() {
        titleRoot = findViewById(R.id.titleRoot);
        titleText = (TextView) findViewById(R.id.titleText);
        leftImg = (ImageView) findViewById(R.id.title_leftImg);
        rightImg1 = (ImageView) findViewById(R.id.title_rightImg1);
        rightImg2 = (ImageView) findViewById(R.id.title_rightImg2);
        mRightTitle = (TextView) findViewById(R.id.title_right);
    }

    public void hideTitleBar() {
        if (titleRoot != null) {
            titleRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Unlike BaseActivity, null or empty text is applied here, so this can clear the title.
        if (titleText != null) {
            titleText.setText(title);
        }
    }
    /**
     * Each call sets the text, forces the view visible and installs a fresh listener that calls
     * clickRightTitle.
     */
    public void setRightTitle(String title){
        if (mRightTitle != null) {
            mRightTitle.setVisibility(View.VISIBLE);
            mRightTitle.setText(title);
            mRightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickRightTitle();
                }
            });
        }
    }
    protected void clickRightTitle(){};

    protected void setLeftImg(int resId) {
        if (leftImg != null) {
            leftImg.setVisibility(View.VISIBLE);
            leftImg.setImageResource(resId);
            leftImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickLeftImg();
                }
            });
        }
    }

    /**
     * Shows rightImg1 with the given drawable; its clicks go to clickRightImg1, which does nothing
     * until a subclass overrides it.
     */
    protected void setRightImg1(int resId) {
        if (rightImg1 != null) {
            rightImg1.setVisibility(View.VISIBLE);
            rightImg1.setImageResource(resId);
            rightImg1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickRightImg1();
                }
            });
        }
    }

    protected void setRightImg2(int resId) {
        if (rightImg2 != null) {
            rightImg2.setVisibility(View.VISIBLE);
            rightImg2.setImageResource(resId);
            rightImg2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickRightImg2();
                }
            });
        }
    }


    protected void clickLeftImg() {
        finish();
    }

    protected void clickRightImg1() {
    }

    protected void clickRightImg2() {
    }

    // 在Fragment中使用监听键盘，重写此类完成自己的事情
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key code, reporting it as not handled.
        return false;
    }
}
