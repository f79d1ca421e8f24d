/*
 * AppCompat variant of the title-bar base. setContentView(int) finds the title root, title text,
 * left image and right text by fixed ids. The setters show those views and route clicks to
 * clickLeftImg, which finishes the activity, or to clickRightTitle, which does nothing until
 * overridden. Unlike BaseActivity, it has no right image buttons, no orientation lock and no
 * Bugtags hooks.
 */
package cn.pelmenia.xhdc.view;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;

public class BaseAppCompatActivity extends AppCompatActivity {

    protected Context context;
    protected TextView titleText;
    protected View titleRoot;
    protected TextView mRightTitle;
    protected ImageView leftImg;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The title lookup needs the inflated layout, so setters called before setContentView(int)
        // find null fields and do nothing.
        initTitle();
    }

    private void initTitle() {
        titleRoot = findViewById(R.id.titleRoot);
        titleText = (TextView) findViewById(R.id.titleText);
        leftImg = (ImageView) findViewById(R.id.title_leftImg);
        mRightTitle = (TextView) findViewById(R.id.title_right);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Empty or null text is passed straight through, so unlike BaseActivity this can clear the
        // title.
        if (titleText != null) {
            titleText.setText(title);
        }
    }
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

    protected void clickLeftImg(){
        this.finish();
    }
}
