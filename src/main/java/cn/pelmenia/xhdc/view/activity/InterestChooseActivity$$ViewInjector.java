/*
 * Binds InterestChooseActivity's four annotated views for ButterKnife.inject. Every view is found
 * with findRequiredView, and the save view's clicks go to the activity's onClick through a
 * debouncing listener. reset clears all four fields again.
 */
package cn.pelmenia.xhdc.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pelmenia.xhdc.R;

public class InterestChooseActivity$$ViewInjector<T extends InterestChooseActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.title_leftImg, "field 'titleLeftImg'");
    target.titleLeftImg = finder.castView(view, R.id.title_leftImg, "field 'titleLeftImg'");
    // The description names both the field and the method, because this one view is used for both.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // DebouncingOnClickListener drops repeated clicks that arrive too quickly, so one save tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.list_interest, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_interest, "field 'listView'");
  }

  /**
   * Sets every bound field back to null so the views are no longer held.
   */
  @Override public void reset(T target) {
    target.titleText = null;
    target.titleLeftImg = null;
    target.tvSave = null;
    target.listView = null;
  }
}
