/*
 * Backs a RecyclerView of radio-button rows built from KeyValueData, optionally followed by a
 * free-input row. Each tap is reported through OnItemClickListener with the row's text and integer
 * key. The initial selection comes from matching currentItemId against the item ids. Taps update
 * selectedPosition, and rows show the change when they are next bound. Text typed in the
 * free-input row is kept in otherValue.
 */
package cn.pelmenia.xhdc.view.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.data.javaBean.KeyValueData;

import java.util.List;

/**
 * 单选列表适配器：选中项打勾；hasOther 为 1 时最后加一项“其他”，可手动输入
 */
public class SingleChooseListAdapter extends RecyclerView.Adapter<SingleChooseListAdapter.ChooseHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_OTHER = 1;
    /** “其他”项的文字和键 */
    private static final String OTHER_VALUE = "其他";
    private static final int OTHER_KEY = 0;

    /** “其他”项输入的值 */
    public String otherValue = "";

    private Context context;
    private List<KeyValueData> list;
    private int hasOther;
    /** 选中的位置，-1 表示没有 */
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    public SingleChooseListAdapter(Context context, List<KeyValueData> list, int hasOther, int currentItemId) {
        this.context = context;
        this.list = list;
        this.hasOther = hasOther;
        for (int i = 0; i < list.size(); i++) {
            // Ids are compared as strings. If several match, the last one wins; with no match,
            // nothing is preselected. For ids "3", "5" and "7" with currentItemId 5,
            // selectedPosition becomes 1.
            if (list.get(i).getId().equals(String.valueOf(currentItemId))) {
                selectedPosition = i;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Only the value 1 adds the extra row, so three items give 4 rows, and position 3 is the
        // free-input row.
        return hasOther == 1 ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < list.size() ? TYPE_ITEM : TYPE_OTHER;
    }

    @Override
    public ChooseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_single_choose, viewGroup, false);
        ChooseHolder holder = new ChooseHolder(view);
        if (viewType == TYPE_OTHER) {
            holder.etOther.setVisibility(View.VISIBLE);
            // The text and watcher are attached once per created holder, since onBindViewHolder
            // never touches etOther.
            holder.etOther.setText(otherValue);
            holder.etOther.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    otherValue = s.toString();
                }
            });
        } else {
            holder.etOther.setVisibility(View.GONE);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ChooseHolder holder, final int position) {
        final String value;
        final int key;
        // Positions past the end of the list belong to the free-input row, which reports the fixed
        // text and key 0.
        if (position < list.size()) {
            value = list.get(position).getValue();
            // Ids must parse as int, or binding throws NumberFormatException.
            key = Integer.parseInt(list.get(position).getId());
        } else {
            value = OTHER_VALUE;
            key = OTHER_KEY;
        }
        holder.tvName.setText(value);
        holder.rbChoose.setChecked(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the field changes here; other rows' radio buttons keep their drawn state
                // until they are rebound.
                selectedPosition = position;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(value, key);
                }
            }
        });
    }

    /**
     * Holds the three child views of one row, looked up once when the row is created.
     */
    public class ChooseHolder extends RecyclerView.ViewHolder {
        public RadioButton rbChoose;
        public TextView tvName;
        public EditText etOther;

        public ChooseHolder(View itemView) {
            super(itemView);
            rbChoose = (RadioButton) itemView.findViewById(R.id.rb_single_choose);
            tvName = (TextView) itemView.findViewById(R.id.tv_single_choose_name);
            etOther = (EditText) itemView.findViewById(R.id.et_single_choose_other);
        }
    }
}
