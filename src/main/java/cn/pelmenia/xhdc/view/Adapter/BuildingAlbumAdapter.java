/*
 * Feeds a list of pictures for one building, one picture per album entry. The albumType given at
 * construction applies to the whole list: type 4 rows use the video layout and the video cover,
 * and any other type uses the album layout and the plain image URL. Both paths load through
 * ImageLoadUtils with the buildingDetailAlbum option and the entry's own width and height.
 */
package cn.pelmenia.xhdc.view.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.data.javaBean.BuildingAlbum;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;

import java.util.List;

public class BuildingAlbumAdapter extends BaseAdapter {
    private List<BuildingAlbum> albumList;
    private LayoutInflater mLayoutInflater = null;
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime; 4 treats every entry as a video, and any other value
     * treats them as images.
     */
    private int albumType;

    public BuildingAlbumAdapter(Context context, List<BuildingAlbum> albumList, int albumType) {
        mContext = context;
        this.albumType = albumType;
        this.albumList = albumList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return albumList.size();
    }

    @Override
    public Object getItem(int i) {
        return albumList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final BuildingAlbum buildingAlbum = albumList.get(i);
        // 类型4为视频
        if (albumType == 4) {
            view = mLayoutInflater.inflate(R.layout.item_building_video, viewGroup, false);
        } else {
            view = mLayoutInflater.inflate(R.layout.item_building_album, viewGroup, false);
        }


        // Both layouts must contain album_img, since the same lookup serves either.
        ImageView imageView = ViewHolder.get(view, R.id.album_img);

        if (albumType == 4) {
            //将图片地址转变成 图片，这里利用ImageLoader类的工具类将图片变成 图片
            ImageLoadUtils.getInstance().displayImage(buildingAlbum.getVideoCover(), imageView, ImageLoadUtils.buildingDetailAlbum,
                                                      buildingAlbum.getImageWidth(), buildingAlbum.getImageHeight());
        } else {
            //将图片地址转变成 图片，这里利用ImageLoader类的工具类将图片变成 图片
            ImageLoadUtils.getInstance().displayImage(buildingAlbum.getImageUrl(), imageView, ImageLoadUtils.buildingDetailAlbum,
                                                      buildingAlbum.getImageWidth(), buildingAlbum.getImageHeight());
        }
        return view;
    }
}
