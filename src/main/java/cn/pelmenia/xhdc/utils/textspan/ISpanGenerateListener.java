/*
 * One generator per span kind, each turning a SpannableWidget's text and range into a
 * SpannableString carrying that span. generate() handles a whole batch.
 */
package cn.pelmenia.xhdc.utils.textspan;

import android.text.SpannableString;

/**
 * 
 * @Title: ISpanGenerateListener
 * @Description: 各类Span生产Listener
 */
public interface ISpanGenerateListener {

	SpannableString generateAbsoluteSizeSpan(SpannableWidget spannableWidget);

	SpannableString generateForegroundColorSpan(SpannableWidget spannableWidget);

	SpannableString generateUrlSpan(SpannableWidget spannableWidget);

	SpannableString generateBackgroundColorSpan(SpannableWidget spannableWidget);

	SpannableString generateStyleSpan(SpannableWidget spannableWidget);

	SpannableString generateStrikethroughSpan(SpannableWidget spannableWidget);

	SpannableString generateUnderlineSpan(SpannableWidget spannableWidget);

	SpannableString generateImageSpan(SpannableWidget spannableWidget);

	/**
	 * Returns nothing: in SpannableWidgetManager it dispatches each queued widget by kind and
	 * discards the strings built.
	 */
	void generate();
}
