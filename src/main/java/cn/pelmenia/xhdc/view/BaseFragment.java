/*
 * Base for support-library fragments that carry the same title bar as the activity bases. onAttach
 * stores the host activity as context and creates an ErrorDialog in a static field, so all
 * instances share one dialog until any of them detaches and clears it. Title views are looked up
 * in onActivityCreated through a findViewById that searches this fragment's own view, so they
 * exist only when onCreateView returned a view. The setters show a title view and route its clicks
 * to hooks, and the left one finishes the host activity. Two helpers turn an arrow view half a
 * turn and back.
 */
package cn.pelmenia.xhdc.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.widget.dialog.ErrorDialog;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment {
    protected Context context;
    protected View titleRoot;
    protected ImageView leftImg;
    protected ImageView rightImg1;
    protected ImageView rightImg2;
    protected TextView titleText;
    protected TextView mRightTitle;
    /**
     * Because the field is static, the first fragment to attach while it is null creates the
     * dialog, and later fragments reuse it; the dialog keeps that first fragment's activity as its
     * context.
     */
    private static ErrorDialog errorDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // Prints the attached context to standard output on each attach.
        System.out.println("#context:" + context);
        if (errorDialog == null) {
            errorDialog = new ErrorDialog(context);
        }
        return;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so getView() is available here when a view was created;
        // the title fields are filled at this point and not earlier.
        initTitle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the base Fragment result, which is null, so a subclass has to override this to
        // supply a layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public View findViewById(int id) {
        View view = getView();
        // Returns null before the view exists or after it is destroyed, so callers such as
        // initTitle get null rather than an exception.
        return view == null ? null : view.findViewById(id);
    }

    private void initTitle() {
        titleRoot = findViewById(R.id.titleRoot);
        titleText = (TextView) findViewById(R.id.titleText);
        leftImg = (ImageView) findViewById(R.id.title_leftImg);
        rightImg1 = (ImageView) findViewById(R.id.title_rightImg1);
        rightImg2 = (ImageView) findViewById(R.id.title_rightImg2);
        mRightTitle = (TextView)findViewById(R.id.title_right);
    }

    /**
     * GONE removes the bar from layout, not just from sight, so the space it took goes to the rest
     * of the view.
     */
    public void hideTitleBar() {
        if (titleRoot != null) {
            titleRoot.setVisibility(View.GONE);
        }
    }

    public void setTitle(CharSequence title) {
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

    protected void clickRightTitle(){

    }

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


    /**
     * getActivity() is null once detached, so a late click does nothing instead of failing.
     */
    protected void clickLeftImg() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    protected void clickRightImg1() {
    }

    protected void clickRightImg2() {
    }

    /**
     * This is not a framework callback of Fragment; it returns false, meaning the key was not
     * consumed, unless a subclass overrides it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDetach() {
        // Clears the shared static dialog for every instance, not only this one; the next fragment
        // to attach builds a new dialog.
        errorDialog = null;
        super.onDetach();
        try {
            // After the base detach has run, reflection nulls the support Fragment's private child
            // manager field. An IllegalAccessException is rethrown unchecked, so that failure
            // aborts the detach.
            Field childFragmentManager = Fragment.class.getDeclaredField
                    ("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // support-v4 r7 的 Fragment 没有 mChildFragmentManager 字段，无需处理
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    protected void processMiddleRotate(View arrowView) {
        // Turns the view from 0 to -180 degrees, a counterclockwise half turn, about its own
        // centre (0.5, 0.5 of its size) over 300 ms. fillAfter holds it at -180 afterwards, which
        // is where resetMiddleRotate starts.
        RotateAnimation arrowRotateAnimation = new RotateAnimation(
                0.0f,
                -180.0f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        arrowRotateAnimation.setFillAfter(true);
        arrowRotateAnimation.setDuration(300);
        arrowView.setAnimation(arrowRotateAnimation);
        arrowView.startAnimation(arrowRotateAnimation);
    }
    protected void resetMiddleRotate(View arrowView) {
        // Reverse of processMiddleRotate: it turns from -180 back to 0 over the same 300 ms and
        // ends in the original orientation.
        RotateAnimation arrowRotateAnimation = new RotateAnimation(
                -180.0f,
                0.0f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        arrowRotateAnimation.setFillAfter(true);
        arrowRotateAnimation.setDuration(300);
        arrowView.setAnimation(arrowRotateAnimation);
        arrowView.startAnimation(arrowRotateAnimation);
    }
}
