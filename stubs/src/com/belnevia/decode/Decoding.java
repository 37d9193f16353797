/*
 * Plain stand-in for the QR/bar-code scanner activity (a camera device, not rebuilt). The "scanned" text is a
 * setting: the system property decode.result. When it is set the activity returns at once with RESULT_OK and
 * the text in the extra "result"; when it is not, it returns RESULT_CANCELED as if the user had backed out.
 */
package com.belnevia.decode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Decoding extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = System.getProperty("decode.result");
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
