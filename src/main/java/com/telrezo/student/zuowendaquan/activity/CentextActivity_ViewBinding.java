/*
 * Butter Knife binding for CentextActivity: the constructor looks up each @BindView id in a root
 * view and assigns the view to the matching field, and unbind() sets those fields back to null.
 * Every lookup is required, so a layout without one of these ids, or with a view of another type,
 * fails when binding rather than later.
 */
package com.telrezo.student.zuowendaquan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrezo.student.zuowendaquan.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CentextActivity_ViewBinding implements Unbinder {
  private CentextActivity target;

  @UiThread
  public CentextActivity_ViewBinding(CentextActivity target) {
    // Uses the window's decor view as the root, so all ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CentextActivity_ViewBinding(CentextActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is missing or has the
    // wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.yijian = Utils.findRequiredViewAsType(source, R.id.yijian, "field 'yijian'", LinearLayout.class);
    target.guanyu = Utils.findRequiredViewAsType(source, R.id.guanyu, "field 'guanyu'", LinearLayout.class);
    target.edit_yj = Utils.findRequiredViewAsType(source, R.id.edit_yj, "field 'edit_yj'", EditText.class);
    target.edit_sj = Utils.findRequiredViewAsType(source, R.id.edit_sj, "field 'edit_sj'", EditText.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", CardView.class);
    target.banben_v = Utils.findRequiredViewAsType(source, R.id.banben_v, "field 'banben_v'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CentextActivity target = this.target;
    // unbind() works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call fail at the check above.
    this.target = null;

    target.titleBar = null;
    target.text = null;
    target.yijian = null;
    target.guanyu = null;
    target.edit_yj = null;
    target.edit_sj = null;
    target.from = null;
    target.banben_v = null;
  }
}
