/*
 * Collects a membership application: text fields, two radio groups and five choice rows that open
 * picker screens, all gathered into one MemberApply object. Radio changes and picker results write
 * to that object as they happen. Text fields are copied in only when the submit button runs
 * verifyData. Once doValidate passes, makeParams reflects over MemberApply's declared fields and
 * turns each non-empty String or int value into a "member[field]" entry in the shared params map.
 * It hands that map to MemberApplyController and shows the server's status message as a toast.
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.MemberApplyController;
import cn.pelmenia.xhdc.data.javaBean.Data;
import cn.pelmenia.xhdc.data.javaBean.MemberApply;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.utils.ToastUtil;
import cn.pelmenia.xhdc.view.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class MemberApplyActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.title_leftImg)
    ImageView titleLeftImg;
    @InjectView(R.id.tv_area_title)
    TextView tvAreaTitle;
    @InjectView(R.id.tv_industry_title)
    TextView tvIndustryTitle;
    @InjectView(R.id.tv_interest_title)
    TextView tvInterestTitle;
    @InjectView(R.id.tv_family_title)
    TextView tvFamilyTitle;
    @InjectView(R.id.tv_salary_title)
    TextView tvSalaryTitle;
    @InjectView(R.id.ed_name)
    EditText edName;
    @InjectView(R.id.ed_mobile)
    EditText edMobile;
    @InjectView(R.id.ed_dong)
    EditText edDong;
    @InjectView(R.id.ed_danyuan)
    EditText edDanyuan;
    @InjectView(R.id.ed_room_num)
    EditText edRoomNum;
    @InjectView(R.id.ed_age)
    EditText edAge;
    @InjectView(R.id.ed_community_name)
    EditText edCommunityName;
    @InjectView(R.id.ed_phone)
    EditText edPhone;
    @InjectView(R.id.ed_email)
    EditText edEmail;
    @InjectView(R.id.ed_id_number)
    EditText edIdNumber;
    @InjectView(R.id.ed_address)
    EditText edAddress;
    @InjectView(R.id.rg_type)
    RadioGroup rgType;
    @InjectView(R.id.roomRequire)
    TextView roomRequire;
    @InjectView(R.id.rb_type_yes)
    RadioButton rbTypeYes;
    @InjectView(R.id.rb_type_no)
    RadioButton rbTypeNo;
    @InjectView(R.id.rg_gender)
    RadioGroup rgGender;
    @InjectView(R.id.rb_gender_yes)
    RadioButton rbGenderYes;
    @InjectView(R.id.rb_gender_no)
    RadioButton rbGenderNo;

    /**
     * Request parameters, rebuilt from scratch on every submit, with keys in the form
     * "member[fieldName]".
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Single accumulator for the form, written by radio listeners, picker results and verifyData,
     * and read by doValidate and makeParams.
     */
    private MemberApply memberApply = new MemberApply();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_apply);
        this.setLeftImg(R.drawable.back);
        setTitle("电子入会");
        // Injection must follow setContentView so the @InjectView ids resolve, and precede
        // initView, which dereferences the injected views.
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        titleLeftImg.setOnClickListener(this);
        // The radio listeners below fire only when the checked button changes, so these calls set
        // starting values before any tap.
        memberApply.setType(1);
        memberApply.setGender(2);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbTypeYes maps to type 1 and shows the room hint, and any other button maps to
                // type 2 and hides it; doValidate demands block and room numbers only for type 1.
                if (checkedId == rbTypeYes.getId()) {
                    memberApply.setType(1);
                    roomRequire.setVisibility(View.VISIBLE);
                } else {
                    memberApply.setType(2);
                    roomRequire.setVisibility(View.GONE);
                }
            }
        });
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbGenderYes stores gender 2 and any other button stores 1.
                if (checkedId == rbGenderYes.getId()) {
                    memberApply.setGender(2);
                } else {
                    memberApply.setGender(1);
                }
            }
        });
    }

    /**
     * The back image reaches this handler both through this annotation and through the listener
     * set in initView.
     */
    @OnClick({R.id.title_leftImg, R.id.ll_member_address, R.id.ll_member_industry, R.id.ll_member_interest, R.id.ll_member_family, R.id.ll_member_salary, R.id.comit_button})
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Every picker row starts with request code 0 and a "mapName" extra naming its list;
        // onActivityResult ignores requestCode and dispatches on the "filedName" extra the picker
        // returns.
        switch (v.getId()) {
            case R.id.title_leftImg:
                finish();
                break;
            case R.id.ll_member_address:
                intent.setClass(this, SingleChooseListActivity.class);
                intent.putExtra("mapName", "areaList");
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_member_industry:
                intent.setClass(this, SingleChooseListActivity.class);
                intent.putExtra("mapName", "industryList");
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_member_interest:
                // Interest is the only row using InterestChooseActivity; the other four share
                // SingleChooseListActivity.
                intent.setClass(this, InterestChooseActivity.class);
                intent.putExtra("mapName", "interestList");
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_member_family:
                intent.setClass(this, SingleChooseListActivity.class);
                intent.putExtra("mapName", "familyStructureList");
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_member_salary:
                intent.setClass(this, SingleChooseListActivity.class);
                intent.putExtra("mapName", "familySalaryList");
                startActivityForResult(intent, 0);
                break;
            case R.id.comit_button:
                verifyData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so a cancelled picker leaves the earlier selection
        // on both the object and its label.
        if (resultCode == RESULT_OK) {
            String filedName = data.getStringExtra("filedName");//选项属性
            String choosedValue = data.getStringExtra("value");//选中的值
            String choosedKey = data.getStringExtra("key");//选中的键
            String otherValue = data.getStringExtra("otherValue");//其他的值
            addToMember(filedName, choosedKey, choosedValue, otherValue);
        }
    }

    /*key 读取服务器对应的属性 */
    public void addToMember(String filedName, String choosedKey, String choosedValue, String otherValue) {
        // Most cases parse the key into a numeric code, while interest keeps the raw key string;
        // area and industry also store otherValue and show it instead of the chosen label when it
        // is non-empty.
        switch (filedName) {
            case "areaList":
                memberApply.setArea_code(Integer.parseInt(choosedKey));
                memberApply.setArea_other(otherValue);
                if (!otherValue.equals("")) {
                    tvAreaTitle.setText(otherValue);
                } else {
                    tvAreaTitle.setText(choosedValue);
                }
                break;
            case "industryList":
                memberApply.setIndustry(Integer.parseInt(choosedKey));
                memberApply.setIndustry_other(otherValue);
                if (!otherValue.equals("")) {
                    tvIndustryTitle.setText(otherValue);
                } else {
                    tvIndustryTitle.setText(choosedValue);
                }
                break;
            case "interestList":
                memberApply.setInterest(choosedKey);
                memberApply.setInterest_other(otherValue);
                // Label rules: value "A" with other "B" shows "A|B", other "B" alone shows "B",
                // and no other value shows "A".
                if (otherValue.equals("")) {
                    tvInterestTitle.setText(choosedValue);
                } else {
                    if (choosedValue.equals("")) {
                        tvInterestTitle.setText(otherValue);
                    } else {
                        tvInterestTitle.setText(choosedValue + "|" + otherValue);
                    }
                }
                break;
            // Family structure and salary take only the chosen key and label; otherValue is
            // ignored.
            case "familyStructureList":
                memberApply.setFamily_structure(Integer.parseInt(choosedKey));
                tvFamilyTitle.setText(choosedValue);
                break;
            case "familySalaryList":
                memberApply.setFamily_salary(Integer.parseInt(choosedKey));
                tvSalaryTitle.setText(choosedValue);
                break;
            default:
                break;
        }

    }

    public void makeParams() throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // Clearing first keeps values from an earlier submit out of this request.
        params.clear();
        // Request keys follow MemberApply's field names. Each declared field of type String or int
        // needs a public getter named "get" plus the capitalized name, e.g. area_code needs
        // getArea_code, or getMethod throws NoSuchMethodException.
        Field[] field = memberApply.getClass().getDeclaredFields();         //获取实体类的所有属性，返回Field数组
        for (int i = 0; i < field.length; i++) {
            String filedName = field[i].getName();
            String name = filedName.substring(0, 1).toUpperCase() + filedName.substring(1); //获取属性的名字
            String type = field[i].getGenericType().toString();
            String strValue = "";
            /*如果type是类类型，则前面包含"class "，后面跟类名*/
            if (type.equals("class java.lang.String")) {
                Method m = memberApply.getClass().getMethod("get" + name);
                strValue = (String) m.invoke(memberApply);
            }
            Integer value = 0;
            // The int getter's result comes back boxed from invoke; an int is always sent,
            // including 0, so a blank age set to 0 in verifyData goes out as "0".
            if (type.equals("int")) {
                Method m = memberApply.getClass().getMethod("get" + name);
                value = (Integer) m.invoke(memberApply);
                strValue = Integer.toString(value);
            }
            // Null or empty strings are left out, so optional text fields left blank send no key
            // at all.
            if (strValue != null && !strValue.equals("")) {
                params.put("member[" + filedName + "]", strValue);
            }
        }
        // The response listener only toasts serverStatus; the Data result is not read and the form
        // stays open.
        MemberApplyController controller = new MemberApplyController(this, params, new AbstractVolleyController.IVolleyControllListener<Data, String>() {
            @Override
            public void notifyVolleyResponse(Data result, String serverStatus) {
                ToastUtil.showMessage(serverStatus);
            }
        });
        controller.doVolleyRequest(false);
    }

    public void verifyData() {
        // replaceAll(" ", "") removes every space, not just leading or trailing ones, e.g. "12 34"
        // becomes "1234".
        String username = edName.getText().toString().replaceAll(" ", "");
        String blockNumber = edDong.getText().toString().replaceAll(" ", "");
        String unitNumber = edDanyuan.getText().toString().replaceAll(" ", "");
        String roomNumber = edRoomNum.getText().toString().replaceAll(" ", "");
        String age = edAge.getText().toString().replaceAll(" ", "");
        String communityName = edCommunityName.getText().toString().replaceAll(" ", "");
        String mobile = edMobile.getText().toString().replaceAll(" ", "");
        String phone = edPhone.getText().toString().replaceAll(" ", "");
        String email = edEmail.getText().toString().replaceAll(" ", "");
        String idNumber = edIdNumber.getText().toString().replaceAll(" ", "");
        String address = edAddress.getText().toString().replaceAll(" ", "");
        memberApply.setUsername(username);
        memberApply.setBlock_number(blockNumber);
        memberApply.setUnit_number(unitNumber);
        memberApply.setRoom_number(roomNumber);
        // A blank age is stored as 0 rather than passed to parseInt, which would throw on an empty
        // string.
        if (age.equals("")) {
            memberApply.setAge(0);
        } else {
            memberApply.setAge(Integer.parseInt(age));
        }
        memberApply.setCommunity_name(communityName);
        memberApply.setMobile(mobile);
        memberApply.setPhone(phone);
        memberApply.setEmail(email);
        memberApply.setId_number(idNumber);
        memberApply.setAddress(address);
        // The request is built and sent only after validation passes; reflection exceptions are
        // printed and swallowed, so such a failure sends nothing and shows no message.
        if (doValidate()) {
            try {
                makeParams();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time; landline and email are checked only when non-empty.
     */
    public Boolean doValidate() {
        Boolean b = true;
        if (memberApply.getUsername().equals("")) {
            b = false;
            ToastUtil.showMessage("请输入姓名");
        } else if (memberApply.getMobile().equals("")) {
            b = false;
            ToastUtil.showMessage("请输入手机号");
        } else if (!SysUtils.isPhoneNum(memberApply.getMobile())) {
            b = false;
            ToastUtil.showMessage("您输入的手机号有误");
        } else if (memberApply.getType() == 1 && (memberApply.getBlock_number().equals("") || memberApply.getRoom_number().equals(""))) {
            b = false;
            ToastUtil.showMessage("您输入的房间号");
        } else if (!memberApply.getPhone().equals("") && !SysUtils.isTelephone(memberApply.getPhone())) {
            b = false;
            ToastUtil.showMessage("您输入的固话有误");
        } else if (!memberApply.getEmail().equals("") && !SysUtils.isEmail(memberApply.getEmail())) {
            b = false;
            ToastUtil.showMessage("您输入的电子邮箱有误");
        }
        return b;
    }

}
