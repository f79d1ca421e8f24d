/*
 * Base holder for one styled text piece: the TextView to show it in, the text, the index range and
 * the span kind. SpannableWidgetManager reads these through the getters. All fields stay mutable
 * through setters.
 */
package cn.pelmenia.xhdc.utils.textspan;

import android.widget.TextView;

/**
 * 
 * @Title: AbstractSpannableWidget
 * @Description: 索引范围、内容，创建方法等基类
 */
public class AbstractSpannableWidget {

	/**
	 * May be null, in which case the manager appends the result to its own TextView instead.
	 */
	protected TextView mWidget = null;
	protected String mStringContent = null;
	/**
	 * -1 means unset; the manager passes these straight to setSpan, which needs 0 <= start <= end
	 * <= text length, with end exclusive.
	 */
	protected int mStartIndex = -1;
	protected int mEndIndex = -1;

	protected SpannableWidgetEnum mSpannabelWidgetEnum = null;

	public AbstractSpannableWidget(TextView widget, String stringContent,
			int startIndex, int endIndex, SpannableWidgetEnum widgetEnum) {

		mWidget = widget;
		mStringContent = stringContent;
		mStartIndex = startIndex;
		mEndIndex = endIndex;
		mSpannabelWidgetEnum = widgetEnum;
	}

	public TextView getWidget() {
		return mWidget;
	}

	public void setWidget(TextView widget) {
		this.mWidget = widget;
	}

	public String getStringContent() {
		return mStringContent;
	}

	public void setStringContent(String stringContent) {
		this.mStringContent = stringContent;
	}

	public int getStartIndex() {
		return mStartIndex;
	}

	public void setStartIndex(int startIndex) {
		this.mStartIndex = startIndex;
	}

	public int getEndIndex() {
		return mEndIndex;
	}

	public void setEndIndex(int endIndex) {
		this.mEndIndex = endIndex;
	}

	public SpannableWidgetEnum getSpannabelWidgetEnum() {
		return mSpannabelWidgetEnum;
	}

	public void setSpannabelWidgetEnum(
			SpannableWidgetEnum spannabelWidgetEnum) {
		this.mSpannabelWidgetEnum = spannabelWidgetEnum;
	}

}
