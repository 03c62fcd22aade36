/*
 * Search filter screen. Two groups of buttons act as single-choice selectors: four grade buttons
 * and ten type buttons. Each click stores the clicked button's text in a field, marks it selected
 * and deselects the rest of its group. The search button then requires that a choice has been made
 * and starts SearchListActivity with grade, keyword and worddes extras.
 */
package com.telrezo.student.zuowendaquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telrezo.student.zuowendaquan.R;
import com.umeng.analytics.MobclickAgent;

public class SearchActivity extends AppCompatActivity {
	int[] Buttons1;
	int[] Buttons2;
	private Button tempButton;
	/**
	 * An empty string means "nothing chosen yet"; the search listener tests for exactly that.
	 */
	private String grade = "", type = "", worddes = "", keywords = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		Buttons1 = new int[]{R.id.btn_1_1, R.id.btn_1_2, R.id.btn_1_3,
				R.id.btn_1_4};
		Buttons2 = new int[]{R.id.btn_2_1, R.id.btn_2_2, R.id.btn_2_3,
				R.id.btn_2_4, R.id.btn_2_5, R.id.btn_2_6, R.id.btn_2_7,
				R.id.btn_2_8, R.id.btn_2_9, R.id.btn_2_10};
		/***注册年级按钮的监听器  start***/
		for (int i = 0; i < Buttons1.length; i++) {
			// tempButton is a reusable scratch reference, shared by the setup loops and both
			// listeners.
			tempButton = findViewById(Buttons1[i]);
			tempButton.setOnClickListener(new BtnClickListener1());
		}
		/***注册年级按钮的监听器  end***/

		/***注册类型按钮的监听器  start***/
		for (int i = 0; i < Buttons2.length; i++) {
			tempButton = findViewById(Buttons2[i]);
			tempButton.setOnClickListener(new BtnClickListener2());
		}
		/***注册类型按钮的监听器  end***/
		findViewById(R.id.btn_search)
				.setOnClickListener(new BtnClickListener3());
	}

	// 年级按钮的监听器
	private class BtnClickListener1 implements View.OnClickListener {
		public void onClick(View v) {
			Button myButton = (Button) v;
			int btnId = myButton.getId();
			// Clicking an already selected button keeps it selected, so a group never returns to
			// no choice.
			myButton.setSelected(true);
			grade = myButton.getText().toString();// 得到按钮上的标题*
			for (int i = 0; i < Buttons1.length; i++) {
				if (Buttons1[i] != btnId) {
					tempButton = SearchActivity.this
							.findViewById(Buttons1[i]);
					tempButton.setSelected(false);
				}
				// Buttons1 has four entries, so i reaches 3 on every click, and type always
				// receives the same text as grade.
				if (i == 3) {
					type = myButton.getText().toString();//得到按钮上的标题

				}
			}
		}
	}

	// 类型按钮的监听器
	private class BtnClickListener2 implements View.OnClickListener {
		public void onClick(View v) {
			Button myButton = (Button) v;
			int btnId = myButton.getId();
			myButton.setSelected(true);
			worddes = myButton.getText().toString();// 得到按钮上的标题*
			for (int i = 0; i < Buttons2.length; i++) {
				if (Buttons2[i] != btnId) {
					tempButton = SearchActivity.this
							.findViewById(Buttons2[i]);
					tempButton.setSelected(false);
				}
			}
		}
	}

	// 搜索按钮的监听器
	private class BtnClickListener3 implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Since type is set together with grade, this check in effect requires a grade and a
			// type (worddes) choice. The keyword is not checked and may be empty.
			if (grade.equals("") || type.equals("") || worddes.equals("")) {
				Toast.makeText(SearchActivity.this, "请选择条件", Toast.LENGTH_LONG).show();
				return;
			}
			EditText key = findViewById(R.id.keyword_data);
			keywords = key.getText().toString();
			Intent intent = new Intent();
			intent.setClass(SearchActivity.this, SearchListActivity.class);
			intent.putExtra("grade", grade);
			intent.putExtra("keyword", keywords);
			intent.putExtra("worddes", worddes);
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics expects onPause and onResume to be reported in pairs to track page
		// sessions.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
