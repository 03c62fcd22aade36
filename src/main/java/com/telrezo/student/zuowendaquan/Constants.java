package com.telrezo.student.zuowendaquan;

public class Constants {
    /** Shows the CSJ ad on the detail screen. */
    public static final boolean ENABLE_AD = true;
}
