/*
 * Plain holder for a label's border drawable, text, font color string, position and text size;
 * every setter stores its argument unchanged and each getter returns it.
 */
package cn.pelmenia.xhdc.data.javaBean;

import android.graphics.drawable.Drawable;

/**
 * Tag settings entity class
 * 
 */
public class LabelEntity {
	
	private Drawable mLabelBorderDrawable = null;
	private String mLabelContent = null;
	private String mLabelFontColor = "#999999"; // default Grey
	/**
	 * Starts at -1 until setLabelPosition is called, and any int is stored without a range check.
	 */
	private int mLabelosition = -1;
	/**
	 * Starts at 0 until setTextSize is called; no unit is applied here.
	 */
	private int mTextSize = 0;

	public void setTextSize(int textsize) {
		this.mTextSize = textsize;
	}

	public int getTextSize() {
		return this.mTextSize;
	}

	public void setLabelBorderDrawable(Drawable labelborder) {
		this.mLabelBorderDrawable = labelborder;
	}

	public Drawable getLabelBorderDrawable() {
		return this.mLabelBorderDrawable;
	}

	public void setLabelContent(String labelcontent) {
		this.mLabelContent = labelcontent;
	}

	public String getLabelContent() {
		return this.mLabelContent;
	}

	public void setLabelFontColor(String labelfontcolor) {
		this.mLabelFontColor = labelfontcolor;
	}

	public String getLabelFontColor() {
		return this.mLabelFontColor;
	}

	public void setLabelPosition(int position) {
		this.mLabelosition = position;
	}

	public int getLabelPosition() {
		return this.mLabelosition;
	}

}
