/*
 * Fills a FlowLayout with one styled TextView per LabelEntity and routes taps on those labels to a
 * parent view or to a FlowLayoutOperationListener. The constructor captures the widget, the entity
 * list and the click flags, and construct() then rebuilds all children from the list. The click
 * handlers read mOperationListener only when an event fires, so the listener may be set before or
 * after construct(). A tap goes to the parent view stored in the widget's tag when one exists, and
 * otherwise to the listener.
 */
package cn.pelmenia.xhdc.widget.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelmenia.xhdc.data.javaBean.LabelEntity;
import cn.pelmenia.xhdc.utils.SysUtils;

import java.util.ArrayList;

/**
 * 流式布局控制器
 */
public class FlowLayoutController {

    private FlowLayout mLabelFlowWidget = null;

    private ArrayList<LabelEntity> mLabelList = null;

    private Context mContext = null;

    private FlowLayoutOperationListener mOperationListener = null;

    /**
     * These flags are fixed at construction and decide whether construct() attaches click and
     * long-click handlers at all.
     */
    private boolean isValidClick;
    private boolean isValidLongClick;
    /**
     * This holds the view taken from the widget's tag; it stays null when the tag is null or is
     * not a View, because the failed cast is swallowed below.
     */
    private View flowLayoutParent;

    public FlowLayoutController(FlowLayout labelWidget, ArrayList<LabelEntity> labellist,
                                Context context) {
        this(labelWidget, labellist, context,false,false);
    }

    public FlowLayoutController(FlowLayout labelWidget, ArrayList<LabelEntity> labellist,
                                Context context,boolean isValidClick,boolean isValidLongClick) {
        mLabelFlowWidget = labelWidget;
        mLabelList = labellist;
        mContext = context;
        try {
            flowLayoutParent = (View) labelWidget.getTag();
        } catch (Exception e) {}
        this.isValidClick = isValidClick;
        this.isValidLongClick = isValidLongClick;
    }

    /**
     * 构造整体布局
     */
    public void construct() {
        // Clearing the old children first means calling construct() again replaces the labels
        // instead of duplicating them.
        mLabelFlowWidget.removeAllViews();
        for (final LabelEntity labelEntity : mLabelList) {
            TextView labelTextView = new TextView(mContext);
            // A text size of 0 keeps the TextView default; any other value is applied as raw
            // pixels.
            if (!(labelEntity.getTextSize() == 0)) {
                labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelEntity.getTextSize());
            }
            if (isValidClick) {
                labelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The parent view takes precedence, so notifyLabelClick is not called
                        // while a parent exists.
                        if(flowLayoutParent!=null){
                            flowLayoutParent.performClick();
                        }else{
                            if (mOperationListener != null) {
                                mOperationListener
                                        .notifyLabelClick(labelEntity.getLabelPosition());
                            }
                        }
                    }
                });
            }
            if (isValidLongClick){
                labelTextView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (mOperationListener != null) {
                            mOperationListener
                                    .notifyLabelLongClick(labelEntity.getLabelPosition());
                        }
                        // Returning true consumes the long press even when no listener is set.
                        return true;
                    }
                });
            }
            labelTextView.setText(labelEntity.getLabelContent());
            // The color string must be parseable by Color.parseColor, such as "#FF0000", or this
            // line throws.
            labelTextView.setTextColor(Color.parseColor(labelEntity.getLabelFontColor()));
            FlowLayout.LayoutParams developerParam = new FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            developerParam.rightMargin = SysUtils.getDpToPx(mContext, 10);
            developerParam.bottomMargin = SysUtils.getDpToPx(mContext, 5);
            labelTextView.setBackgroundDrawable(labelEntity.getLabelBorderDrawable());
            labelTextView.setPadding(SysUtils.getDpToPx(mContext, 4),
                    SysUtils.getDpToPx(mContext, 2),
                    SysUtils.getDpToPx(mContext, 4),
                    SysUtils.getDpToPx(mContext, 2));
            labelTextView.setLayoutParams(developerParam);
            // The index must not exceed the current child count, so entities with positions 0, 1,
            // 2 in list order simply append.
            mLabelFlowWidget.addView(labelTextView, labelEntity.getLabelPosition());
        }
        mLabelFlowWidget.invalidate();
    }

    /**
     * A null listener silences callbacks, but clicks still go to the parent view when one exists.
     */
    public void setOperationListener(FlowLayoutOperationListener listener) {
        mOperationListener = listener;
    }

    public FlowLayoutOperationListener getOperationListener() {
        return mOperationListener;
    }

}
