/*
 * Base for plain activities: it locks the screen to portrait, builds an error dialog, and wires a
 * shared title bar from the layout. Calling setContentView(int) looks up the title views by fixed
 * ids. After that, setTitle and the setLeftImg, setRightImg1, setRightImg2 and setRightTilte
 * helpers show a view, set its content and route its clicks to overridable click hooks. The left
 * button finishes the activity by default, and the other hooks do nothing. Resume, pause and every
 * touch are forwarded to Bugtags, and the error dialog is dismissed on destroy.
 */
package cn.pelmenia.xhdc.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.widget.dialog.ErrorDialog;

import com.bugtags.library.Bugtags;

public class BaseActivity extends Activity {

    /**
     * Title views stay null until setContentView(int) runs, and also when the layout has no view
     * with the matching id; every setter below checks for null and silently does nothing in that
     * case.
     */
    protected View titleRoot;
    protected ImageView leftImg;
    protected ImageView rightImg1;
    protected ImageView rightImg2;
    protected TextView titleText;
    public TextView mRightTextView = null;
    private ErrorDialog errorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        errorDialog = new ErrorDialog(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only the resource-id overload is overridden, so a layout set with setContentView(View)
        // leaves all title fields null and the setters become no-ops.
        super.setContentView(layoutResID);
        initTitle();
    }

    protected void initTitle() {
        titleRoot = findViewById(R.id.titleRoot);
        titleText = (TextView) findViewById(R.id.titleText);
        leftImg = (ImageView) findViewById(R.id.title_leftImg);
        rightImg1 = (ImageView) findViewById(R.id.title_rightImg1);
        rightImg2 = (ImageView) findViewById(R.id.title_rightImg2);
        mRightTextView = (TextView) findViewById(R.id.title_right);
    }

    @Override
    public void setTitle(CharSequence title) {

        // Null or empty titles are ignored, so passing "" keeps the previous text rather than
        // clearing it.
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }
    /**
     * Makes the right text visible, sets it from a string resource id and sends clicks to
     * clickRightTitle; calling it again replaces the previous listener.
     */
    public void setRightTilte(int titleId){
        if (mRightTextView != null) {
            mRightTextView.setVisibility(View.VISIBLE);
            mRightTextView.setText(titleId);
            mRightTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickRightTitle();
                }
            });
        }
    }


    public void setLeftImg(int resId) {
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

    public void setRightImg1(int resId) {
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

    public void setRightImg2(int resId) {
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

    /**
     * The default left-button action closes this activity; subclasses override it to change the
     * action.
     */
    public void clickLeftImg() {
        finish();
    }

    public void clickRightImg1() {
    }

    public void clickRightImg2() {
    }
    public void clickRightTitle(){

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still on screen from outliving the activity
        // window; the field is then cleared.
        if (errorDialog != null) {
            errorDialog.dismiss();
        }

        errorDialog = null;
    }

    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported to Bugtags before normal dispatch, and super's result is
        // returned unchanged.
        Bugtags.onDispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }


}
