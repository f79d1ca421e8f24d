/*
 * Shows PropertyList entries as rows of item_property_list, each with an optional thumbnail, a
 * title, a summary and a date formatted from addTime. getView takes the entry at position from the
 * constructor's list and fills a freshly inflated row with it.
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
import cn.pelmenia.xhdc.data.javaBean.PropertyList;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.utils.SysUtils;

import java.util.List;

public class PropertyListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater = null;
    private List<PropertyList> propertyList;

    /**
     * The list is kept as given; getCount, getItem and getView read it on each call.
     */
    public PropertyListAdapter(Context mContext, List<PropertyList> propertyList) {
        this.mContext = mContext;
        this.propertyList = propertyList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return propertyList.size();
    }

    @Override
    public Object getItem(int position) {
        return propertyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PropertyList property;
        property = propertyList.get(position);

        View v = mLayoutInflater.inflate(R.layout.item_property_list, parent, false);

        ImageView propertyImg = ViewHolder.get(v, R.id.propertyImg);
        TextView propertyTitle = ViewHolder.get(v, R.id.propertyTitle);
        TextView desc = ViewHolder.get(v, R.id.desc);
        TextView newsDate = ViewHolder.get(v, R.id.newsDate);



        // A null or zero-length url hides the image view. Otherwise ImageLoadUtils loads the image
        // with the propertyListThumbnail preset and the entry's stored width and height.
        if(property.getImageUrl() != null && property.getImageUrl().length() > 0){

            ImageLoadUtils.getInstance().displayImage(property.getImageUrl(), propertyImg, ImageLoadUtils.propertyListThumbnail, property.getImageWidth(), property.getImageHeight());
        }else{

            propertyImg.setVisibility(View.GONE);
        }

        propertyTitle.setText(property.getTitle());
        desc.setText(property.getSummary());
        // Date formatting is left to SysUtils, with a fixed year-month-day pattern.
        newsDate.setText(SysUtils.timeStampToTime(property.getAddTime(),"yyyy-MM-dd"));

        return v;
    }
}
