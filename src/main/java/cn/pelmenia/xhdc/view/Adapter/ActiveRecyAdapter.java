/*
 * Shows activity entries in a RecyclerView, with the same item_active row and the same filling
 * rules as the ListView adapter but through view holders. onCreateViewHolder inflates a row and
 * wraps it in a ShedViewHolder whose fields ButterKnife fills, and onBindViewHolder writes one
 * ActiveList into those fields and wires the row click. Clicks reach callers only after
 * setOnItemClickListener has stored a listener, which is read again on each click and so can be
 * set or replaced at any time.
 */
package cn.pelmenia.xhdc.view.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.data.javaBean.ActiveList;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.utils.SysUtils;

import java.util.List;

public class ActiveRecyAdapter extends RecyclerView.Adapter<ActiveRecyAdapter.ShedViewHolder> {
    private OnItemClickListener onItemClickListener;
    private List<ActiveList> activeList;
    private Context context;

    public ActiveRecyAdapter(Context context, List<ActiveList> activeList) {
        this.context = context;
        this.activeList = activeList;
    }

    @Override
    public ShedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view-type argument is ignored, so every row uses item_active.
        View view = LayoutInflater.from(context).inflate(R.layout.item_active, viewGroup, false);
        ShedViewHolder shedViewHolder = new ShedViewHolder(view);
        return shedViewHolder;
    }

    @Override
    public void onBindViewHolder(ShedViewHolder shedViewHolder, final int i) {
        final ActiveList activeData = activeList.get(i);

        ImageLoadUtils.getInstance().displayImage(activeData.getImageUrl(), shedViewHolder.imageView,
                                                  ImageLoadUtils.activeListThumbnail, activeData.getImageWidth(), activeData
                        .getImageHeight());

        shedViewHolder.titleView.setText(activeData.getTitle());
        String dateFormat = "yyyy-MM-dd";
        // Start and end timestamps are both formatted as yyyy-MM-dd and joined with 至.
        shedViewHolder.activeTime.setText(SysUtils.timeStampToTime(activeData.getStartTime(), dateFormat) + "至" + SysUtils
                .timeStampToTime(activeData.getEndTime(), dateFormat));

        // Only 进行中, 已结束 and 未开始 set the status icon and strip colour; the status text itself is
        // written for every item.
        if (activeData.getStatus().equals("进行中")) {
            shedViewHolder.imageViewStatus.setImageResource(R.drawable.active_on);
            shedViewHolder.llActiveStatus.setBackgroundColor(0xFF72DB95);
        } else if (activeData.getStatus().equals("已结束")) {
            shedViewHolder.llActiveStatus.setBackgroundColor(0xFFCCCCCC);
            shedViewHolder.imageViewStatus.setImageResource(R.drawable.active_done);
        } else if (activeData.getStatus().equals("未开始")) {
            shedViewHolder.llActiveStatus.setBackgroundColor(0xFF7DC0F5);
            shedViewHolder.imageViewStatus.setImageResource(R.drawable.active_not_start);
        }
        shedViewHolder.statusView.setText(activeData.getStatus());

        // The listener captures the position i from bind time, not the holder's current position,
        // and passes an empty string as its first argument; with no listener set, a click does
        // nothing.
        shedViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick("", i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return activeList.size();
    }

    public class ShedViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.active_img)
        ImageView imageView;
        @InjectView(R.id.active_title)
        TextView titleView;
        @InjectView(R.id.active_time)
        TextView activeTime;
        @InjectView(R.id.active_status)
        TextView statusView;
        @InjectView(R.id.active_status_img)
        ImageView imageViewStatus;
        @InjectView(R.id.ll_active)
        LinearLayout llActiveStatus;

        public ShedViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns row clicks into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
