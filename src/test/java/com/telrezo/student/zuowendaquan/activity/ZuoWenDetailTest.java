/*
 * Tests ZuoWenDetailActivity against the local essay server. It checks the title, tip and body for
 * an id, the back button, and that an unknown id leaves the screen blank. It checks that OkManager
 * hands answers to the main thread and drops failures. It checks that the store button adds and
 * removes a favourite across reopenings. essay() opens a screen and waits until its title is
 * filled.
 */
package com.telrezo.student.zuowendaquan.activity;

import static com.telrezo.student.zuowendaquan.TestHost.open;
import static com.telrezo.student.zuowendaquan.TestHost.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageButton;

import com.telrezo.student.zuowendaquan.R;
import com.telrezo.student.zuowendaquan.TestHost;
import com.telrezo.student.zuowendaquan.common.OkManager;
import com.telrezo.student.zuowendaquan.tools.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZuoWenDetailTest {
    private static ZuoWenDetailActivity essay(String id) throws Exception {
        TestHost.startServer();
        ZuoWenDetailActivity detail = open(ZuoWenDetailActivity.class, id);
        // The title is filled only once the answer reaches the main thread; await idles the looper
        // until then, for at most about five seconds.
        TestHost.await(() -> !text(detail, R.id.zw_dt_title).isEmpty());
        return detail;
    }

    @Test
    public void showsTheEssayOfItsIdAndBackCloses() throws Exception {
        ZuoWenDetailActivity detail = essay("201");
        assertEquals("春天来了", text(detail, R.id.zw_dt_title));
        // The expected tip joins the grade, the word count and today's date with spaces.
        assertEquals("初中 600字 " + DateUtil.getCurrentDate(), text(detail, R.id.zw_dt_tip));
        // trim ignores whitespace around the rendered body.
        assertEquals("春风吹绿了柳枝，燕子飞回了北方。\n\n田野里到处是希望。", text(detail, R.id.zw_dt_html).trim());
        assertEquals("谈读书", text(essay("301"), R.id.zw_dt_title));
        detail.findViewById(R.id.ib_title_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void unknownIdLeavesTheScreenEmpty() throws Exception {
        TestHost.startServer();
        ZuoWenDetailActivity detail = open(ZuoWenDetailActivity.class, "999");
        // Nothing appears for this id, so there is no condition to wait on; a fixed second lets
        // the request finish before the looper runs.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(detail, R.id.zw_dt_title) + text(detail, R.id.zw_dt_html));
    }

    @Test
    public void okManagerHandsAnswersToTheMainThreadAndFailuresCallNothing() throws Exception {
        TestHost.startServer();
        List<String> answers = new ArrayList<>();
        OkManager.Fun4 callback = json -> answers.add(json.optJSONObject("value").optString("zw_name")
                + (Looper.myLooper() == Looper.getMainLooper()));
        // The first request goes to a loopback port with no server expected, so OkManager's
        // onFailure runs and the callback must not be called.
        OkManager.getInstance().asyncJsonObjectByUrl("http://127.0.0.1:9/unreachable", callback);
        OkManager.getInstance().asyncJsonObjectByUrl("http://api.example/get_detail_by_id/101", callback);
        TestHost.await(() -> !answers.isEmpty());
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one answer, from essay 101, is expected. "true" shows it ran on the main looper.
        // The extra second and the idle give the failed request time to call back, which would
        // have added a second entry.
        assertEquals("[我的妈妈true]", answers.toString());
    }

    @Test
    public void storeButtonKeepsAndDropsTheFavourite() throws Exception {
        ImageButton store = essay("202").findViewById(R.id.store_btn);
        assertTrue(store.isShown());
        store.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // getCreatedFromResId tells which mipmap the button now shows.
        assertEquals(R.mipmap.bottom_collect_red, shadowOf(store.getDrawable()).getCreatedFromResId());

        // Reopening essay 202 shows that the favourite was stored: the new screen starts with the
        // red icon, and the favourites list shows its title.
        ImageButton reopened = essay("202").findViewById(R.id.store_btn);
        assertEquals(R.mipmap.bottom_collect_red, shadowOf(reopened.getDrawable()).getCreatedFromResId());
        assertEquals("难忘的一天", text(open(StoreListActivity.class, null), R.id.st_title));
        // A click on the reopened screen removes the favourite and turns the icon grey again.
        reopened.performClick();
        assertEquals("删除收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.bottom_collect_grey, shadowOf(reopened.getDrawable()).getCreatedFromResId());
    }
}
