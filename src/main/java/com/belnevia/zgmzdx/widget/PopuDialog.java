/*
 * An AlertDialog using the R.style.dialog theme. It inflates the pdialog layout and exposes its
 * four buttons as public fields for callers to wire up.
 */
package com.belnevia.zgmzdx.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.belnevia.zgmzdx.R;

public class PopuDialog extends AlertDialog {

    public Button item1, item2, item3, item4;
    
    public PopuDialog(Context context){
        super(context,R.style.dialog);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdialog);
        findView();
        setCanceledOnTouchOutside(true);
    }

    /**
     * The buttons are looked up in onCreate after setContentView, so item1 to item4 stay null
     * until the dialog has been created.
     */
    private void findView(){
        item1 = (Button)findViewById(R.id.popu_dialog_item1);
        item2 = (Button)findViewById(R.id.popu_dialog_item2);
        item3 = (Button)findViewById(R.id.popu_dialog_item3);
        item4 = (Button)findViewById(R.id.popu_dialog_item4);
    }
}
