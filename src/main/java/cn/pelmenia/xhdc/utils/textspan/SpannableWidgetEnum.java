/*
 * Span kinds; SpannableWidgetManager.generate picks a generator by this value.
 */
package cn.pelmenia.xhdc.utils.textspan;

public enum SpannableWidgetEnum {

	ABSOULTE_SPAN, 
	FOREGROUND_SPAN, 
	BACKGROUND_SPAN, 
	URL_SPAN, 
	STYLE_SPAN, 
	STRIKETHROUGHLINE_SPAN, 
	UNDERLINE_SPAN, 
	IAMGE_SPAN
}
