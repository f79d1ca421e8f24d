/*
 * Lists property contact entries as rows of item_phone_list, each showing an image, building name,
 * property name, phone and address. The image is loaded for every entry. When the phone string is
 * empty, the row shows the "暂无电话" (no phone) notice and hides the call icon.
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
import cn.pelmenia.xhdc.data.javaBean.PropertyPhoneList;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;

import java.util.List;

public class PropertyPhoneListAdapter extends BaseAdapter {


    private List<PropertyPhoneList> propertyPhoneList;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The inflater is taken from the context once here and reused by every getView call.
     */
    public PropertyPhoneListAdapter(Context context,List<PropertyPhoneList> propertyPhoneList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.propertyPhoneList = propertyPhoneList;
    }

    @Override
    public int getCount() {
        return propertyPhoneList.size();
    }

    @Override
    public Object getItem(int position) {
        return propertyPhoneList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PropertyPhoneList propertyPhone;
        propertyPhone = propertyPhoneList.get(position);

        // Each call inflates a new row and looks up six child views in it.
        View v = mInflater.inflate(R.layout.item_phone_list, null);

        ImageView propertyImg = ViewHolder.get(v, R.id.propertyImg);
        TextView buildingName = ViewHolder.get(v, R.id.buildingName);
        TextView propertyName = ViewHolder.get(v, R.id.propertyName);
        TextView phone = ViewHolder.get(v, R.id.phone);
        TextView address = ViewHolder.get(v, R.id.address);
        ImageView telImage = ViewHolder.get(v, R.id.tel_image);

        ImageLoadUtils.getInstance().displayImage(propertyPhone.getImageUrl(),
                propertyImg, ImageLoadUtils.propertyPhoneListThumbnail, propertyPhone.getImageWidth(), propertyPhone.getImageHeight());

        buildingName.setText(propertyPhone.getBuildingName());
        propertyName.setText(propertyPhone.getPropertyName());

        // A non-empty phone is shown as it is, and the tel icon keeps the visibility given by the
        // layout.
        if(!propertyPhone.getPhone().equals("")){

            phone.setText(propertyPhone.getPhone());
        }else{


            // Placeholder text replaces the number, and telImage is set to GONE so it takes no
            // space.
            phone.setText("暂无电话");
            telImage.setVisibility(View.GONE);
        }

        // The address is set in both branches.
        address.setText(propertyPhone.getAddress());


        return v;
    }
}
