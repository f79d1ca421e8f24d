/*
 * Shows one dictionary list, picked by the "mapName" extra, as a single-choice list and returns
 * the chosen entry to the caller. onCreate reads the extras, initView sets the title and list
 * layout, and setList loads the entries through DictionaryDao into the adapter. Each item tap
 * stores its name and id in value and key. Tapping save packs them with the adapter's otherValue
 * into a RESULT_OK intent, while the back image finishes without setting a result.
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.data.javaBean.Dictionary;
import cn.pelmenia.xhdc.data.javaBean.KeyValueData;
import cn.pelmenia.xhdc.db.DictionaryDao;
import cn.pelmenia.xhdc.view.Adapter.InterestListAdapter;
import cn.pelmenia.xhdc.view.Adapter.OnItemClickListener;
import cn.pelmenia.xhdc.view.Adapter.SingleChooseListAdapter;
import cn.pelmenia.xhdc.view.BaseActivity;
import cn.pelmenia.xhdc.view.custom.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SingleChooseListActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    private String mapName;
    private String titleText;
    private int currentItemId;
    private String otherValue;
    private int hasOther;
    private String value;
    private int key;
    private InterestListAdapter interestListAdapter;
    private List<KeyValueData> fieldList = new ArrayList<>();
    private SingleChooseListAdapter adapter;

    @InjectView(R.id.title_leftImg)
    ImageView titleLeftImg;
    @InjectView(R.id.tv_save)
    TextView tvSave;
    @InjectView(R.id.list_recy)
    RecyclerView shedRecy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_choose_list);
        ButterKnife.inject(this);
        mapName = getIntent().getStringExtra("mapName");
        // Defaults to -1 when the caller sends no current item, and is passed unchanged to the
        // adapter in setList.
        currentItemId = getIntent().getIntExtra("currentItemId", -1);

        // initView must run after ButterKnife.inject because it uses the injected views. Both
        // initView and setList rely on mapName being read first.
        initView();
        setList();
    }

    private void initView() {
        // A mapName outside these five cases leaves titleText unset.
        switch (mapName) {
            case "areaList":
                titleText = "目前居住区域";
                break;
            case "industryList":
                titleText = "所在行业性质";
                break;
            case "interestList":
                titleText = "您的爱好";
                break;
            case "familyStructureList":
                titleText = "您的家庭结构";
                break;
            case "familySalaryList":
                titleText = "您的家庭年收入";
                break;
        }
        setTitle(titleText);
        setLeftImg(R.drawable.back);
        // The back image is wired here by hand, while tv_save gets its listener through the
        // injector, so both routes end in onClick.
        titleLeftImg.setOnClickListener(this);
        tvSave.setVisibility(View.VISIBLE);
        shedRecy.setLayoutManager(new LinearLayoutManager(this));
        shedRecy.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    public void setList() {

        DictionaryDao dicDao = new DictionaryDao(this);
        List<Dictionary> dictionaryList = dicDao.findAll(mapName);
        // fieldList is only appended to and setList runs once per onCreate, so each dictionary row
        // becomes one KeyValueData, in the order the DAO returns them.
        for (Dictionary dictionary : dictionaryList) {
            fieldList.add(new KeyValueData(dictionary.key, dictionary.value));
        }

        hasOther = 0;
        // Only these three lists pass hasOther = 1 to the adapter; the family structure and salary
        // lists pass 0.
        if (mapName.equals("areaList") || mapName.equals("industryList") || mapName.equals("interestList")) {
            hasOther = 1;
        }
        adapter = new SingleChooseListAdapter(this, fieldList, hasOther, currentItemId);
        shedRecy.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.tv_save)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftImg:
                finish();
                break;
            case R.id.tv_save:
                closeView();

                break;
        }
    }

    @Override
    public void onItemClick(String name, int id) {
        value = name;
        key = id;
        // Redraws every row after the choice is recorded; value and key keep it until closeView.
        adapter.notifyDataSetChanged();
    }

    public void closeView() {
        Intent intent = new Intent();
        intent.putExtra("filedName", mapName);
        intent.putExtra("value", value);
        // The int key is sent as a string, so 12 becomes "12". If no item was tapped, value is
        // null and key is still 0, sent as "0".
        intent.putExtra("key", key + "");
        // The free-text value is read from the adapter, not from this activity's otherValue field,
        // which this local shadows.
        String otherValue = adapter.otherValue;
        intent.putExtra("otherValue", otherValue);
        setResult(RESULT_OK, intent);
        finish();

    }
}
