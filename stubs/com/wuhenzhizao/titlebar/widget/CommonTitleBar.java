/*
 * Stand-in for the title bar widget com.wuhenzhizao.titlebar, which no registry serves: a row with
 * a back control on the left and a centred title. Only the members the app calls are here.
 */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonTitleBar extends LinearLayout {
    private final TextView centerTextView;
    private OnTitleBarListener listener;

    public interface OnTitleBarListener {
        /** action 2: the left back control was tapped. */
        void onClicked(View v, int action, String extra);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(context);
        back.setText("返回");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClicked(v, 2, null);
                }
            }
        });
        addView(back);
        centerTextView = new TextView(context);
        centerTextView.setGravity(Gravity.CENTER);
        addView(centerTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }
}
