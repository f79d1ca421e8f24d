/*
 * Builds news rows whose layout depends on the hosting Context. MainActivity gets a compact row
 * with a title and a month-day date; BuildingDetailActivity and every other Context get a fuller
 * row that also shows the summary and a thumbnail. Title and date are filled last for all three
 * layouts, so each layout must contain R.id.title and R.id.newsDate.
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
import cn.pelmenia.xhdc.data.javaBean.NewsList;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.utils.LogUtil;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.view.activity.BuildingDetailActivity;
import cn.pelmenia.xhdc.view.activity.MainActivity;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<NewsList> newsList;
	private Context mContext;

	public NewsListAdapter(Context context, List<NewsList> newsList) {
		this.newsList = newsList;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String pattern;
		NewsList news;
		news = newsList.get(position);

		View v;
		// The choice works only if the adapter was built with the Activity itself as its Context;
		// any other Context falls through to information_list_item.
		if(mContext instanceof MainActivity){

			v = mInflater.inflate(R.layout.simple_news_list_raw, null);

			pattern="MM-dd";
		}else{

			if(mContext instanceof BuildingDetailActivity){

				v = mInflater.inflate(R.layout.building_news_list_item, null);
			}else {

				v = mInflater.inflate(R.layout.information_list_item, null);
			}

			TextView tv_desc = ViewHolder.get(v, R.id.desc);

			ImageView iv_img = ViewHolder.get(v, R.id.infoImg);

			tv_desc.setText(news.getSummary());

			LogUtil.d("image url:" + news.getImageUrl());

			// A null or empty url hides the image view instead of loading anything.
			if(news.getImageUrl() != null && news.getImageUrl().length() > 0){

				ImageLoadUtils.getInstance().displayImage(news.getImageUrl(),iv_img, ImageLoadUtils.newsListThumbnail, news.getImageWidth(), news.getImageHeight());
			}else{

				iv_img.setVisibility(View.GONE);
			}


			// Rows outside MainActivity show the full year in the date.
			pattern="yyyy-MM-dd";
		}

		TextView tv_title = ViewHolder.get(v, R.id.title);

		TextView tv_date = ViewHolder.get(v, R.id.newsDate);

		tv_title.setText(news.getTitle());

		// addTime is converted with whichever pattern the branch above chose.
		tv_date.setText(SysUtils.timeStampToTime(news.getAddTime(),pattern));

		return v;
	}
}
