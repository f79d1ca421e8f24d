/*
 * Binds the seven view fields of a MemberIntegralActivity to views found by resource id, and
 * clears them again. inject looks up each view on the source object through the given finder and
 * casts it to the field's type; reset sets the same seven fields back to null.
 */
package cn.pelmenia.xhdc.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.pelmenia.xhdc.R;

public class MemberIntegralActivity$$ViewInjector<T extends MemberIntegralActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here instead of
   * leaving a null field. The quoted text names the field in that failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'userMobile'");
    target.userMobile = finder.castView(view, R.id.mobile, "field 'userMobile'");
    view = finder.findRequiredView(source, R.id.search_result, "field 'searchResult'");
    target.searchResult = finder.castView(view, R.id.search_result, "field 'searchResult'");
    view = finder.findRequiredView(source, R.id.search_no_result, "field 'searchNoResult'");
    target.searchNoResult = finder.castView(view, R.id.search_no_result, "field 'searchNoResult'");
    view = finder.findRequiredView(source, R.id.search_result_name, "field 'searchResultName'");
    target.searchResultName = finder.castView(view, R.id.search_result_name, "field 'searchResultName'");
    view = finder.findRequiredView(source, R.id.search_result_score, "field 'searchResultScore'");
    target.searchResultScore = finder.castView(view, R.id.search_result_score, "field 'searchResultScore'");
    view = finder.findRequiredView(source, R.id.do_search, "field 'doSearch'");
    target.doSearch = finder.castView(view, R.id.do_search, "field 'doSearch'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so the activity stops holding those views.
   */
  @Override public void reset(T target) {
    target.username = null;
    target.userMobile = null;
    target.searchResult = null;
    target.searchNoResult = null;
    target.searchResultName = null;
    target.searchResultScore = null;
    target.doSearch = null;
  }
}
