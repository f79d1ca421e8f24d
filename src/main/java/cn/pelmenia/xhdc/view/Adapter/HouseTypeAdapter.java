/*
 * Renders each HouseType as a row built from item_house_type. The image is loaded through
 * ImageLoadUtils with the buildingDetailHouseType preset and the item's own width and height, and
 * the text fields are copied in. An empty price or empty room info hides its view, and LabelUtil
 * lays the feature labels into a FlowLayout.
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
import cn.pelmenia.xhdc.data.javaBean.HouseType;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.utils.LabelUtil;
import cn.pelmenia.xhdc.widget.flowlayout.FlowLayout;

import java.util.List;

public class HouseTypeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater = null;
    private List<HouseType> houseTypeList;

    /**
     * Keeps the caller's list as given; getCount, getItem and getView read it directly on each
     * call.
     */
    public HouseTypeAdapter(Context mContext, List<HouseType> houseTypeList) {
        this.mContext = mContext;
        this.houseTypeList = houseTypeList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return houseTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return houseTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HouseType houseType;
        houseType = houseTypeList.get(position);

        // A new row is inflated on each call, and parent supplies only the layout params because
        // attachToRoot is false.
        View v = mLayoutInflater.inflate(R.layout.item_house_type, parent, false);

        ImageView iv_img = ViewHolder.get(v, R.id.house_type_img);

        TextView tv_name = ViewHolder.get(v, R.id.house_type_name);

        TextView tv_price = ViewHolder.get(v, R.id.price);

        TextView tv_room_info = ViewHolder.get(v, R.id.room_info);

        TextView tv_area = ViewHolder.get(v, R.id.area);

        TextView tv_desc = ViewHolder.get(v, R.id.house_type_desc);

        FlowLayout tv_feature = ViewHolder.get(v, R.id.house_type_feature_label);

        TextView priceUnit = ViewHolder.get(v, R.id.priceUnit);

        ImageLoadUtils.getInstance().displayImage(houseType.getImageUrl(),iv_img, ImageLoadUtils.buildingDetailHouseType, houseType.getImageWidth(), houseType.getImageHeight());

        // An empty price hides only the unit label; tv_price still receives the empty value below.
        if(houseType.getPrice().equals("")){

            priceUnit.setVisibility(View.GONE);
        }

        tv_name.setText(houseType.getName());
        tv_price.setText(houseType.getPrice());
        tv_room_info.setText(houseType.getRoomInfo());
        tv_area.setText(houseType.getArea());
        tv_desc.setText(houseType.getDesc());



        // Room info has already been set above, so an empty value ends with the view hidden rather
        // than shown blank.
        if(houseType.getRoomInfo().equals("")){

            tv_room_info.setVisibility(View.GONE);
        }

        // A LabelUtil is created for each row with three colour strings and 32, and
        // resetLabelLayout then fills tv_feature from the feature data.
        LabelUtil labelUtil = new LabelUtil("#ffffff" , "#99c2ff" ,"#99c2ff" , 32);
        labelUtil.resetLabelLayout(houseType.getFeature(),tv_feature,mContext);

        return v;
    }
}
