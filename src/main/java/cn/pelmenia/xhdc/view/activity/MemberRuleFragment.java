/*
 * Shows the membership rules as a grouped list with dividers, read from string-array resources. It
 * also shows two entries that open the apply and integral screens. Each group pairs the header at
 * index i of member_rule_headers with the items of RULE_ARRAYS[i].
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.data.javaBean.RecyclerGroupData;
import cn.pelmenia.xhdc.view.Adapter.RecyclerGroupAdpter;
import cn.pelmenia.xhdc.view.BaseFragment;
import cn.pelmenia.xhdc.view.custom.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 会员章程
 */
public class MemberRuleFragment extends BaseFragment implements View.OnClickListener {

    /** 章程各组的内容（string-array），与 member_rule_headers 的顺序一致 */
    private static final int[] RULE_ARRAYS = {
            R.array.member_rule_general,
            R.array.member_rule_rights,
            R.array.member_rule_duties,
            R.array.member_rule_join
    };

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept so that initView can find its children.
        rootView = inflater.inflate(R.layout.fragment_member_rule, container, false);
        initView();
        return rootView;
    }

    /**
     * 初始化章程列表和入会、积分查询入口
     */
    private void initView() {
        RecyclerView ruleList = (RecyclerView) rootView.findViewById(R.id.rv_member_rule);
        ruleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Dividers come from the theme's listDivider and are drawn below each row.
        ruleList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        ruleList.setAdapter(new RecyclerGroupAdpter(getActivity(), getRuleData()));

        // Both entries use this fragment's onClick, which routes by view id.
        rootView.findViewById(R.id.ll_member_rule_apply).setOnClickListener(this);
        rootView.findViewById(R.id.ll_member_rule_integral).setOnClickListener(this);
    }

    /**
     * 从资源中读取章程
     */
    private List<RecyclerGroupData> getRuleData() {
        String[] headers = getResources().getStringArray(R.array.member_rule_headers);
        List<RecyclerGroupData> list = new ArrayList<>();
        // The loop follows headers, so member_rule_headers must not have more than 4 entries, or
        // RULE_ARRAYS[i] throws ArrayIndexOutOfBoundsException. Extra arrays are ignored.
        for (int i = 0; i < headers.length; i++) {
            // Arrays.asList gives a fixed-size list backed by the resource array.
            list.add(new RecyclerGroupData(headers[i], Arrays.asList(getResources().getStringArray(RULE_ARRAYS[i]))));
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // One Intent serves both branches; only the target class differs.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_member_rule_apply:
                intent.setClass(getActivity(), MemberApplyActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_member_rule_integral:
                intent.setClass(getActivity(), MemberIntegralActivity.class);
                startActivity(intent);
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
