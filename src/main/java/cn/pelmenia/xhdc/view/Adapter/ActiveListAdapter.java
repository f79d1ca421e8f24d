/*
 * Backs a ListView of activity entries from a caller-supplied list, turning each ActiveList into
 * an item_active row. getCount and getItem read that list directly and getItemId is just the
 * position, so the list must not change without the adapter being told. getView builds a row for
 * each call, loads the thumbnail through the shared ImageLoadUtils instance, shows the start and
 * end dates, and colours the status strip from the status text.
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
import cn.pelmenia.xhdc.data.javaBean.ActiveList;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.utils.SysUtils;

import java.util.List;

public class ActiveListAdapter extends BaseAdapter {
    private List<ActiveList> activeList;
    private LayoutInflater mLayoutInflater = null;
    private Context mContext;

    /**
     * The caller's list is kept as given, not copied, so later changes to it show up on the next
     * getCount or getView; the inflater is built once from the context.
     */
    public ActiveListAdapter(Context context, List<ActiveList> activeList) {
        mContext = context;
        this.activeList = activeList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activeList.size();
    }

    @Override
    public Object getItem(int i) {
        return activeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final ActiveList activeData = activeList.get(i);
        // The passed-in view is not reused: every call inflates a fresh row, using viewGroup only
        // for layout params without adding the row to it.
        view = mLayoutInflater.inflate(R.layout.item_active, viewGroup, false);

        ImageView imageView = ViewHolder.get(view, R.id.active_img);
        TextView titleView = ViewHolder.get(view, R.id.active_title);
        TextView activeTime = ViewHolder.get(view, R.id.active_time);
        TextView statusView = ViewHolder.get(view, R.id.active_status);
        ImageView imageViewStatus = ViewHolder.get(view, R.id.active_status_img);
        LinearLayout llActiveStatus = ViewHolder.get(view, R.id.ll_active);

        //将图片地址转变成 图片，这里利用ImageLoader类的工具类将图片变成 图片
        ImageLoadUtils.getInstance().displayImage(activeData.getImageUrl(), imageView, ImageLoadUtils.activeListThumbnail,
                                                  activeData.getImageWidth(), activeData.getImageHeight());

        titleView.setText(activeData.getTitle());
        String dateFormat = "yyyy-MM-dd";
        // Both timestamps go through SysUtils.timeStampToTime with the same yyyy-MM-dd pattern and
        // are joined by 至, giving a "start至end" range.
        activeTime.setText(SysUtils.timeStampToTime(
                activeData.getStartTime(), dateFormat) + "至" + SysUtils.timeStampToTime(activeData.getEndTime(),
                                                                                       dateFormat));

        // Only the three status strings 进行中 (in progress), 已结束 (ended) and 未开始 (not started)
        // choose an icon and a background; any other value keeps the layout's defaults, while the
        // raw status text is still shown below.
        if (activeData.getStatus().equals("进行中")) {
            imageViewStatus.setImageResource(R.drawable.active_on);
            llActiveStatus.setBackgroundColor(0xFF72DB95);
        } else if (activeData.getStatus().equals("已结束")) {
            llActiveStatus.setBackgroundColor(0xFFCCCCCC);
            imageViewStatus.setImageResource(R.drawable.active_done);
        } else if (activeData.getStatus().equals("未开始")) {
            llActiveStatus.setBackgroundColor(0xFF7DC0F5);
            imageViewStatus.setImageResource(R.drawable.active_not_start);
        }
        statusView.setText(activeData.getStatus());

        return view;
    }

}
