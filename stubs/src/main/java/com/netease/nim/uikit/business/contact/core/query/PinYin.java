// Stand-in for the NIM UI kit's pinyin table (for contact search, which the stand-in kit does not have).
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {

    public static void init(Context context) {
    }

    public static boolean validate() {
        return true;
    }
}
