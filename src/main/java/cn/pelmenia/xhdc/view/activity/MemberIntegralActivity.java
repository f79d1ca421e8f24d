/*
 * Looks up a member's points by name and mobile number, then shows either a result panel or a
 * no-result panel. onCreate inflates the layout, lets ButterKnife fill the annotated fields, then
 * wires the search button. That order matters, because initView reads doSearch, which stays null
 * until inject runs. Each click builds a fresh parameter map and controller and sends one request.
 * The request's callback sets the text and toggles the two panels.
 */
package cn.pelmenia.xhdc.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.UserScoreController;
import cn.pelmenia.xhdc.data.javaBean.UserScore;
import cn.pelmenia.xhdc.view.BaseActivity;

import java.util.HashMap;

public class MemberIntegralActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.inject in onCreate through the generated injector, so
     * they are null before that call.
     */
    @InjectView(R.id.username)
    EditText username;
    @InjectView(R.id.mobile)
    EditText userMobile;
    @InjectView(R.id.search_result)
    LinearLayout searchResult;
    @InjectView(R.id.search_no_result)
    LinearLayout searchNoResult;
    @InjectView(R.id.search_result_name)
    TextView searchResultName;
    @InjectView(R.id.search_result_score)
    TextView searchResultScore;
    @InjectView(R.id.do_search)
    TextView doSearch;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.do_search:

                // Both inputs are sent exactly as typed, empty text included; nothing is checked
                // before the request.
                String name = username.getText().toString();
                String mobile = userMobile.getText().toString();

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("username", name);
                map.put("mobile", mobile);
                UserScoreController controller = new UserScoreController(this, map, new AbstractVolleyController.IVolleyControllListener<UserScore, String>() {
                    @Override
                    public void notifyVolleyResponse(UserScore userScore, String serverStatus) {
                        // An empty status string takes the success branch. Any other status shows
                        // the no-result panel and hides the result panel.
                        if (serverStatus.equals("")) {
                            searchResultName.setText(userScore.getName());
                            // The score is turned into a string first, because setText with an int
                            // would treat it as a string resource id. For example, a score of 120
                            // shows as "120".
                            searchResultScore.setText(Integer.toString(userScore.getScore()));
                            searchResult.setVisibility(View.VISIBLE);
                            searchNoResult.setVisibility(View.GONE);
                        } else {
                            searchNoResult.setVisibility(View.VISIBLE);
                            searchResult.setVisibility(View.GONE);
                        }
                    }
                });
                controller.doVolleyRequest(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_query);
        ButterKnife.inject(this);
        setTitle("积分查询");
        setLeftImg(R.drawable.back);
        initView();
    }

    public void initView() {
        doSearch.setOnClickListener(this);
    }
}
