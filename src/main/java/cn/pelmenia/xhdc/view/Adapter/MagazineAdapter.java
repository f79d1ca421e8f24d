/*
 * Binds MagazineList entries to rows of item_magazine. Each row shows a cover image, loaded
 * through ImageLoadUtils with the magazineCover preset and the entry's width and height, plus the
 * entry's title.
 */
package cn.pelmenia.xhdc.view.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.data.javaBean.MagazineList;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;

import java.util.List;

public class MagazineAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater = null;
    private List<MagazineList> magazineDataList;

    /**
     * The list is held as given; getCount, getItem and getView all read it directly.
     */
    public MagazineAdapter(Context mContext, List<MagazineList> magazineDataList) {
        this.mContext = mContext;
        this.magazineDataList = magazineDataList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return magazineDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return magazineDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MagazineList magazineData;
        magazineData = magazineDataList.get(position);

        // Each call inflates a new row and uses parent only for layout params.
        View v = mLayoutInflater.inflate(R.layout.item_magazine, parent, false);

        ImageView iv_img = ViewHolder.get(v, R.id.magazine_img);

        TextView tv_title = ViewHolder.get(v, R.id.magazine_title);

        // The image url and its dimensions come from the same entry, so the loader gets the size
        // that belongs to that image.
        ImageLoadUtils.getInstance().displayImage(magazineData.getImageUrl(),iv_img, ImageLoadUtils.magazineCover, magazineData.getImageWidth(), magazineData.getImageHeight());
        tv_title.setText(magazineData.getTitle());

        return v;
    }
}
