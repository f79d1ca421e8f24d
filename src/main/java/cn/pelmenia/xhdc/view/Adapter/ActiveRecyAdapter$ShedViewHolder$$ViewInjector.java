/*
 * Binds the six views of an activity row onto a ShedViewHolder's fields and clears them again.
 * inject looks up each id under source and casts it to the field's type, passing a description
 * that names the target field for any error. reset sets every field back to null.
 */
package cn.pelmenia.xhdc.view.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelmenia.xhdc.R;

public class ActiveRecyAdapter$ShedViewHolder$$ViewInjector<T extends ActiveRecyAdapter.ShedViewHolder> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails on an id missing from source rather than leaving the field null, so
     * the row layout must contain all six ids.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.active_img, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.active_img, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.active_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.active_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.active_time, "field 'activeTime'");
        target.activeTime = finder.castView(view, R.id.active_time, "field 'activeTime'");
        view = finder.findRequiredView(source, R.id.active_status, "field 'statusView'");
        target.statusView = finder.castView(view, R.id.active_status, "field 'statusView'");
        view = finder.findRequiredView(source, R.id.active_status_img, "field 'imageViewStatus'");
        target.imageViewStatus = finder.castView(view, R.id.active_status_img, "field 'imageViewStatus'");
        view = finder.findRequiredView(source, R.id.ll_active, "field 'llActiveStatus'");
        target.llActiveStatus = finder.castView(view, R.id.ll_active, "field 'llActiveStatus'");
    }

    /**
     * Drops all six references so the holder no longer points at its views.
     */
    @Override public void reset(T target) {
        target.imageView = null;
        target.titleView = null;
        target.activeTime = null;
        target.statusView = null;
        target.imageViewStatus = null;
        target.llActiveStatus = null;
    }
}
