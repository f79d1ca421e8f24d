/*
 * Lets the user tick several hobbies from a local dictionary, plus a final "其他" entry, and returns
 * the choice to the caller. The caller picks the dictionary with the "mapName" extra. Ticks are
 * stored in InterestListAdapter's shared isSelected map, keyed by list position. Save joins the
 * ticked values and their keys with "|" and removes the trailing separator. It returns them with
 * the "其他" text under RESULT_OK and closes.
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.data.javaBean.Dictionary;
import cn.pelmenia.xhdc.data.javaBean.KeyValueData;
import cn.pelmenia.xhdc.db.DictionaryDao;
import cn.pelmenia.xhdc.view.Adapter.InterestListAdapter;
import cn.pelmenia.xhdc.view.Adapter.OnCheckedChangeListener;
import cn.pelmenia.xhdc.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 顾问-公司-我的资料-子页面-您的爱好
 */
public class InterestChooseActivity extends BaseActivity implements View.OnClickListener, OnCheckedChangeListener {

    @InjectView(R.id.title_leftImg)
    ImageView titleLeftImg;
    @InjectView(R.id.titleText)
    TextView titleText;
    @InjectView(R.id.tv_save)
    TextView tvSave;
    @InjectView(R.id.list_interest)
    ListView listView;


    private List<KeyValueData> list = new ArrayList<KeyValueData>(); //列表显示的数据
    /**
     * Accumulates selected values during save; starts empty so closeView can tell whether anything
     * was chosen.
     */
    private String value = "";
    private String otherValue; //"其他"项手动输入的值
    private InterestListAdapter interestListAdapter;
    private int key = 1;
    /**
     * Accumulates the ids of the selected items during save, in the same order as value.
     */
    private String keyInterest = "";//K值
    /**
     * The default is replaced in onCreate by the intent's "mapName" extra.
     */
    private String mapName = "interestList";//mapName值
    /**
     * Tracks checked entries from onCheckedChanged, with "|" appended to both id and name.
     */
    private List<KeyValueData> interestList = new ArrayList<KeyValueData>();//k:v

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);
        ButterKnife.inject(this);
        // Must be set before setList, which loads the dictionary named by mapName.
        mapName = getIntent().getStringExtra("mapName");
        initView();//初始化
        setList();//设置我的爱好列表信息
    }

    /**
     * 初始化加载容器titleText、关闭按钮（"X"），以及“保存”文字
     */
    private void initView() {
        setTitle("您的爱好");
        setLeftImg(R.drawable.back);//前方图片
        titleLeftImg.setOnClickListener(this);//前方图片的响应事件
        tvSave.setVisibility(View.VISIBLE);
    }

    /**
     * 加载列表信息数据
     */
    public void setList() {
        DictionaryDao dicDao = new DictionaryDao(this);
        List<Dictionary> areaList = dicDao.findAll(mapName);//获得Dictionary表中mapName字典的信息
        //将获得的数据放置到list集合中
        for (Dictionary dictionary : areaList) {
            list.add(new KeyValueData(dictionary.key, dictionary.value));
        }
        // Appended last on purpose: the save loop stops one short of the end and skips this entry.
        list.add(new KeyValueData("other", "其他"));//初始信息中添加“其他”项

        interestListAdapter = new InterestListAdapter(InterestChooseActivity.this, list);//创建适配器，绑定list集合信息
        listView.setAdapter(interestListAdapter);//设置ListView适配器
        listView.setItemsCanFocus(false);
        // Multiple-choice mode lets several rows be ticked at once.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);//设置ListView为多选模式

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 切换选中状态并记录到isSelected集合
                InterestListAdapter.ViewHolder vHollder = (InterestListAdapter.ViewHolder) view.getTag();
                vHollder.tvCommit.toggle();
                // The tick is stored by list position in the adapter's static map, and the save
                // loop reads it back by position.
                InterestListAdapter.isSelected.put(position, vHollder.tvCommit.isChecked());
            }
        });
    }

    /**
     * 点击事件处理
     *
     * @param v
     */
    @Override
    @OnClick(R.id.tv_save)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftImg://左侧图片处理：关闭当前界面。
                finish();
                break;
            case R.id.tv_save://右侧文字处理：返回到上层界面，页面执行结果为成功
                /**
                 * 将当前isSelected集合中value为true所对应的项拼接起来，以“|”为分隔符
                 * (即用户所选择的项，拼接成字符串，相关值存入value变量,keyinterest存入keyInterest变量)
                 */
                for (int i = 0; i < list.size() - 1; i++) {//最后一项为“其他”项

                    if (InterestListAdapter.isSelected.get(i)) {

                        value += list.get(i).getValue() + "|";
                        keyInterest += list.get(i).getId() + "|";
                    }
                }
                closeView();
                break;
            default:
                break;
        }
    }

    /**
     * 结束本Activity
     */
    public void closeView() {
        //将所获得数据的最后一位“|”去除
        if (!value.equals("")) {
            // Removes the trailing separator, e.g. "A|C|" becomes "A|C"; an empty selection stays
            // "" because of the check above.
            value = value.substring(0, value.length() - 1);
        }
        if (!keyInterest.equals("")) {
            keyInterest = keyInterest.substring(0, keyInterest.length() - 1);
        }
        //添加一个需要返回的参数
        Intent intent = new Intent();
        // Returns the dictionary name so the caller can tell which field this result is for.
        intent.putExtra("filedName", mapName);// 被传递文字名称的参数名称
        intent.putExtra("value", value);// 被传递的参数，用于显示
        intent.putExtra("key", keyInterest);// 被传递的参数，用于操作
        // The free text typed for "其他" is read from the adapter and returned separately from
        // value.
        otherValue = interestListAdapter.otherValue;//获取“其他”项中EditText中所填写的值
        intent.putExtra("otherValue", otherValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCheckedChanged(String name, int id, int state, int tags) {
        // The loop keeps the last match, and entries are stored with "|" appended, so id 5 is
        // looked up as "5|".
        int index = -1;// 该项在 interestList 中的位置，-1 表示不在
        for (int i = 0; i < interestList.size(); i++) {
            if (interestList.get(i).getId().equals(id + "|")) {
                index = i;
            }
        }
        // A state of 1 adds the entry unless it is already present; any other state removes it if
        // present, so repeated events make no duplicates.
        if (state == 1) {
            if (index == -1) {
                interestList.add(new KeyValueData(id + "|", name + "|"));
            }
        } else {
            if (index != -1) {
                interestList.remove(index);
            }

        }
        key = id;
        interestListAdapter.notifyDataSetChanged();
    }
}
