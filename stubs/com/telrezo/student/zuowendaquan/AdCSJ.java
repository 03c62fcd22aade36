/*
 * Stand-in for the CSJ ad service, which is not served and not rebuilt here: it shows no ad.
 */
package com.telrezo.student.zuowendaquan;

import android.app.Activity;

public class AdCSJ {
    public AdCSJ(Activity activity) {
    }

    public void useCSJAd() {
    }
}
