/*
 * Robolectric tests for the membership form, run against the stub server, which records each
 * submitted member and the paths it received over HTTPS. setUp builds a fresh form for each test.
 * open() clicks a choice row and builds the choice screen it starts, and save() presses save there
 * and hands the result back to the form. fill() and submit() set the six text fields and read the
 * latest toast, which is how validation messages are checked.
 */
package cn.pelmenia.xhdc.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.ServerTestBase;
import cn.pelmenia.xhdc.controller.DictionaryController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 电子入会：字典选项、表单校验、提交
 */
public class MemberApplyActivityTest extends ServerTestBase {

    /**
     * A new form is built before each test, so field values and choices do not carry over between
     * tests.
     */
    private MemberApplyActivity apply;

    @Before
    public void setUp() {
        apply = Robolectric.buildActivity(MemberApplyActivity.class).setup().get();
    }

    @Test
    public void choicesComeBackAndMemberIsSent() {
        // 像程序启动时一样先取数据字典
        final boolean[] stored = {false};
        // The choice screens list their options from the stored dictionary, so it is fetched and
        // stored first; the listener only sets a flag for the wait below.
        new DictionaryController(RuntimeEnvironment.getApplication(), null, (result, status) -> stored[0] = true).doVolleyRequest(false);
        waitUntil("dictionary", () -> stored[0]);

        Activity area = open(R.id.ll_member_address, SingleChooseListActivity.class);
        // The stub data has six areas; row 1 is sent later as area_code "2".
        assertEquals("[浦东新区, 徐汇区, 闵行区, 西湖区, 鼓楼区, 其他]", names(area, R.id.list_recy, R.id.tv_single_choose_name).toString());
        rowOf(area, 1).performClick();
        save(area, R.id.tv_area_title, "徐汇区");

        Activity industry = open(R.id.ll_member_industry, SingleChooseListActivity.class);
        // Row 6 is the last row, which has its own text field; its typed text becomes both the
        // shown title and industry_other, while industry is sent as "0".
        rowOf(industry, 6).performClick();
        ((EditText) rowOf(industry, 6).findViewById(R.id.et_single_choose_other)).setText("自由职业");
        save(industry, R.id.tv_industry_title, "自由职业");

        Activity interest = open(R.id.ll_member_interest, InterestChooseActivity.class);
        ListView interests = interest.findViewById(R.id.list_interest);
        assertEquals("[阅读, 旅游, 摄影, 运动健身, 美食, 音乐, 其他]", names(interest, R.id.list_interest, R.id.tv_interest_commit).toString());
        // Interests are picked by list item clicks at positions 0 and 2, which are sent as "1|3",
        // while the title shows their names followed by the typed extra interest.
        interests.performItemClick(interests.getChildAt(0), 0, 0);
        interests.performItemClick(interests.getChildAt(2), 2, 2);
        ((EditText) interests.getChildAt(6).findViewById(R.id.et_interest_other)).setText("钓鱼");
        save(interest, R.id.tv_interest_title, "阅读|摄影|钓鱼");

        Activity family = open(R.id.ll_member_family, SingleChooseListActivity.class);
        assertEquals("[单身, 二人世界, 三口之家, 三代同堂]", names(family, R.id.list_recy, R.id.tv_single_choose_name).toString());
        // Family row 2 is sent as "3" and salary row 3 as "4": for these ordinary rows the code
        // sent is the row position plus one.
        rowOf(family, 2).performClick();
        save(family, R.id.tv_family_title, "三口之家");

        Activity salary = open(R.id.ll_member_salary, SingleChooseListActivity.class);
        rowOf(salary, 3).performClick();
        save(salary, R.id.tv_salary_title, "50万以上");

        // Block "3" and room "1201" together satisfy the owner's room rule; phone and email are
        // left out.
        fill("赵六", "13600136000", "3", "1201", "", "");
        click(apply.findViewById(R.id.comit_button));
        waitUntil("sent", () -> "入会成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest recorded member is the one this test just sent.
        Map<String, String> member = server.getMembers().get(server.getMembers().size() - 1);
        assertEquals("赵六", member.get("username"));
        assertEquals("13600136000", member.get("mobile"));
        assertEquals("1201", member.get("room_number"));
        assertEquals("2", member.get("area_code"));
        assertEquals("0", member.get("industry"));
        assertEquals("自由职业", member.get("industry_other"));
        assertEquals("1|3", member.get("interest"));
        assertEquals("钓鱼", member.get("interest_other"));
        assertEquals("3", member.get("family_structure"));
        assertEquals("4", member.get("family_salary"));
        // 个人资料经 HTTPS 发出
        assertTrue(server.getSecurePaths().contains("/member/apply"));
    }

    @Test
    public void invalidFormsGiveTheirMessages() {
        // The member count is kept so the test can check that no invalid form reached the server
        // and then find the valid one at that index.
        int members = server.getMembers().size();
        // Rules are checked in a fixed order and only the first failure is shown: name, mobile, a
        // 10-digit mobile, block and room both filled, phone format, email format.
        assertEquals("请输入姓名", submit("", "", "", "", "", ""));
        assertEquals("请输入手机号", submit("赵六", "", "", "", "", ""));
        assertEquals("您输入的手机号有误", submit("赵六", "1360013600", "", "", "", ""));
        assertEquals("您输入的房间号", submit("赵六", "13600136000", "3", "", "", ""));
        assertEquals("您输入的房间号", submit("赵六", "13600136000", "", "1201", "", ""));
        assertEquals("您输入的固话有误", submit("赵六", "13600136000", "3", "1201", "12-34", ""));
        assertEquals("您输入的电子邮箱有误", submit("赵六", "13600136000", "3", "1201", "021-58881234", "zhao.example"));
        assertEquals(members, server.getMembers().size());

        // 不是业主：不用填房间号
        apply.findViewById(R.id.rb_type_no).performClick();
        fill("赵六", "13600136000", "", "", "", "zhao@mail.example");
        click(apply.findViewById(R.id.comit_button));
        waitUntil("sent", () -> "入会成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", server.getMembers().get(members).get("type"));
    }

    /** 点一行选择项，打开它的选择页 */
    private Activity open(int rowId, Class<? extends Activity> screen) {
        // Checks that the row started the expected screen and builds that screen from the intent.
        click(apply.findViewById(rowId));
        Intent started = shadowOf(apply).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** 选择页点“保存”，把它的结果交回表单，表单显示 shown */
    private void save(Activity choice, int titleId, String shown) {
        choice.findViewById(R.id.tv_save).performClick();
        // Passes the choice screen's result code and data back to the form, as the system would
        // for its onActivityResult.
        shadowOf(apply).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals(shown, ((TextView) apply.findViewById(titleId)).getText().toString());
    }

    /** ButterKnife 的点击监听要等上一次点击后的消息运行过才再接受点击 */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static View rowOf(Activity choice, int position) {
        // Rows are read by position among the list's laid-out children.
        return ((ViewGroup) choice.findViewById(R.id.list_recy)).getChildAt(position);
    }

    private static List<String> names(Activity choice, int listId, int nameId) {
        ViewGroup list = choice.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    private void fill(String name, String mobile, String block, String room, String phone, String email) {
        ((EditText) apply.findViewById(R.id.ed_name)).setText(name);
        ((EditText) apply.findViewById(R.id.ed_mobile)).setText(mobile);
        ((EditText) apply.findViewById(R.id.ed_dong)).setText(block);
        ((EditText) apply.findViewById(R.id.ed_room_num)).setText(room);
        ((EditText) apply.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) apply.findViewById(R.id.ed_email)).setText(email);
    }

    private String submit(String name, String mobile, String block, String room, String phone, String email) {
        fill(name, mobile, block, room, phone, email);
        click(apply.findViewById(R.id.comit_button));
        // Drains the main looper so a toast posted by the click is shown; if no new toast is
        // shown, the text returned is the last one shown earlier.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
