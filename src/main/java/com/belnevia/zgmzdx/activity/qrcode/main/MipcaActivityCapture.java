/*
 * Screen that only supplies 0 as its title bar background id.
 */
package com.belnevia.zgmzdx.activity.qrcode.main;

import com.belnevia.sdk.android.AbsActivity;

public class MipcaActivityCapture extends AbsActivity {
    @Override
    public int returnTitlteBackground() {
        return 0;
    }


}
