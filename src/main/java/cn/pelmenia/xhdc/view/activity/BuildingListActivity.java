/*
 * Loads buildings from the server and shows them in two groups, in sale and sold out, each led by
 * a header row. The ad carousel shows only when the screen is not in search mode. The same
 * activity also serves as its own search results screen. Launched with "isSearch" set to 1, it
 * hides the carousel and re-runs the query in place when the search key is pressed. Otherwise a
 * search opens a new search-mode instance that carries the keyword. Tapping a building fetches its
 * detail, then opens BuildingDetailActivity with it.
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.AdListController;
import cn.pelmenia.xhdc.controller.BuildingDetailController;
import cn.pelmenia.xhdc.controller.BuildingListController;
import cn.pelmenia.xhdc.data.javaBean.ADList;
import cn.pelmenia.xhdc.data.javaBean.Building;
import cn.pelmenia.xhdc.data.javaBean.BuildingDetail;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.view.Adapter.BuildingListAdapter;
import cn.pelmenia.xhdc.view.BaseActivity;
import cn.pelmenia.xhdc.view.custom.ImageCycleView;
import cn.pelmenia.xhdc.view.custom.ImageCycleViewListener;
import cn.pelmenia.xhdc.view.custom.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuildingListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	private List<ADList> adList = new ArrayList<ADList>();
	private MyListView listView;
	private List<Building> buildingList;
	private BuildingListAdapter buildingListAdapter;
  	private BuildingListController controller;
  	/**
  	 * Reused for every list request; makeParams clears it first, so a keyword from an earlier
  	 * search never lingers.
  	 */
  	private HashMap<String, String> params = new HashMap<String, String>();
	private ImageCycleView mImageCycleView;
	private EditText etInput;
	private ImageView ivDelete ;
	private LinearLayout llShowImags, llNoBuilding;
	/**
	 * Replaced by the intent extra in onCreate, so it is null when the activity is started without
	 * "keyword"; makeParams then sends no keyword at all.
	 */
	private String keyword = "";
	private int isSearch = 0; //默认为0， 非搜索， 搜索状态为1。
    /**
     * Compared with each building's sale status in getBuildingList; buildings whose status is
     * neither this nor SELL_STATUS_OUT are dropped from the grouped list.
     */
    private int SELL_STATUS_IN = 1;    //在售
    private int SELL_STATUS_OUT = 2;   //售罄
    private int IS_TAG_ITEM = 1;       //是分组项目

	ImageView defaultImageCycle ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		keyword =  intent.getStringExtra("keyword");
		isSearch = intent.getIntExtra("isSearch", 0);
		// Must run before initView, whose findViewById calls need the inflated layout.
		setContentView(R.layout.activity_building_list);
		setLeftImg(R.drawable.back);

		initView();
    }

	private void initView() {
		listView = (MyListView) findViewById(R.id.buildingList);
		llShowImags = (LinearLayout) findViewById(R.id.ll_show_imags);
		llNoBuilding = (LinearLayout) findViewById(R.id.no_building);
		defaultImageCycle = (ImageView) findViewById(R.id.defaultImageCycle);
		ivDelete = (ImageView) findViewById(R.id.search_iv_delete);
		ivDelete.setOnClickListener(this);
		etInput = (EditText) findViewById(R.id.search_et_input);
		etInput.setText(keyword);
		// The watcher is attached after the initial keyword is set, so that initial text does not
		// run onTextChanged and the delete icon keeps the visibility the layout gives it.
		etInput.addTextChangedListener(new EditChangedListener());
		etInput.setOnClickListener(this);
		etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					notifyStartSearching(etInput.getText().toString());
				}
				// Returns true for every editor action, so all of them are consumed here, not just
				// the search action.
				return true;
			}
		});

		buildingList = new ArrayList<Building>();
		// The adapter holds this exact list instance, so responses must refill it in place rather
		// than assign a new list.
		buildingListAdapter = new BuildingListAdapter(this, buildingList);
		listView.setAdapter(buildingListAdapter);
		listView.setOnItemClickListener(this);

		if( isSearch == 0 ){
			initAdList();
		}else{
			llShowImags.setVisibility(View.GONE);
		}

		initBuildingList();
	}

	public void initBuildingList(){

		makeParams();
		// This local variable shadows the controller field, which stays unassigned.
		BuildingListController controller = new BuildingListController(this, params, new AbstractVolleyController.IVolleyControllListener<ArrayList<Building>, String>() {
			@Override
			public void notifyVolleyResponse(ArrayList<Building> result, String serverStatus) {
				// Clearing first makes a repeated search replace the rows instead of appending to
				// them.
				buildingList.clear();

				// An empty result adds no header rows at all, so the list is blank and only the
				// no-building view shows.
				if( result.size() != 0 ){
					llNoBuilding.setVisibility(View.GONE);

					//将"在售楼盘", "售罄楼盘"直接加入到数据List中
					result = getBuildingList(result);
				}else{
					llNoBuilding.setVisibility(View.VISIBLE);
				}

				buildingList.addAll(result);
				if (buildingListAdapter != null) {
					buildingListAdapter.notifyDataSetChanged();
				}
			}
		});
		controller.doVolleyRequest(true);
	}

	private void makeParams() {
        params.clear();

		if( keyword != null ){
			params.put("keyword", keyword);
		}
	}

	private void initAdList(){
		mImageCycleView = (ImageCycleView) findViewById(R.id.cycle_viewpager_content);
		mImageCycleView.setAutoCycle(true);
		mImageCycleView.setOnPageClickListener(new ImageCycleViewListener(this));

		AdListController adListController = new AdListController(this, null, new AbstractVolleyController.IVolleyControllListener<ArrayList<ADList>, String>() {
			@Override
			public void notifyVolleyResponse(ArrayList<ADList> adList, String serverStatus) {
				List<ImageCycleView.ImageInfo> imageInfos = new ArrayList<ImageCycleView.ImageInfo>();
				// Kept in the field so the carousel items and the ad data stay the same list.
				BuildingListActivity.this.adList = adList;
				for (int i = 0; i < adList.size(); i++) {
					// The ADList object itself is stored as the item's image and is cast back to
					// ADList in loadAndDisplay below.
					imageInfos.add(new ImageCycleView.ImageInfo(adList.get(i), "11", "eeee"));
				}

				//没有广告时，显示本地图片。
				if (adList.size() == 0) {
					defaultImageCycle.setVisibility(View.VISIBLE);
				} else {
					defaultImageCycle.setVisibility(View.GONE);
				}


				mImageCycleView.loadData(imageInfos, new ImageCycleView.LoadImageCallBack() {
					@Override
					public ImageView loadAndDisplay(ImageCycleView.ImageInfo imageInfo) {
						// This cast holds only because every ImageInfo above was built with an
						// ADList.
						ADList info = (ADList) imageInfo.image;
						ImageView imageView = new ImageView(BuildingListActivity.this);
						ImageLoadUtils.getInstance().displayImage(info.getImageUrl(), imageView, ImageLoadUtils.imageMainBanner, info.getImageWidth(), info.getImageHeight());
						return imageView;
					}
				});
			}
		});
		adListController.doVolleyRequest(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes buildingList directly because the adapter shows that same list,
		// header rows included.
		Building building = buildingList.get(position);
		System.out.println("#楼盘封面:" + building.getImageUrl());

        HashMap<String, String> tempParams = new HashMap<String, String>();
		tempParams.put("buildingId", Integer.toString(building.getBuildingId()));

		BuildingDetailController controller = new BuildingDetailController(this, tempParams, new AbstractVolleyController.IVolleyControllListener<BuildingDetail, String>() {
			@Override
			public void notifyVolleyResponse(BuildingDetail building, String serverStatus) {
				Bundle mBundle = new Bundle();
				// BuildingDetailActivity reads the fetched detail from the Serializable extra
				// "buildingDetail".
				mBundle.putSerializable("buildingDetail", building);
				Intent intent = new Intent();
				intent.setClass(BuildingListActivity.this, BuildingDetailActivity.class);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});

		controller.doVolleyRequest(true);
	}

	@Override
	public void onClick(View v) {
		// The input field also routes clicks here, but only the delete icon has an action.
		switch (v.getId()) {
			case R.id.search_iv_delete:
				// Clearing the text also runs onTextChanged, which hides the icon too; the
				// explicit hide below repeats that.
				etInput.setText("");
				ivDelete.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	//	开始搜索：
	private void notifyStartSearching(String text){

		//隐藏键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state rather than forcing it closed.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		// Stored before branching because, in search mode, initBuildingList reads the keyword
		// through makeParams.
		keyword = text;
		if( isSearch == 1 ){
			initBuildingList();
		}else{
			// From the normal list, a search opens a new search-mode instance instead of filtering
			// this screen.
			Intent intent = new Intent();
			intent.setClass(this, BuildingListActivity.class);
			intent.putExtra("keyword", text);
			intent.putExtra("isSearch", 1);
			startActivity(intent);

		}

	}

	/**
	 * Builds the display list: an in-sale header, the in-sale buildings, a sold-out header, then
	 * the sold-out buildings, with both headers present even for an empty group. Each header's
	 * item count is its group size. Example: statuses [1, 2, 1, 3] give [header(in, 2), b0, b2,
	 * header(out, 1), b1], and b3 is dropped.
	 */
	public ArrayList<Building> getBuildingList(ArrayList<Building> result) {

		//需要在销售的列表
		List<Building> buildingInSell = new ArrayList<Building>();

		//已经售罄的列表
		List<Building> buildingSellOut = new ArrayList<Building>();

		//把楼盘列表按在售和售罄的楼盘分组
		for (int i = 0; i < result.size(); ++i) {
			Building data = result.get(i);
			int saleStatus = data.getSaleStatus();
			if (saleStatus == SELL_STATUS_IN) {
				buildingInSell.add(data);
			} else if (saleStatus == SELL_STATUS_OUT) {
				buildingSellOut.add(data);
			}
		}

		//把修改后的数据保存到myBuildingList，再传递给buildingList
		ArrayList<Building> myBuildingList = new ArrayList<Building>();
		Building tagItemInSell = new Building();
		tagItemInSell.setSaleStatus(SELL_STATUS_IN);
		tagItemInSell.setIsTagItem(IS_TAG_ITEM);
		tagItemInSell.setItemCount(buildingInSell.size());
		myBuildingList.add(tagItemInSell);
		myBuildingList.addAll(buildingInSell);
		Building tagItemSellOut = new Building();
		tagItemSellOut.setSaleStatus(SELL_STATUS_OUT);
		tagItemSellOut.setIsTagItem(IS_TAG_ITEM);
		tagItemSellOut.setItemCount(buildingSellOut.size());
		myBuildingList.add(tagItemSellOut);
		myBuildingList.addAll(buildingSellOut);

		return myBuildingList;
	}

	private class EditChangedListener implements TextWatcher{
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			// Shows the delete icon while there is any text and hides it when the field is empty.
			if (!"".equals(charSequence.toString())) {
				ivDelete.setVisibility(View.VISIBLE);
			} else {
				ivDelete.setVisibility(View.GONE);
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	}
}
