/*
 * Backs a multi-choice list whose last row also shows an EditText for free input. Checked states
 * live in the static isSelected map, keyed by position. Each constructor replaces that map with
 * all positions set to false, so outside code reads and writes the map of the adapter built most
 * recently. The typed text is copied into otherValue as the user edits it.
 */
package cn.pelmenia.xhdc.view.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.data.javaBean.KeyValueData;

import java.util.HashMap;
import java.util.List;

/**
 * 多选列表适配器：最后一项为“其他”，可手动输入
 */
public class InterestListAdapter extends BaseAdapter {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_OTHER = 1;

    /** 每一项是否选中 */
    public static HashMap<Integer, Boolean> isSelected = new HashMap<>();
    /** “其他”项输入的值 */
    public String otherValue = "";

    private Context context;
    private List<KeyValueData> list;

    public InterestListAdapter(Context context, List<KeyValueData> list) {
        this.context = context;
        this.list = list;
        isSelected = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types stop the row with the EditText and its watcher from being recycled into
        // an ordinary row, and the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the free-input row, so a one-item list has only that row.
        return position == list.size() - 1 ? TYPE_OTHER : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_interest, parent, false);
            holder = new ViewHolder();
            holder.tvCommit = (CheckedTextView) convertView.findViewById(R.id.tv_interest_commit);
            holder.etOther = (EditText) convertView.findViewById(R.id.et_interest_other);
            if (getItemViewType(position) == TYPE_OTHER) {
                holder.etOther.setVisibility(View.VISIBLE);
                // The text and watcher are set only when the row is first inflated, so a recycled
                // free-input row keeps its current EditText content.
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
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCommit.setText(list.get(position).getValue());
        // Unboxing the map value needs an entry for every position, which the constructor provides
        // for positions 0 to size minus 1.
        holder.tvCommit.setChecked(isSelected.get(position));
        return convertView;
    }

    /**
     * 条目的控件
     */
    public static class ViewHolder {
        public CheckedTextView tvCommit;
        public EditText etOther;
    }
}
