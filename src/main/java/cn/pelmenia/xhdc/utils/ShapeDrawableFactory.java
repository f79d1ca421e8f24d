/*
 * Builds a rectangle background from the rect_layer_bg layer list. Its shapeSolid layer gets the
 * frame color and its shapeBgSolid layer gets the background color, both with the same corner
 * radius. The shorter overloads default the background to white and the radius to 0.
 */
package cn.pelmenia.xhdc.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import cn.pelmenia.xhdc.R;

public class ShapeDrawableFactory {

	public static Drawable makeRectDrawable(Context ctx, int color) {
		return makeRectDrawable(ctx, color, Color.WHITE);
	}

	public static Drawable makeRectDrawable(Context ctx, int frameColor, int bgColor) {
		return makeRectDrawable(ctx, frameColor, bgColor, 0);
	}

	public static Drawable makeRectDrawable(Context ctx, int frameColor, int bgColor, float radius) {
		// mutate() gives this drawable its own state, so recoloring it does not change other
		// drawables loaded from the same resource.
		LayerDrawable d = (LayerDrawable) ctx.getResources().getDrawable(R.drawable.rect_layer_bg).mutate();

		// get shape and set solid.
		GradientDrawable shapeSolid = (GradientDrawable) d.findDrawableByLayerId(R.id.shapeSolid);
		shapeSolid.setColor(frameColor);
		shapeSolid.setCornerRadius(radius);

		shapeSolid = (GradientDrawable) d.findDrawableByLayerId(R.id.shapeBgSolid);
		shapeSolid.setColor(bgColor);
		shapeSolid.setCornerRadius(radius);

		return d;
	}
}
