/*
 * Adds the per-kind parameters a span needs on top of the base text, range and kind. Each
 * constructor fixes or takes the kind and fills only the parameter that kind uses, leaving the
 * rest at -1 or null. SpannableWidgetManager later reads the parameter matching
 * getSpannabelWidgetEnum.
 */
package cn.pelmenia.xhdc.utils.textspan;

import android.widget.TextView;

/***
 * 
 * @Title: SpannableWidget
 * @Description: 样式集合：如UnderLine、StrikethroughSpan、StrkingBackgroundSpan等
 */
public class SpannableWidget extends AbstractSpannableWidget {

	/**
	 * The manager passes these two to getResources().getColor, so they hold color resource ids,
	 * not ARGB values; -1 marks unset.
	 */
	private int mForegroundColor = -1;
	private int mBackgroundColor = -1;
	/**
	 * Dimension resource id, converted to pixels by the manager.
	 */
	private int mAbsoluteTextSize = -1;
	/**
	 * Passed directly to StyleSpan, so it holds a Typeface style constant such as Typeface.BOLD.
	 */
	private int mTypefaceStype = -1;
	private String mLinkUrlString = null;

	/**
	 * Drawable resource id and ImageSpan alignment value, both used only by image spans.
	 */
	private int mImageSpanDrawableId = -1;
	private int mImageSpanAlign = -1;

	public SpannableWidget(TextView widget, String stringContent,
			int startIndex, int endIndex, int imageSpanDrawableId,
			int imageSpanAlign) {
		super(widget, stringContent, startIndex, endIndex,
				SpannableWidgetEnum.IAMGE_SPAN);
		mImageSpanDrawableId = imageSpanDrawableId;
		mImageSpanAlign = imageSpanAlign;
	}

	/**
	 * Stores the int in the field for the given kind, e.g. FOREGROUND_SPAN with a color resource
	 * id fills mForegroundColor only. For URL, underline, strikethrough and image kinds the int is
	 * ignored.
	 */
	public SpannableWidget(TextView widget, String stringContent,
			int startIndex, int endIndex, int colorOrSizeOrTypeFace,
			SpannableWidgetEnum spanEnum) {

		super(widget, stringContent, startIndex, endIndex, spanEnum);
		// Switches on the field the super constructor has just set, so the kind is known here.
		switch (mSpannabelWidgetEnum) {
		case ABSOULTE_SPAN:
			mAbsoluteTextSize = colorOrSizeOrTypeFace;
			break;
		case FOREGROUND_SPAN:
			mForegroundColor = colorOrSizeOrTypeFace;
			break;
		case BACKGROUND_SPAN:
			mBackgroundColor = colorOrSizeOrTypeFace;
			break;
		case STYLE_SPAN:
			mTypefaceStype = colorOrSizeOrTypeFace;
			break;
		default:
			break;
		}
	}

	/**
	 * Intended for kinds needing no extra value; passing another kind leaves its parameter at -1
	 * or null.
	 */
	public SpannableWidget(TextView widget, String stringContent,
			int startIndex, int endIndex,
			SpannableWidgetEnum underlineOrStrikeLineEnum) {
		super(widget, stringContent, startIndex, endIndex,
				underlineOrStrikeLineEnum);
	}

	/**
	 * Always sets the kind to URL_SPAN and keeps the link string for URLSpan.
	 */
	public SpannableWidget(TextView widget, String stringContent,
			int startIndex, int endIndex, String linkUrlString) {
		super(widget, stringContent, startIndex, endIndex,
				SpannableWidgetEnum.URL_SPAN);
		mLinkUrlString = linkUrlString;
	}

	public int getForegroundColor() {
		return mForegroundColor;
	}

	public void setForegroundColor(int foregroundColor) {
		mForegroundColor = foregroundColor;
	}

	public int getAbsoluteTextSize() {
		return mAbsoluteTextSize;
	}

	public void setAbsoluteTextSize(int absoluteTextSize) {
		mAbsoluteTextSize = absoluteTextSize;
	}

	public int getBackgroundColor() {
		return mBackgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		mBackgroundColor = backgroundColor;
	}

	public int getTypefaceStype() {
		return mTypefaceStype;
	}

	public void setTypefaceStype(int typefaceStype) {
		mTypefaceStype = typefaceStype;
	}

	public String getLinkUrlString() {
		return mLinkUrlString;
	}

	public void setLinkUrlString(String linkUrlString) {
		mLinkUrlString = linkUrlString;
	}

	public int getImageSpanDrawableId() {
		return mImageSpanDrawableId;
	}

	public void setImageSpanDrawableId(int imageSpanDrawableId) {
		mImageSpanDrawableId = imageSpanDrawableId;
	}

	public int getImageSpanAlign() {
		return mImageSpanAlign;
	}

	public void setImageSpanAlign(int imageSpanAlign) {
		mImageSpanAlign = imageSpanAlign;
	}
}
