/*
 * Shows one of several simple screens picked by the "id" extra: user-agreement or privacy text, a
 * feedback form, or an about panel with the app version. start() puts the id into the Intent,
 * getIntentBundle() copies it into the id field, and initView() reads that field to choose the
 * title and the panel to reveal. The feedback form only checks that both fields are filled and
 * answers with a toast.
 */
package com.telrezo.student.zuowendaquan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.telrezo.student.zuowendaquan.R;
import com.telrezo.student.zuowendaquan.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CentextActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.yijian)
    LinearLayout yijian;
    @BindView(R.id.guanyu)
    LinearLayout guanyu;
    @BindView(R.id.edit_yj)
    EditText edit_yj;
    @BindView(R.id.edit_sj)
    EditText edit_sj;
    @BindView(R.id.from)
    CardView from;
    @BindView(R.id.banben_v)
    TextView banben_v;

    private String id;

    /**
     * Passes the id as a String, which is the form the switch in initView() compares against ("1",
     * "2", "4" or "5").
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, CentextActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void getIntentBundle(Intent intent) {
        // With a null intent, or no "id" extra, id stays null.
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_centext;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action code 2 closes the screen; other title-bar actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        TextView title_tx = titleBar.getCenterTextView();
        // id must be non-null here, because switching on a null String throws
        // NullPointerException. Any other id, such as "3", matches no case, so no panel is made
        // visible here and the title is left unchanged.
        switch (id) {
            case "1"://用户协议
                title_tx.setText("用户协议");
                text.setVisibility(View.VISIBLE);
                text.setText(getResources().getString(R.string.useragreement_content));
                break;
            case "2"://隐私政策
                title_tx.setText("隐私政策");
                text.setVisibility(View.VISIBLE);
                text.setText(getResources().getString(R.string.privacy_content));
                break;
            case "4"://意见反馈
                yijian.setVisibility(View.VISIBLE);
                title_tx.setText("意见反馈");
                break;
            case "5"://关于我们
                banben_v.setText(AppUtils.getAppVersionName());
                guanyu.setVisibility(View.VISIBLE);
                title_tx.setText("关于我们");
                break;
        }

        // The listener is attached whichever id was chosen. The content field is checked before
        // the contact field, so when both are empty only the content message shows.
        from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit_yj.getText().toString().isEmpty()) {
                    Toast.makeText(CentextActivity.this, "意见内容不能为空。。。", Toast.LENGTH_SHORT).show();
                } else if (edit_sj.getText().toString().isEmpty()) {
                    Toast.makeText(CentextActivity.this, "联系方式不能为空。。。", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CentextActivity.this, "您的宝贵意见提交成功,我们已经接收到!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
