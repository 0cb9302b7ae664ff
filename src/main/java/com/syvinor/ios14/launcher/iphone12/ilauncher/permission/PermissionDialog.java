/*
 * Shows a full-screen, non-cancelable dialog with a message, a grant button and a later button,
 * with its layout and views looked up by resource name at runtime. Taps on the two buttons go to
 * the PermissionDialogListener given through setListener, which decides what happens next,
 * including whether to dismiss. The message and grant-button text setters only work once onCreate
 * has run, since the views are found there.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.permission;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class PermissionDialog extends Dialog implements View.OnClickListener {


    private TextView mTextMessage;
    private Button mGrantButton;

    /**
     * May stay null; then both buttons do nothing and the dialog stays open.
     */
    private PermissionDialogListener listener;
    /**
     * Resource ids resolved in onCreate and compared against the clicked view's id in onClick;
     * both are 0 until onCreate runs.
     */
    private int viewGrantId, viewLaterId;

    public PermissionDialog(Context context) {
        super(context);
    }

    public PermissionDialog setListener(PermissionDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(getContext().getResources().getIdentifier("_dialog_permission", "layout", getContext().getPackageName()));

        viewGrantId = getContext().getResources().getIdentifier("grant_button", "id", getContext().getPackageName());
        viewLaterId = getContext().getResources().getIdentifier("later_button", "id", getContext().getPackageName());


        findViewById(viewGrantId).setOnClickListener(this);
        mGrantButton = findViewById(viewGrantId);
        mGrantButton.setOnClickListener(this);
        findViewById(viewLaterId).setOnClickListener(this);

        mTextMessage = findViewById(getContext().getResources().getIdentifier("text_message", "id", getContext().getPackageName()));

        // Back presses and outside touches do not close the dialog, so only the listener can close
        // it, by dismissing the dialog it receives.
        setCancelable(false);
    }

    /**
     * mTextMessage is assigned only in onCreate, so this must be called after show() or it throws
     * a NullPointerException; it returns this dialog so calls can be chained.
     */
    public PermissionDialog setTextMessage(String msg) {
        mTextMessage.setText(msg);
        return this;
    }

    public PermissionDialog setGrantButtonMessage(String msg) {
        mGrantButton.setText(msg);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == viewGrantId) {
            if (listener != null) {
                listener.onGrant(this);
            }
        } else if (v.getId() == viewLaterId) {
            if (listener != null) {
                listener.onLater(this);
            }
        }
    }

    /**
     * The transparent background is set before showing and the full-screen size after it; a
     * failure in either step is printed and does not stop the dialog from showing.
     */
    @Override
    public void show() {
        try {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.show();
        try {
            this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
