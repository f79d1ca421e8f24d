/*
 * Queues SpannableWidget descriptions and turns each into a SpannableString carrying one span over
 * its start–end range, looking up colors, sizes and drawables through the context's resources.
 * Every generator builds a fresh SpannableString from the widget's text, attaches the span, then
 * either replaces the text of the widget's own TextView or, when that is null, appends to the flow
 * TextView given at construction. generate() walks the queue in insertion order, so with a flow
 * view the order of adds is the order of the appended pieces. The queue is kept after generate, so
 * a second call shows every piece again.
 */
package cn.pelmenia.xhdc.utils.textspan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import java.util.ArrayList;

public class SpannableWidgetManager implements ISpanGenerateListener {

	/**
	 * Kept in insertion order; generate processes it front to back.
	 */
	private ArrayList<SpannableWidget> mSpannableWidgetList = new ArrayList<SpannableWidget>();

	private Context mContext = null;

	/**
	 * Null with the one-argument constructor; then widgets without their own TextView are built
	 * but shown nowhere.
	 */
	private TextView mFlowSpannWidget = null;

	public SpannableWidgetManager(Context context) {
		mContext = context;
	}

	public SpannableWidgetManager(Context context, TextView flowSpannableWidget) {
		mContext = context;
		mFlowSpannWidget = flowSpannableWidget;
	}

	public void addSpannableWidget(SpannableWidget spannableWidget) {
		mSpannableWidgetList.add(spannableWidget);
	}

	/**
	 * indexOf compares with equals, which SpannableWidget does not override, so only the same
	 * object matches; a widget added twice needs two calls to remove.
	 */
	public void removeSpannaleWidget(SpannableWidget spannaleWidget) {
		int index = mSpannableWidgetList.indexOf(spannaleWidget);
		if (index != -1) {
			mSpannableWidgetList.remove(index);
		}
	}

	public void clearSpannbaleWidgetList() {
		mSpannableWidgetList.clear();
	}

	@Override
	public SpannableString generateForegroundColorSpan(
			SpannableWidget spannableWidget) {

		SpannableString spannableString = new SpannableString(
				spannableWidget.getStringContent());

		// The widget's value is treated as a color resource id, e.g. R.color.x, so a raw ARGB int
		// would fail the lookup.
		ForegroundColorSpan foreGroundSpannable = new ForegroundColorSpan(
				mContext.getResources().getColor(
						spannableWidget.getForegroundColor()));
		processSpan(spannableString, foreGroundSpannable, spannableWidget);

		return spannableString;

	}

	@Override
	public SpannableString generateAbsoluteSizeSpan(
			SpannableWidget spannableWidget) {

		SpannableString spannableString = new SpannableString(
				spannableWidget.getStringContent());

		// getDimensionPixelSize turns the dimension resource into whole pixels (16sp at scaled
		// density 2.0 gives 32), and the one-argument AbsoluteSizeSpan reads its size as pixels.
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(
				mContext.getResources().getDimensionPixelSize(
						spannableWidget.getAbsoluteTextSize()));

		processSpan(spannableString, absoluteSizeSpan, spannableWidget);
		return spannableString;
	}

	@Override
	public SpannableString generateUrlSpan(SpannableWidget spannableWidget) {
		SpannableString spannableString = new SpannableString(
				spannableWidget.getStringContent());

		// A TextView only opens the link on tap if it has a link movement method such as
		// LinkMovementMethod.
		URLSpan urlSpan = new URLSpan(spannableWidget.getLinkUrlString());
		processSpan(spannableString, urlSpan, spannableWidget);
		return spannableString;
	}

	@Override
	public SpannableString generateBackgroundColorSpan(
			SpannableWidget spannableWidget) {

		SpannableString spannableString = new SpannableString(
				spannableWidget.getStringContent());

		BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(
				mContext.getResources().getColor(
						spannableWidget.getBackgroundColor()));

		processSpan(spannableString, backgroundColorSpan, spannableWidget);
		return spannableString;
	}

