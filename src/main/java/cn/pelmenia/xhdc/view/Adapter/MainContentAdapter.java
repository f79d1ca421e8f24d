/*
 * RecyclerView adapter that shows one row per KeyValueData, with its value as text and a drawable
 * from a parallel id array, and reports taps to an OnItemClickListener. MyHolder gets its views
 * through ButterKnife injection, and onBindViewHolder reads list and imgs at the same position.
 */
package cn.pelmenia.xhdc.view.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.data.javaBean.KeyValueData;

import java.util.List;

public class MainContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<KeyValueData> list;
    private OnItemClickListener onItemClickListener;
    private int [] imgs;

    /**
     * imgsId is paired with list by index, so it must hold at least list.size() entries or binding
     * throws ArrayIndexOutOfBoundsException.
     */
    public MainContentAdapter(Context context, List<KeyValueData> list, int[] imgsId, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.imgs = imgsId;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_main_content,viewGroup,false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder myHolder, final int i) {
        ((MyHolder) myHolder).tvLeftName.setText(list.get(i).getValue());
        ((MyHolder) myHolder).imgLeft.setImageResource(imgs[i]);

        ((MyHolder)myHolder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position i captured at bind time picks the item, and the listener receives
                // that item's value and its id passed through Integer.valueOf.
                onItemClickListener.onItemClick(list.get(i).getValue(),Integer.valueOf(list.get(i).getId()));
            }
        });
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_img)
        ImageView imgLeft;
        @InjectView(R.id.tv_name)
        TextView tvLeftName;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills imgLeft and tvLeftName from itemView, so both ids must exist in
            // item_main_content.
            ButterKnife.inject(this,itemView);
        }
    }
}
