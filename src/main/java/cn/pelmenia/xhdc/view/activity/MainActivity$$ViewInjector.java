package cn.pelmenia.xhdc.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import cn.pelmenia.xhdc.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = (View) finder.findRequiredView(source, R.id.defaultImageCycle, "field 'defaultImageCycle'");
    target.defaultImageCycle = finder.castView(view, R.id.defaultImageCycle, "field 'defaultImageCycle'");
    view = (View) finder.findRequiredView(source, R.id.rootScrollView, "field 'rootScrollView'");
    target.rootScrollView = finder.castView(view, R.id.rootScrollView, "field 'rootScrollView'");
  }

  @Override public void reset(T target) {
    target.mainContent = null;
    target.defaultImageCycle = null;
    target.rootScrollView = null;
  }
}
