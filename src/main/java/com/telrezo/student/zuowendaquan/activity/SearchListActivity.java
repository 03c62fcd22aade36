/*
 * Builds a search URL from the three extras SearchActivity sent, fetches it with OkManager, and
 * fills a two-line list from the "value" array of the JSON answer. The adapter reads searchlist
 * and the click listener indexes it by position. OkManager delivers its callback on the main
 * thread, so rows are added there. A tap hands the row's server id to ZuoWenDetailActivity. Umeng
 * analytics is told of each pause and resume.
 */
package com.telrezo.student.zuowendaquan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.telrezo.student.zuowendaquan.R;
import com.telrezo.student.zuowendaquan.common.OkManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the essays the server finds for the grade, word count and keyword chosen in
 * SearchActivity; a tap opens one.
 */
public class SearchListActivity extends AppCompatActivity {
    /**
     * Each row map holds "_id" for the tap, plus "name" and "tip", which the adapter shows in
     * text1 and text2.
     */
    private final List<Map<String, Object>> searchlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        ListView lv = findViewById(R.id.searchlist);
        final SimpleAdapter adapter = new SimpleAdapter(this, searchlist, android.R.layout.simple_list_item_2,
                new String[]{"name", "tip"}, new int[]{android.R.id.text1, android.R.id.text2});
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                Intent intent = new Intent(SearchListActivity.this, ZuoWenDetailActivity.class);
                // The position indexes searchlist directly, because the list has no header rows.
                intent.putExtra("id", searchlist.get(position).get("_id").toString());
                startActivity(intent);
            }
        });

        Intent intent = getIntent();
        // Uri.encode percent-escapes each value, so a keyword holding & or spaces stays one
        // parameter; for example "a&b" is sent as "a%26b".
        String url = "http://api.example/search_zuowen?grade=" + Uri.encode(intent.getStringExtra("grade"))
                + "&worddes=" + Uri.encode(intent.getStringExtra("worddes"))
                + "&keyword=" + Uri.encode(intent.getStringExtra("keyword"));
        OkManager.getInstance().asyncJsonObjectByUrl(url, new OkManager.Fun4() {
            @Override
            public void onResponse(JSONObject rjo) {
                try {
                    // If "value" is missing, the JSONException lands in the catch, and the adapter
                    // is never notified.
                    JSONArray value = rjo.getJSONArray("value");
                    for (int i = 0; i < value.length(); i++) {
                        JSONObject zw = value.getJSONObject(i);
                        Map<String, Object> row = new HashMap<>();
                        row.put("_id", zw.getString("zw_id"));
                        row.put("name", zw.getString("zw_name"));
                        // For example, grade "初中" and word count "600字" give the tip "初中 600字",
                        // which is what SearchTest expects.
                        row.put("tip", zw.getString("zw_gradename") + " " + zw.getString("zw_worddes"));
                        searchlist.add(row);
                    }
                    // Notified once after the whole loop, even when the array is empty.
                    // SearchTest's wait ends on this call.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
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
        MobclickAgent.onResume(this);
    }
}
