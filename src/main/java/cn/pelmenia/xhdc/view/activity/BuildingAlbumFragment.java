/*
 * Lists one building's album items in a grid, using a video layout and a video player when
 * albumType is 4. newInstance stores albumType in the arguments; onCreateView reads it, picks the
 * layout, takes buildingDetail from the hosting BuildingDetailActivity and calls initAlbum, which
 * builds the params, controller and adapter and starts the request. Responses land in
 * notifyVolleyResponse; a tap either plays the video or opens BuildingAlbumScaleActivity at the
 * tapped position.
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.BuildingAlbumController;
import cn.pelmenia.xhdc.data.javaBean.BuildingAlbum;
import cn.pelmenia.xhdc.data.javaBean.BuildingDetail;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.view.Adapter.BuildingAlbumAdapter;
import cn.pelmenia.xhdc.view.BaseFragment;
import cn.pelmenia.xhdc.widget.DropDownGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tcking.github.com.giraffeplayer.GiraffePlayerActivity;

public class BuildingAlbumFragment extends BaseFragment implements DropDownGridView.OnGridViewItemListener,
        AbstractVolleyController.IVolleyControllListener<ArrayList<BuildingAlbum>, String>{

    private View mRootView;
    private int albumType;
    private HashMap<String, String> params = new HashMap<>();
    private int pageNumber = 1;
    private int pageSize = 10;
    private BuildingDetail buildingDetail;
    private List<BuildingAlbum> albumList;
    private BuildingAlbumAdapter albumAdapter;
    private BuildingAlbumController controller;

    private DropDownGridView dropDownGridView;

    public BuildingAlbumFragment() {
    }

    public static BuildingAlbumFragment newInstance(int albumType) {
        BuildingAlbumFragment albumFragment = new BuildingAlbumFragment();
        // 相册类型放进参数，系统重建页面时随之恢复
        Bundle args = new Bundle();
        args.putInt("albumType", albumType);
        albumFragment.setArguments(args);
        return albumFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // albumType comes from the arguments written by newInstance; 4 selects the video list
        // layout, any other value the picture layout.
        albumType = getArguments().getInt("albumType");
        if (albumType ==4){
            mRootView = inflater.inflate(R.layout.fragment_building_video_list, container, false);
        }else {
            mRootView = inflater.inflate(R.layout.fragment_building_album_list, container, false);
        }
        // The cast ties this fragment to BuildingDetailActivity, whose buildingDetail must already
        // be set here because makeParams reads its building id.
        buildingDetail = ((BuildingDetailActivity)getActivity()).buildingDetail;
        initAlbum();
        return mRootView;
    }

    private void initAlbum(){

        // Runs before the controller is constructed, so the map already holds buildingId and type
        // when it is handed over.
        makeParams();
        controller = new BuildingAlbumController(context, params, this);
        dropDownGridView= (DropDownGridView) mRootView.findViewById(R.id.item_album);
        albumList = new ArrayList<>();
        // albumType also goes to the adapter, so it can lay out video and picture cells
        // differently.
        albumAdapter = new BuildingAlbumAdapter(getActivity(), albumList, albumType);
        dropDownGridView.setAdapter(albumAdapter);
        dropDownGridView.setOnGridViewItemListener(this);
        controller.doVolleyRequest(true);
    }

    private void makeParams() {
        params.clear();
        params.put("buildingId", ""+buildingDetail.getBuildingId());
        params.put("type", ""+albumType);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BuildingAlbum album = albumList.get(position);

        if (albumType ==4){
            // For videos the stored image URL is converted by ImageLoadUtils.getVideoUrl and
            // played with the item's title.
            String url = ImageLoadUtils.getVideoUrl(album.getImageUrl());
            String title = album.getTitle();
            GiraffePlayerActivity.configPlayer(getActivity()).setTitle(title).play(url);
        }else {
            // The scale screen gets only the building id, type and position and loads the album
            // again itself, so position must match that list's order.
            Intent intent = new Intent();
            intent.setClass(context, BuildingAlbumScaleActivity.class);
            intent.putExtra("buildingId", buildingDetail.getBuildingId());
            intent.putExtra("albumType", albumType);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    @Override
    public void notifyVolleyResponse(ArrayList<BuildingAlbum> result, String serverStatus) {
        // 第一次
        if (pageNumber == 1) {
            albumList.clear();
            albumAdapter.notifyDataSetChanged();

        }

        // 有新数据，但是未必新数据会有一页那么多,保证下面方法不出错
        if (result != null && result.size() > 0) {

            albumList.addAll(result);
            if (albumAdapter != null) {
                albumAdapter.notifyDataSetChanged();
            }

            // 设置列表停留在刚刚刷新的位置
            dropDownGridView.setCurrentOffset(result.size());
        } else { // 没有新数据
            dropDownGridView.setCurrentOffset(0);
        }

    }
}
