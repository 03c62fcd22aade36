/*
 * Drives SearchActivity against the local essay server. Without both a grade and a word-count
 * choice, the search only toasts. With both, it starts SearchListActivity, whose rows depend on
 * the keyword. list() hands the started intent to a new SearchListActivity and waits for its
 * adapter's first change. rows() then reads the laid-out rows.
 */
package com.telrezo.student.zuowendaquan.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telrezo.student.zuowendaquan.R;
import com.telrezo.student.zuowendaquan.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets a fresh screen with
     * nothing selected.
     */
    private final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

    @Test
    public void searchWithoutBothChoicesToastsAndOpensNothing() {
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("请选择条件", ShadowToast.getTextOfLatestToast());
        // A single choice is still not enough. The reset clears the first toast, so the next
        // assert can only pass if a new toast was shown.
        search.findViewById(R.id.btn_1_2).performClick();
        ShadowToast.reset();
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("请选择条件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void searchListsTheMatchingEssaysAndARowOpensOne() throws Exception {
        search.findViewById(R.id.btn_1_1).performClick();
        search.findViewById(R.id.btn_1_2).performClick();
        search.findViewById(R.id.btn_2_6).performClick();
        // The later click of btn_1_2 must take over from btn_1_1, so the search sends the values
        // of btn_1_2 and btn_2_6.
        assertFalse(search.findViewById(R.id.btn_1_1).isSelected());
        assertTrue(search.findViewById(R.id.btn_1_2).isSelected() && search.findViewById(R.id.btn_2_6).isSelected());
        // The server matches the keyword against name or content. "泰山" finds one essay and "月亮"
        // none. An empty keyword matches every essay of that grade and word count, since
        // contains("") is always true.
        assertEquals("难忘的一天 初中 600字|", rows(list("泰山")));
        assertEquals("", rows(list("月亮")));
        ListView all = list("");
        assertEquals("春天来了 初中 600字|难忘的一天 初中 600字|", rows(all));
        // Taps the second row, whose server id is "202".
        shadowOf(all).performItemClick(1);
        Intent detail = shadowOf((SearchListActivity) all.getContext()).getNextStartedActivity();
        assertEquals(ZuoWenDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("id"));
    }

    /** Searches with the chosen buttons and this keyword; the list once the server has answered. */
    private ListView list(String keyword) throws Exception {
        TestHost.startServer();
        ((EditText) search.findViewById(R.id.keyword_data)).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
        ActivityController<SearchListActivity> list = Robolectric.buildActivity(SearchListActivity.class,
                shadowOf(search).getNextStartedActivity()).create();
        ListView lv = list.get().findViewById(R.id.searchlist);
        boolean[] answered = {false};
        // Registered before start() and resume(), which can run queued main-thread tasks, so an
        // answer already posted is not missed.
        lv.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        list.start().resume().visible();
        // await idles the main looper until onChanged fires. An empty answer also fires it, so a
        // search with no match returns quickly.
        TestHost.await(() -> answered[0]);
        // ListView makes child views only on layout, and rows() reads getChildAt. The list is
        // therefore laid out 480 by 800, which is room enough for these few rows.
        lv.layout(0, 0, 480, 800);
        return lv;
    }

    /** The rows shown, each "name tip|". */
    private static String rows(ListView lv) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < lv.getChildCount(); i++) {
            rows.append(((TextView) lv.getChildAt(i).findViewById(android.R.id.text1)).getText()).append(' ')
                    .append(((TextView) lv.getChildAt(i).findViewById(android.R.id.text2)).getText()).append('|');
        }
        return rows.toString();
    }
}
