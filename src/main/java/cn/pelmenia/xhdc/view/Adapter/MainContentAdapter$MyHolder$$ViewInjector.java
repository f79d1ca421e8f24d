/*
 * Binds the two view fields of MainContentAdapter.MyHolder from a root view, and clears them again
 * on reset.
 */
package cn.pelmenia.xhdc.view.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelmenia.xhdc.R;

public class MainContentAdapter$MyHolder$$ViewInjector<T extends MainContentAdapter.MyHolder> implements ButterKnife.Injector<T> {
                    @Override
                    public void inject(ButterKnife.Finder finder, final T target, Object source) {
                View view;
                 view = finder.findRequiredView(source, R.id.iv_img, "field 'imgLeft'");
                target.imgLeft = finder.castView(view, R.id.iv_img, "field 'imgLeft'");
                 view = finder.findRequiredView(source, R.id.tv_name, "field 'tvLeftName'");
                target.tvLeftName = finder.castView(view, R.id.tv_name, "field 'tvLeftName'");
                }
                    @Override
                    public void reset(T target) {
                target.imgLeft = null;
                target.tvLeftName = null;
                }
                  }
