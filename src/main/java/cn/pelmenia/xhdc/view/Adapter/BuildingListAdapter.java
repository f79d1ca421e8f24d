/*
 * Renders a mixed list in which some Building entries are section headers and the rest are real
 * buildings. getView checks getIsTagItem on each entry: headers show an on-sale or sold-out
 * caption with a count and an empty-state panel, and buildings show cover, name, price, address
 * and up to three labels. Each call inflates a new view from one of the two layouts, so the entry
 * at the position alone decides the row type.
 */
package cn.pelmenia.xhdc.view.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.data.javaBean.Building;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.utils.LabelUtil;
import cn.pelmenia.xhdc.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BuildingListAdapter extends BaseAdapter {

    private List<Building> buildingList;

    /**
     * Sale status codes compared with getSaleStatus: 1 for on sale, 2 for sold out.
     */
    private int SELL_STATUS_IN = 1;
    private int SELL_STATUS_OUT = 2;

    /**
     * getIsTagItem value that marks an entry as a section header rather than a building.
     */
    private int IS_TAG_ITEM = 1;

    protected static final int FRAME_COLOR = 0xFF74CCD4;
    protected static final int FRAME_TAG_COLOR = 0xFFDA5C4F;
    private Context mContext;
    private LayoutInflater mInflater;

    public BuildingListAdapter(Context context, List<Building> buildingList) {
        this.buildingList = buildingList;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return buildingList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return buildingList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final Building building = buildingList.get(position);

        // 说明是 标签
        if (building.getIsTagItem() == IS_TAG_ITEM) {
            // Inflated with a null parent, so the root's layout_ attributes in the XML are not
            // applied.
            view = mInflater.inflate(R.layout.item_building_list_tag, null);
            String tagText = "";
            int buildingCount = building.getItemCount();
            int saleStatus = building.getSaleStatus();

            // The caption is built from status and count: status 2 with count 5 gives 已售楼盘5个 and
            // also shows the divider line, status 1 gives 在售楼盘5个, and any other status leaves only
            // 5个.
            if (saleStatus == SELL_STATUS_IN) {
                tagText = "在售楼盘";
            } else if (saleStatus == SELL_STATUS_OUT) {
                View tagLine = ViewHolder.get(view, R.id.buildingListTagLine);
                tagLine.setVisibility(View.VISIBLE);
                tagText = "已售楼盘";
            }
            tagText += buildingCount + "个";

            TextView tv = ViewHolder.get(view, R.id.tag_item);
            tv.setText(tagText);

            // A header whose count is 0 also reveals the no_building panel.
            if( buildingCount == 0 ){
                LinearLayout noBuildingLayout = ViewHolder.get(view,R.id.no_building);
                noBuildingLayout.setVisibility(View.VISIBLE);
            }

            // 不是 标签项目
        } else {
            view = mInflater.inflate(R.layout.item_building_list, null);

            ImageView imgView = ViewHolder.get(view, R.id.cover);
            TextView title = ViewHolder.get(view, R.id.title);
            TextView price = ViewHolder.get(view, R.id.price);
            TextView address_area_detail = ViewHolder.get(view, R.id.address_area_detail);
            TextView address_detail = ViewHolder.get(view, R.id.address_detail);

            FlowLayout labelFlowLayout = ViewHolder.get(view, R.id.building_label);

            title.setText(building.getName());
            price.setText(building.getPrice());
            address_detail.setText(building.getAddress());

            address_area_detail.setText(building.getAddressProvince() + " " + building.getAddressCity() + " " + building.getAddressCounty());
            //楼盘已售的 就不要显示 标签和价格

            if (building.getSaleStatus() == SELL_STATUS_OUT) {
                price.setVisibility(View.GONE);
                labelFlowLayout.setVisibility(View.GONE);
            }

            ArrayList<String> list = building.getTagList();
            ArrayList<String> lists = new ArrayList<>();

            // At most the first three tags are passed on: five tags give indexes 0 to 2, while
            // three or fewer pass the building's own list object uncopied.
            if (list.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    lists.add(list.get(i));
                }
            } else {
                lists = list;
            }
            //重新设置layout

            LabelUtil labelUtil = new LabelUtil();
            labelUtil.resetLabelLayout(lists, labelFlowLayout, mContext);

            //将图片地址转变成 图片，这里利用ImageLoader类的工具类将图片变成 图片
            ImageLoadUtils.getInstance().displayImage(building.getImageUrl(), imgView, ImageLoadUtils.buildingListThumbnail,
                                                      building.getImageWidth(), building.getImageHeight());
        }
        return view;
    }

}
