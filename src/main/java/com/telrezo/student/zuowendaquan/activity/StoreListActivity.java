/*
 * Shows the saved essays from the local store in a paged list, where a trailing progress row pulls
 * the next page from ZuoWenStore as soon as it is drawn. Each onResume calls initData, which
 * builds a fresh adapter, helper and store, so the list starts again from page one whenever the
 * screen comes back to the front. The adapter keeps the loaded rows, the store's total count and
 * the next page number, and its row views read and change that state. Deleting a row reloads every
 * page loaded so far, and tapping a row opens ZuoWenDetailActivity with that row's _id.
 */
package com.telrezo.student.zuowendaquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telrezo.student.zuowendaquan.R;
import com.telrezo.student.zuowendaquan.common.DatabaseHelper;
import com.telrezo.student.zuowendaquan.common.ZuoWenStore;
import com.telrezo.student.zuowendaquan.tools.DateUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreListActivity extends AppCompatActivity {
    /**
     * Shared with the adapter; initData sets both, and the delete handler replaces them with new
     * instances.
     */
    private DatabaseHelper dbopenhelper;
    private ZuoWenStore zws;
    private StoreAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
    }
    private void initData() {
        ListView lv = findViewById(R.id.storelist);
        adapter = new StoreAdapter(this);
        dbopenhelper = new DatabaseHelper(this);
        zws = new ZuoWenStore(dbopenhelper);
        lv.setAdapter(adapter);
        // Loads the first page right away, because getCount returns 0 while the list is empty, so
        // no progress row would be drawn to trigger a load.
        adapter.requestMenu();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Rebuilding here rather than in onCreate means a save or delete made in the detail screen
        // shows up on return.
        initData();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Holds the rows loaded so far as maps read by the keys _id, name, grade and worddes;
     * pageIndex is the next page to request, starting at 1 and growing by one per load.
     */
    private class StoreAdapter extends BaseAdapter{
        private List<Map<String,Object>> storelist = new ArrayList<>();
        private Activity myactivity;
        private int total = 0;
        private int pageIndex = 1;
        private int curPage;
        private static final int PAGE_SIZE = 20;
        private boolean isLoading = false;
        public StoreAdapter(Activity act) {
        }
        public void requestMenu() {
            if (isLoading) return;
            // Re-reading the count on each load lets getCount tell when the last row has arrived.
            total = zws.getAllcounts();
            // Asks for page pageIndex with 10 as the size argument; the delete handler assumes the
            // same size of 10 when it reloads.
            List<Map<String,Object>> list = zws.getCursorTolist(10, pageIndex);

            //下面是从数据库查询数据
            for (Map<String,Object> tmp : list){
                storelist.add(tmp);
            }
            curPage = this.pageIndex;
            pageIndex++;
            isLoading = false;
            this.notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // With nothing loaded no progress row is offered either, so an empty store gives an
            // empty list.
            if (storelist.size()==0){
                return 0;
            }
            // Once every stored row is loaded the progress row is dropped; otherwise one extra
            // position is kept for it, e.g. total 25 with 20 loaded gives 21 positions, the last
            // being the progress row.
            if (storelist.size()==total){
                return storelist.size();
            }
            return storelist.size()+1;
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Any position past the loaded rows can only be the single trailing progress row.
            if (position < storelist.size()) {
                return getView1(position, convertView, parent);
            } else {
                return getView2(convertView, parent);
            }
        }
        private View getView1(final int position, View convertView, final ViewGroup parent){
            StoreCache cache;
            // A recycled loading row has no StoreCache tag, so it is replaced as well.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(parent.getContext(), R.layout.store_list_item, null);
                cache = new StoreCache();
                cache.zwtitle = convertView.findViewById(R.id.st_title);
                cache.btnDelete = convertView.findViewById(R.id.btn_delete);
                cache.zwtip = convertView.findViewById(R.id.st_tip);
                cache.zwtime = convertView.findViewById(R.id.st_time);
                convertView.setTag(cache);
            } else {
                cache = (StoreCache) convertView.getTag();
            }
            cache.zwtitle.setText(storelist.get(position).get("name").toString());
            String tip = storelist.get(position).get("grade").toString()+" "+storelist.get(position).get("worddes").toString();
            cache.zwtip.setText(tip);
            // Shows today's date from DateUtil, not a value stored with the row.
            cache.zwtime.setText(DateUtil.getCurrentDate());
            // Set again on every bind, so the captured position always matches the row this
            // recycled view now shows.
            cache.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tmpid = storelist.get(position).get("_id").toString();
                    dbopenhelper = new DatabaseHelper(StoreListActivity.this);
                    zws = new ZuoWenStore(dbopenhelper);
                    zws.Delete(tmpid);
                    Toast.makeText(StoreListActivity.this,"删除收藏成功",Toast.LENGTH_LONG).show();

                    //刷新删除之后的列表
                    total = zws.getAllcounts();
                    // Rebuilds the list from every loaded page, the first 10*(pageIndex-1) rows;
                    // pageIndex is left as is, so the next load continues after them.
                    storelist = new ArrayList<Map<String, Object>>();
                    // Example: after two loads pageIndex is 3, so one call asks for 20 rows as
                    // page 1, matching what was on screen.
                    List<Map<String,Object>> list = zws.getCursorTolist(10 * (pageIndex-1), 1);

                    for (Map<String,Object> tmp : list){
                        storelist.add(tmp);
                    }
                    curPage = pageIndex-1;
                    notifyDataSetChanged();


                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (storelist.size()>0){
                        String tempid = storelist.get(position).get("_id").toString();
                        Intent intent = new Intent(parent.getContext(), ZuoWenDetailActivity.class);
                        intent.putExtra("id", tempid);
                        parent.getContext().startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        private View getView2(View loadingView, ViewGroup parent) {
            if (loadingView == null) {
                // A ProgressBar carries no tag, which is how getView1 recognises and replaces it
                // when it is recycled.
                loadingView = new ProgressBar(parent.getContext());
            }
            if (storelist.size() < total) {
                loadingView.setVisibility(View.VISIBLE);
                // Drawing this row is what loads the next page; requestMenu appends and notifies,
                // and the row is drawn again at its new position.
                requestMenu();
            } else {
                loadingView.setVisibility(View.GONE);
            }
            return loadingView;

        }
        /**
         * View holder stored as the row's tag so that recycled rows skip the findViewById lookups.
         */
        private class StoreCache {
            public TextView zwtitle;
            public Button btnDelete;
            public TextView zwtip;
            public TextView zwtime;
        }
    }
}