	@Override
	public SpannableString generateStyleSpan(SpannableWidget spannableWidget) {

		SpannableString spannableString = new SpannableString(
				spannableWidget.getStringContent());

		StyleSpan styleSpan = new StyleSpan(spannableWidget.getTypefaceStype());
		processSpan(spannableString, styleSpan, spannableWidget);
		return spannableString;
	}

	@Override
	public SpannableString generateStrikethroughSpan(
			SpannableWidget spannableWidget) {
		SpannableString spannableString = new SpannableString(
				spannableWidget.getStringContent());

		StrikethroughSpan strikeThroughSpan = new StrikethroughSpan();
		// Attaches the span and displays it inline instead of through processSpan, with the same
		// result.
		spannableString.setSpan(strikeThroughSpan,
				spannableWidget.getStartIndex(), spannableWidget.getEndIndex(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		if (spannableWidget.getWidget() != null)
			spannableWidget.getWidget().setText(spannableString);
		else if (mFlowSpannWidget != null) {
			mFlowSpannWidget.append(spannableString);
		}

		return spannableString;
	}

	@Override
	public SpannableString generateUnderlineSpan(SpannableWidget spannableWidget) {
		SpannableString spannableString = new SpannableString(
				spannableWidget.getStringContent());

		UnderlineSpan undetlineSpan = new UnderlineSpan();
		processSpan(spannableString, undetlineSpan, spannableWidget);
		return spannableString;
	}

	@Override
	public SpannableString generateImageSpan(SpannableWidget spannableWidget) {

		SpannableString spannableString = new SpannableString(
				spannableWidget.getStringContent());

		// An ImageSpan draws nothing useful until its drawable has bounds, so they are set to the
		// drawable's intrinsic size.
		Drawable spanDrawable = mContext.getResources().getDrawable(
				spannableWidget.getImageSpanDrawableId());

		spanDrawable.setBounds(0, 0, spanDrawable.getIntrinsicWidth(),
				spanDrawable.getIntrinsicHeight());

		ImageSpan imageSpan = new ImageSpan(spanDrawable,
				spannableWidget.getImageSpanAlign());
		processSpan(spannableString, imageSpan, spannableWidget);

		return spannableString;
	}

	@Override
	public void generate() {

		// Each widget gets its own SpannableString, so spans never combine: two widgets on the
		// same TextView leave only the second one's text. The returned strings are discarded.
		for (SpannableWidget spannableWidget : mSpannableWidgetList) {
			switch (spannableWidget.getSpannabelWidgetEnum()) {
			case ABSOULTE_SPAN:
				generateAbsoluteSizeSpan(spannableWidget);
				break;
			case FOREGROUND_SPAN:
				generateForegroundColorSpan(spannableWidget);
				break;
			case BACKGROUND_SPAN:
				generateBackgroundColorSpan(spannableWidget);
				break;
			case IAMGE_SPAN:
				generateImageSpan(spannableWidget);
				break;
			case STRIKETHROUGHLINE_SPAN:
				generateStrikethroughSpan(spannableWidget);
				break;
			case STYLE_SPAN:
				generateStyleSpan(spannableWidget);
				break;
			case UNDERLINE_SPAN:
				generateUnderlineSpan(spannableWidget);
				break;
			case URL_SPAN:
				generateUrlSpan(spannableWidget);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * setSpan throws IndexOutOfBoundsException if the range lies outside the text or end < start.
	 * For "Hello world" with start 0 and end 5, only "Hello" is styled.
	 */
	public void processSpan(SpannableString spannableString, Object spanObject,
			SpannableWidget spannableWidget) {

		spannableString.setSpan(spanObject, spannableWidget.getStartIndex(),
				spannableWidget.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The widget's own view is replaced with setText, while the flow view accumulates via
		// append; with both null nothing is displayed.
		if (spannableWidget.getWidget() != null)
			spannableWidget.getWidget().setText(spannableString);
		else if (mFlowSpannWidget != null) {
			mFlowSpannWidget.append(spannableString);
		}

	}

}
