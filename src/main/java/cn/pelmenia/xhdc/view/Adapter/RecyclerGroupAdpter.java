/*
 * Flattens a list of RecyclerGroupData into one RecyclerView sequence. Each group takes a header
 * row, then one row per string in its data list, then a footer row. getItemCount, getItemViewType
 * and onBindViewHolder each walk the groups from the start with the same running position counter,
 * so they must keep agreeing on that layout. The view type decides which holder class
 * onCreateViewHolder builds and which cast onBindViewHolder makes.
 */
package cn.pelmenia.xhdc.view.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.data.javaBean.RecyclerGroupData;

import java.util.List;

public class RecyclerGroupAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the viewType ints that RecyclerView passes back to onCreateViewHolder; content
     * uses 0, which is also the fallback in getItemViewType.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 2;
    private TextView textView_content;
    private TextView textView_footer;
    private Context context;
    private List<RecyclerGroupData> list;

    public RecyclerGroupAdpter(Context context, List<RecyclerGroupData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case TYPE_CONTENT:// 返回内容布局的视图
                ViewGroup vImage = (ViewGroup) mInflater.inflate(R.layout.item_recycler_content, viewGroup, false);
                ViewContentHolder viewContentHolder = new ViewContentHolder(vImage);
                holder = viewContentHolder;
                break;
            case TYPE_HEAD:// 返回头布局的视图
                ViewGroup vGroup = (ViewGroup) mInflater.inflate(R.layout.item_recycler_header, viewGroup, false);
                ViewHeadHolder vhGroup = new ViewHeadHolder(vGroup);
                holder = vhGroup;
                break;
            case TYPE_FOOTER:// 返回尾布局的视图
                ViewGroup vFooter = (ViewGroup) mInflater.inflate(R.layout.item_recycler_footer, viewGroup, false);
                holder = new ViewFooterHolder(vFooter);
                break;
            default:
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // tag tracks the flat position of the element being walked; header and content positions
        // are matched against i, and footers are only skipped. With groups of 2 and 1 items: 0
        // header, 1-2 content, 3 footer, 4 header, 5 content, 6 footer.
        int tag = 0;// 多布局的标示，相当于viewType

        for (int j = 0; j < list.size(); j++) {

            RecyclerGroupData bean = list.get(j);
            List<String> beanList = bean.getDataList();

            // This cast holds only because getItemViewType returns TYPE_HEAD for the same
            // position.
            if (i == tag) {// 如果viewType为SECTION的话
                ViewHeadHolder vGroup = (ViewHeadHolder) viewHolder;
                vGroup.textView_head.setText(bean.getHeader());//设置Group头布局中的内容
            }

            tag++;// 不管viewType是内容还是头，只要有新元素就加一

            for (int k = 0; k < beanList.size(); k++) {
                if (i == tag) {// 如果viewType为CONTENT的话
                    ViewContentHolder vhImage = (ViewContentHolder) viewHolder;
                    vhImage.textView_content.setText(beanList.get(k));//设置内容布局中的内容
                }
                tag++;// 不管viewType是内容还是头，只要有新元素就加一
            }

            // The footer position is skipped, so footer rows get no data bound.
            tag++;// 加一个尾布局
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Walks the groups the same way as onBindViewHolder and returns on the first header or
        // footer match. For groups of 2 and 1 items, position 3 hits the first group's footer test
        // (1 + 2 = 3), and position 5 reaches the second group's content loop.
        int tag = 0; // 多布局的标示，相当于viewType
        // 头布局
        int viewType = TYPE_CONTENT;

        for (int i = 0; i < list.size(); i++) {

            RecyclerGroupData bean = list.get(i);
            List<String> beanList = bean.getDataList();

            if (position == tag) {
                // 说明该项是头布局，且尚未指定
                viewType = TYPE_HEAD;
                break;
            }

            tag++;

            // After the header, tag points at the first content slot, so tag plus the group size
            // is the footer slot even before the content is walked.
            if (position == tag + beanList.size()) {
                // 说明该项是组内容之后的尾布局
                viewType = TYPE_FOOTER;
                break;
            }

            for (int j = 0; j < beanList.size(); j++) {

                if (position == tag) {
                    // 说明该项是内容布局，且尚未指定
                    viewType = TYPE_CONTENT;
                    // This break leaves only the inner loop. The outer loop keeps going, but every
                    // later tag is larger than position, so viewType stays TYPE_CONTENT.
                    break;
                }
                tag++;
            }
            tag++; // 不管哪种布局，数目的增量都是一个项
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;

        // Two extra rows per group for header and footer, plus each group's items: groups of 2 and
        // 1 items give 4 + 3 = 7.
        itemCount =  list.size()*2;
        for (int j = 0; j < list.size(); j++) {
            RecyclerGroupData bean = list.get(j);
            List<String> beanList = bean.getDataList();
            itemCount =itemCount+ beanList.size();
        }
        return itemCount;
    }

    public class ViewContentHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView textView_content;

        public ViewContentHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.textView_content = (TextView) itemView.findViewById(R.id.textView_content);
        }

    }

    public class ViewHeadHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView textView_head;

        public ViewHeadHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.textView_head = (TextView) itemView.findViewById(R.id.textView_head);
        }

    }

    public class ViewFooterHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView textView_footer;

        public ViewFooterHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

    }

}
