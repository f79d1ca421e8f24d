/*
 * Attaches a debouncing click listener to the dialog's apply layout that forwards taps to the
 * target's onClick. No fields are bound, so reset has nothing to clear.
 */
package cn.pelmenia.xhdc.view.custom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pelmenia.xhdc.R;

public class AlertDialogActiveApply$$ViewInjector<T extends AlertDialogActiveApply> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ll_active_detail_apply, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			}
		);
	}

	@Override public void reset(T target) {
	}
}
