/*
 * Turns a list of tag strings into styled label entities and lays them out in a FlowLayout through
 * FlowLayoutController. Each label gets its text, its index and a text size from a dimension
 * resource. It also gets a rectangle background built from this instance's font, border and
 * background colors and its corner radius.
 */
package cn.pelmenia.xhdc.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.data.javaBean.LabelEntity;
import cn.pelmenia.xhdc.widget.flowlayout.FlowLayout;
import cn.pelmenia.xhdc.widget.flowlayout.FlowLayoutController;

import java.util.ArrayList;

/**
 * 处理标签显示的工具类
 *
 */
public class LabelUtil {

	/**
	 * Color strings must be in a form Color.parseColor accepts, or building a label throws.
	 */
	public String fontColor = "#4cacdd";
	public String labelColor = "#4cacdd"; // 标签边框颜色
	public String bgColor = "#ffffff";
	public float radius = 0;

	public LabelUtil() {

	}

	public LabelUtil(String fontColor, String labelColor, String bgColor) {
		this.fontColor = fontColor;
		this.labelColor = labelColor;
		this.bgColor = bgColor;
		this.radius = 0;
	}

	public LabelUtil(String fontColor, String labelColor, String bgColor, float radius) {
		this.fontColor = fontColor;
		this.labelColor = labelColor;
		this.bgColor = bgColor;
		this.radius = radius;
	}

	/**
	 * 根据传递过来的列表来进行处理
	 * @param buildingTagList
	 * @param flowlayout
	 * @param mContext
	 */
	public void resetLabelLayout(ArrayList<String> buildingTagList, FlowLayout flowlayout, Context mContext) {
		ArrayList labelEntityList = new ArrayList<LabelEntity>();
		LabelEntity labelEntity = new LabelEntity();
		  // Each label's position is the list size before it is added, so positions run 0, 1, 2 in
		  // tag order.
		  for (String item : buildingTagList) {
			  labelEntity = converRoomToLabel(item, labelEntityList.size(), mContext);
			  labelEntityList.add(labelEntity);
		  }
			// The controller receives the finished list, and construct() runs only after every
			// label exists.
			FlowLayoutController mLabelWidgetController = new FlowLayoutController(flowlayout, labelEntityList, mContext);
			mLabelWidgetController.construct();
	}

	/**
	 * 将字段转成 标签实体   设置样式和显示的字体
	 * 
	 * @param value
	 * @return
	 */
	public LabelEntity converRoomToLabel(String value, int pos, Context mContext) {

		LabelEntity label = new LabelEntity();
		label.setLabelContent(value);
		label.setLabelPosition(pos);
		label.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.x23));

		// A null tag keeps its text size and position but gets no font color or background.
		if(value!=null) {
			label.setLabelFontColor(fontColor);
			Drawable bgDrawable;

			// A radius of 0 goes through the overload that itself passes a radius of 0.
			if (radius != 0) {
				bgDrawable = ShapeDrawableFactory.makeRectDrawable(mContext, Color.parseColor(labelColor), Color.parseColor(bgColor), radius);
			} else {
				bgDrawable = ShapeDrawableFactory.makeRectDrawable(mContext, Color.parseColor(labelColor), Color.parseColor(bgColor));
			}

			label.setLabelBorderDrawable(bgDrawable);
		}

		return label;
	}
}
