/*
 * Binds the single-choice screen's views into the activity's fields and sends taps on the save
 * text to the activity's onClick. inject finds each view by id and casts it to the field's type. A
 * missing view fails with the quoted field description. reset clears the same three fields.
 */
package cn.pelmenia.xhdc.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pelmenia.xhdc.R;

public class SingleChooseListActivity$$ViewInjector<T extends SingleChooseListActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_leftImg, "field 'titleLeftImg'");
		target.titleLeftImg = finder.castView(view, R.id.title_leftImg, "field 'titleLeftImg'");
		view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
		target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
		// The debouncing wrapper drops repeat taps that arrive in quick succession.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.list_recy, "field 'shedRecy'");
		target.shedRecy = finder.castView(view, R.id.list_recy, "field 'shedRecy'");
	}

	@Override public void reset(T target) {
		target.titleLeftImg = null;
		target.tvSave = null;
		target.shedRecy = null;
	}
}
