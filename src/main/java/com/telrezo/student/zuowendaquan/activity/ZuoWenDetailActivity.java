/*
 * Shows one essay fetched from a web API by the id passed in the Intent, and lets the user save it
 * to or remove it from the local ZuoWenStore. onCreate reads the id, sets up the title bar, which
 * checks the store to decide the save button's starting state, and then starts the async request
 * whose callback fills in the name, grade, word description and HTML body. The save button depends
 * on fields set by that callback, so saving works only after a parsed response. Analytics sessions
 * are opened in onResume and closed in onPause.
 */
package com.telrezo.student.zuowendaquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telrezo.student.zuowendaquan.AdCSJ;
import com.telrezo.student.zuowendaquan.Constants;
import com.telrezo.student.zuowendaquan.R;
import com.telrezo.student.zuowendaquan.common.DatabaseHelper;
import com.telrezo.student.zuowendaquan.common.OkManager;
import com.telrezo.student.zuowendaquan.common.ZuoWenStore;
import com.telrezo.student.zuowendaquan.tools.DateUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class ZuoWenDetailActivity extends AppCompatActivity {
    private TextView titleTextView;
    private TextView tipTextView;
    private TextView htmlTextView;
    private OkManager manager;
    private String id;
    private JSONObject result;
    private String name;
    private String grade;
    private String worddes;
    /**
     * Stays null until the response is parsed; the save button treats a non-null value as the sign
     * that name, grade and worddes are ready.
     */
    private String time;
    /**
     * True while this essay is in the local store; set by the lookup in initActionBar and flipped
     * by each tap on the save button.
     */
    private Boolean isstore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuo_wen_detail);
        Intent intent = getIntent();
        // Must be set before initActionBar and initData, since both read this id.
        id = intent.getStringExtra("id");
        // 标题栏
        initActionBar("作文详情");

        titleTextView = this.findViewById(R.id.zw_dt_title);
        tipTextView = this.findViewById(R.id.zw_dt_tip);
        htmlTextView = this.findViewById(R.id.zw_dt_html);
        // Lets links inside the rendered HTML body respond to taps.
        htmlTextView.setMovementMethod(LinkMovementMethod.getInstance());

        initData(this.id);

        // 开启广告时使用穿山甲广告
        if(Constants.ENABLE_AD){
            AdCSJ adCSJ = new AdCSJ(this);
            adCSJ.useCSJAd();
        }
    }

    // 页面标题栏
    private void initActionBar(String title) {
        // 返回键
        findViewById(R.id.ib_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 收藏按钮
        ImageButton btn = findViewById(R.id.store_btn);
        btn.setVisibility(View.VISIBLE);
        DatabaseHelper dbopenhelper = new DatabaseHelper(this);
        ZuoWenStore zws = new ZuoWenStore(dbopenhelper);
        // A non-empty result means the essay was saved before, so the button starts red and the
        // first tap deletes it.
        List<Map<String, Object>> result = zws.Select(this.id);
        if (result.size()>0)//已经收藏过，则显示红色
        {
            isstore = true;
            btn.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_collect_red));
        }
        // 收藏按钮的响应事件
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap writes first, then flips isstore, so repeated taps alternate between
                // delete and insert. An insert waits for time, which is set once the whole
                // response has been read.
                DatabaseHelper dbopenhelper = new DatabaseHelper(ZuoWenDetailActivity.this);
                ZuoWenStore zws = new ZuoWenStore(dbopenhelper);
                if (isstore){//取消收藏
                    //向数据库删除收藏信息
                    zws.Delete(ZuoWenDetailActivity.this.id);
                    isstore = false;
                    Toast.makeText(ZuoWenDetailActivity.this,"删除收藏成功",Toast.LENGTH_LONG).show();
                    ((ImageButton) v).setImageDrawable(getResources().getDrawable(R.mipmap.bottom_collect_grey));
                }
                else if (time != null) {//收藏
                    //向数据库插入收藏信息
                    zws.Insert(ZuoWenDetailActivity.this.id, ZuoWenDetailActivity.this.name, ZuoWenDetailActivity.this.grade,
                            ZuoWenDetailActivity.this.worddes, ZuoWenDetailActivity.this.time);
                    isstore = true;
                    Toast.makeText(ZuoWenDetailActivity.this,"收藏成功",Toast.LENGTH_LONG).show();
                    ((ImageButton) v).setImageDrawable(getResources().getDrawable(R.mipmap.bottom_collect_red));
                }
            }
        });
        // 页面标题
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }

    // 初始化数据
    private void initData(String id) {
        manager = OkManager.getInstance();
        String url = "http://api.example/get_detail_by_id/"+id;
        // The callback gets the parsed JSON; the essay is read from its "value" object by the keys
        // zw_name, zw_gradename, zw_worddes and zw_content.
        manager.asyncJsonObjectByUrl(url, new OkManager.Fun4(){

            @Override
            public void onResponse(JSONObject rjo) {
                try {
                    result = rjo.getJSONObject("value");
                    name = result.getString("zw_name");
                    grade = result.getString("zw_gradename");
                    worddes = result.getString("zw_worddes");
                    // Uses the current date, not one from the response; it is set after the three
                    // strings and before zw_content is read, so a missing content field still
                    // leaves the essay savable.
                    time = DateUtil.getCurrentDate();
                    String tip = grade + " " + worddes + " " + time;
                    titleTextView.setText(name);
                    tipTextView.setText(tip);
                    htmlTextView.setText(Html.fromHtml(result.getString("zw_content")));
                } catch (JSONException e) {
                    // A failure before time is assigned leaves it null, which keeps the save
                    // button from inserting.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call so the analytics library sees this screen's
        // session begin and end.
        MobclickAgent.onResume(this);
    }

}
