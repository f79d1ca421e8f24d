/*
 * Binds the member screen's back image, tab strip and pager into the activity's fields, and sends
 * taps on the back image to the activity's onClick through a debouncing listener. Each lookup is
 * required and fails with the quoted field description when the id is missing. reset nulls all
 * three fields.
 */
package cn.pelmenia.xhdc.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pelmenia.xhdc.R;

public class XhMemberActivity$$ViewInjector<T extends XhMemberActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_leftImg, "field 'titleLeft' and method 'onClick'");
		target.titleLeft = finder.castView(view, R.id.title_leftImg, "field 'titleLeft'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
		target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
		view = finder.findRequiredView(source, R.id.viewpager_compat, "field 'viewpagerCompat'");
		target.viewpagerCompat = finder.castView(view, R.id.viewpager_compat, "field 'viewpagerCompat'");
	}

	@Override public void reset(T target) {
		target.titleLeft = null;
		target.tabLayout = null;
		target.viewpagerCompat = null;
	}
}
