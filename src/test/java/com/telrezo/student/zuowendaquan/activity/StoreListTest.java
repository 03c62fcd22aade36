/*
 * Tests ZuoWenStore paging on Robolectric's database, and the favourites screen built on it.
 * Twenty-five essays are stored with ids 1 to 25. The screen shows ten rows plus a loading row,
 * and a scroll to the end loads ten more. A row opens its essay, and a delete keeps the loaded
 * rows.
 */
package com.telrezo.student.zuowendaquan.activity;

import static com.telrezo.student.zuowendaquan.TestHost.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrezo.student.zuowendaquan.R;
import com.telrezo.student.zuowendaquan.common.DatabaseHelper;
import com.telrezo.student.zuowendaquan.common.ZuoWenStore;
import com.telrezo.student.zuowendaquan.tools.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StoreListTest {
    /**
     * emptyStoreShowsAnEmptyList relies on the database starting empty in each test.
     */
    private final ZuoWenStore store = new ZuoWenStore(new DatabaseHelper(RuntimeEnvironment.getApplication()));

    private void storeTwentyFive() {
        for (int i = 1; i <= 25; i++) {
            store.Insert(String.valueOf(i), "作文" + i, "初中", "600字", "2026-01-01");
        }
    }

    @Test
    public void pagesFollowInsertOrderAndEndEmpty() {
        storeTwentyFive();
        // With id 5 gone, 24 rows remain. Page 1 takes ids 1 to 4 and 6 to 11. Page 3 skips 20
        // rows and gets 22 to 25. Page 4 skips 30 rows and is empty.
        store.Delete("5");
        assertEquals(24, store.getAllcounts());
        assertEquals("1 2 3 4 6 7 8 9 10 11 ", ids(store.getCursorTolist(10, 1)));
        assertEquals("22 23 24 25 ", ids(store.getCursorTolist(10, 3)));
        assertEquals("", ids(store.getCursorTolist(10, 4)));
    }

    private static String ids(List<Map<String, Object>> rows) {
        StringBuilder ids = new StringBuilder();
        for (Map<String, Object> row : rows) {
            ids.append(row.get("_id")).append(' ');
        }
        return ids.toString();
    }

    /** A scroll to the end of the list, which binds the loading row if there is one. */
    private static void scroll(ListView lv) {
        lv.setSelection(lv.getCount() - 1);
        // Idling runs the layout pass that setSelection scheduled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String titles(ListView lv, int count) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // getView builds a fresh row for each position, so positions off screen are checked as
            // well.
            titles.append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.st_title)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void listLoadsTenAtATimeARowOpensItsEssayAndDeleteKeepsTheRest() {
        storeTwentyFive();
        StoreListActivity list = open(StoreListActivity.class, null);
        ListView lv = list.findViewById(R.id.storelist);
        // The count of 11 is ten stored essays plus the loading row.
        assertEquals(11, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("初中 600字", ((TextView) row.findViewById(R.id.st_tip)).getText().toString());
        // The expected value is today's date, not the time that was stored with the rows.
        assertEquals(DateUtil.getCurrentDate(), ((TextView) row.findViewById(R.id.st_time)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ZuoWenDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));

        scroll(lv);
        // After one scroll the count is twenty essays plus the loading row.
        assertEquals(21, lv.getAdapter().getCount());
        // row was built for position 0, essay 1, so this deletes 作文1.
        row.findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除收藏成功", ShadowToast.getTextOfLatestToast());
        // The list refills to twenty essays, 2 to 21, plus the loading row, so the count stays 21.
        assertEquals(21, lv.getAdapter().getCount());
        String twenty = "作文2 作文3 作文4 作文5 作文6 作文7 作文8 作文9 作文10 作文11 作文12 作文13 作文14 作文15 作文16 作文17 作文18 作文19 作文20 作文21";
        assertEquals(twenty, titles(lv, 20));
        scroll(lv);
        // The second scroll loads 22 to 25. A count of 24 means no loading row is left.
        assertEquals(24, lv.getAdapter().getCount());
        assertEquals(twenty + " 作文22 作文23 作文24 作文25", titles(lv, 24));
    }

    @Test
    public void emptyStoreShowsAnEmptyList() {
        assertEquals(0, ((ListView) open(StoreListActivity.class, null).findViewById(R.id.storelist)).getCount());
    }
}
