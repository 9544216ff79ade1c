/*
 * A plain dialog with no title bar whose only button dismisses it.
 */
package com.ralrefen.openlauncher.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ios.iphone.ios13.launcherios13.R;

/**
 * Tells where to turn on notification access while the system's listener settings open over it.
 */
public class PermissionTipDialog extends Dialog {
    public PermissionTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission_tip);
        // The layout must contain this button id, or findViewById returns null here.
        findViewById(R.id.dialog_permission_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
