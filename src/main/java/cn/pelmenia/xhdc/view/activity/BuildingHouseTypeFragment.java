/*
 * Lists a building's house types in a DropDownGridView. onCreateView takes buildingDetail from the
 * host BuildingDetailActivity, builds the request parameters, binds an adapter over houseTypeList
 * and starts the request, with this fragment as the response listener. Each response refreshes the
 * shared list and reports its batch size to the grid. Tapping an item opens
 * BuildingHouseTypeScaleActivity with the building id and the tapped index.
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
import cn.pelmenia.xhdc.controller.HouseTypeController;
import cn.pelmenia.xhdc.data.javaBean.BuildingDetail;
import cn.pelmenia.xhdc.data.javaBean.HouseType;
import cn.pelmenia.xhdc.view.Adapter.HouseTypeAdapter;
import cn.pelmenia.xhdc.view.BaseFragment;
import cn.pelmenia.xhdc.widget.DropDownGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuildingHouseTypeFragment extends BaseFragment implements DropDownGridView.OnGridViewItemListener,AbstractVolleyController.IVolleyControllListener<ArrayList<HouseType>, String> {
    private View mRootView;//Fragment根布局
    private BuildingDetail buildingDetail;

    // 页索引
    private int pageNumber = 1;
    // 每页数据量
    private int pageSize = 10;

    private List<HouseType> houseTypeList;
    private DropDownGridView dropDownGridView;
    private HouseTypeAdapter houseTypeAdapter;
    private HouseTypeController controller;

    private HashMap<String, String> params = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_house_type_list, container, false);
        // The cast requires the host to be BuildingDetailActivity, which sets buildingDetail
        // before its initTabView creates this fragment.
        buildingDetail = ((BuildingDetailActivity)getActivity()).buildingDetail;
        initHouseType();
        return mRootView;
    }

   private void initHouseType() {
        // The parameters must be filled before the controller is built with the params map.
        makeParams();
        controller = new HouseTypeController(context, params, this);

        dropDownGridView = (DropDownGridView) mRootView.findViewById(R.id.item_house_type);
        houseTypeList = new ArrayList<>();

        houseTypeAdapter = new HouseTypeAdapter(getActivity(), houseTypeList);
        dropDownGridView.setAdapter(houseTypeAdapter);
        dropDownGridView.setOnGridViewItemListener(this);
        controller.doVolleyRequest(true);

    }

    private void makeParams() {
        params.clear();
        params.put("buildingId", buildingDetail.getBuildingId()+"");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(context, BuildingHouseTypeScaleActivity.class);
        intent.putExtra("buildingId", buildingDetail.getBuildingId());
        // The scale screen requests house types again for the same building and opens at this
        // index.
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void notifyVolleyResponse(ArrayList<HouseType> result, String serverStatus) {
        // pageNumber is 1 and never changed in this class, so every response first empties the
        // list and then adds the new results.
        if(pageNumber == 1){
            houseTypeList.clear();
            houseTypeAdapter.notifyDataSetChanged();
        }
        if(result != null && result.size() > 0){
            houseTypeList.addAll(result);
            if(houseTypeAdapter != null)
                houseTypeAdapter.notifyDataSetChanged();
            // The grid is given the batch size, for example 10 for a full page of 10; a null or
            // empty result gives 0.
            dropDownGridView.setCurrentOffset(result.size());
        }else {
            dropDownGridView.setCurrentOffset(0);
        }
    }


}
