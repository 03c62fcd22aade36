/*
 * Opens CentextActivity with page codes "1", "2" and "5". For each it checks the title bar text,
 * which view is shown and its content, and that the back control finishes the page. Page "4" is
 * the feedback form: its submit control toasts a different message until both fields are filled,
 * then confirms.
 */
package com.telrezo.student.zuowendaquan.activity;

import static com.telrezo.student.zuowendaquan.TestHost.open;
import static com.telrezo.student.zuowendaquan.TestHost.text;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telrezo.student.zuowendaquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CentextActivityTest {
    @Test
    public void pagesShowTheirTitleAndTextAndBackCloses() {
        // pages, shown and texts are parallel arrays. Page "5" shows R.id.banben_v holding "1.0",
        // while the other two show R.id.text with their string resource.
        String[][] pages = {{"1", "用户协议"}, {"2", "隐私政策"}, {"5", "关于我们"}};
        int[] shown = {R.id.text, R.id.text, R.id.banben_v};
        Context app = RuntimeEnvironment.getApplication();
        String[] texts = {app.getString(R.string.useragreement_content), app.getString(R.string.privacy_content), "1.0"};
        for (int i = 0; i < pages.length; i++) {
            CentextActivity page = open(CentextActivity.class, pages[i][0]);
            assertEquals(pages[i][1], page.titleBar.getCenterTextView().getText().toString());
            assertTrue(page.findViewById(shown[i]).isShown());
            assertEquals(texts[i], text(page, shown[i]));
            ((ViewGroup) page.titleBar).getChildAt(0).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void feedbackNeedsTextThenContact() {
        CentextActivity feedback = open(CentextActivity.class, "4");
        assertEquals("意见反馈", feedback.titleBar.getCenterTextView().getText().toString());
        assertTrue(feedback.from.isShown());
        feedback.from.performClick();
        assertEquals("意见内容不能为空。。。", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edit_yj)).setText("希望多些高中作文");
        feedback.from.performClick();
        assertEquals("联系方式不能为空。。。", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edit_sj)).setText("13800000000");
        feedback.from.performClick();
        assertEquals("您的宝贵意见提交成功,我们已经接收到!", ShadowToast.getTextOfLatestToast());
    }
}
