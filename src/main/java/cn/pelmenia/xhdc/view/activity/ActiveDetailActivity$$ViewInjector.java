/*
 * Binds the apply row of ActiveDetailActivity: inject looks up the required view by id, stores it
 * in the target's llActiveApply field and sends its clicks through a debouncing listener to
 * target.onClick, and reset sets the field back to null.
 */
package cn.pelmenia.xhdc.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pelmenia.xhdc.R;

public class ActiveDetailActivity$$ViewInjector<T extends cn.pelmenia.xhdc.view.activity.ActiveDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_active_apply, "field 'llActiveApply' and method 'onClick'");
    target.llActiveApply = finder.castView(view, R.id.ll_active_apply, "field 'llActiveApply'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void reset(T target) {
    target.llActiveApply = null;
  }
}
