/*
 * Binds the activity's three annotated view fields by finding each required view by id in the
 * source and casting it to the field's type, with error text naming the field if the view is
 * absent. reset sets the same three fields back to null so the views are no longer held.
 */
package cn.pelmenia.xhdc.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.pelmenia.xhdc.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.defaultImageCycle, "field 'defaultImageCycle'");
    target.defaultImageCycle = finder.castView(view, R.id.defaultImageCycle, "field 'defaultImageCycle'");
    view = finder.findRequiredView(source, R.id.rootScrollView, "field 'rootScrollView'");
    target.rootScrollView = finder.castView(view, R.id.rootScrollView, "field 'rootScrollView'");
  }

  @Override public void reset(T target) {
    target.mainContent = null;
    target.defaultImageCycle = null;
    target.rootScrollView = null;
  }
}
