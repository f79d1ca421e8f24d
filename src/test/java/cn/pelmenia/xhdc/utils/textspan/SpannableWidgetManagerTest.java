/*
 * Checks SpannableWidgetManager.generate. A widget with its own TextView gets its text set there,
 * with the span over [start, end). Widgets with a null view are appended in order to the flow
 * view, and their ranges are shifted by the length of the text already there.
 */
package cn.pelmenia.xhdc.utils.textspan;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 文字样式：有控件的设到该控件上，没有的接到流式控件后面
 */
@RunWith(RobolectricTestRunner.class)
public class SpannableWidgetManagerTest {

    @Test
    public void generatesSpansIntoWidgetOrFlow() {
        Application app = RuntimeEnvironment.getApplication();
        TextView price = new TextView(app);
        TextView flow = new TextView(app);
        SpannableWidgetManager manager = new SpannableWidgetManager(app, flow);
        // Range 2..7 of "均价12000元" covers "12000", coloured with R.color.price_red.
        manager.addSpannableWidget(new SpannableWidget(price, "均价12000元", 2, 7, R.color.price_red, SpannableWidgetEnum.FOREGROUND_SPAN));
        // With a null view, this text goes to the flow view.
        manager.addSpannableWidget(new SpannableWidget(null, "原价", 0, 2, SpannableWidgetEnum.STRIKETHROUGHLINE_SPAN));
        manager.addSpannableWidget(new SpannableWidget(null, "详情", 0, 2, "http://www.housing.example/"));
        manager.generate();

        Spanned priceText = (Spanned) price.getText();
        ForegroundColorSpan color = priceText.getSpans(0, priceText.length(), ForegroundColorSpan.class)[0];
        // The colour that R.color.price_red is expected to resolve to.
        assertEquals(0xffff5a00, color.getForegroundColor());
        assertEquals("12000", priceText.subSequence(priceText.getSpanStart(color), priceText.getSpanEnd(color)).toString());

        Spanned flowText = (Spanned) flow.getText();
        // The flow text is the texts of the null-view widgets joined in the order they were added.
        assertEquals("原价详情", flowText.toString());
        StrikethroughSpan strike = flowText.getSpans(0, flowText.length(), StrikethroughSpan.class)[0];
        assertEquals(0, flowText.getSpanStart(strike));
        assertEquals(2, flowText.getSpanEnd(strike));
        URLSpan link = flowText.getSpans(0, flowText.length(), URLSpan.class)[0];
        assertEquals("http://www.housing.example/", link.getURL());
        // "详情" is appended after the two characters of "原价", so its 0..2 range becomes 2..4.
        assertEquals(2, flowText.getSpanStart(link));
    }
}
