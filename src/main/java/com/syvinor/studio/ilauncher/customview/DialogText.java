/*
 * A dialog layout with a title, a message, yes and no buttons, and an optional third button. Each
 * button forwards its tap to a DialogTextListener if one is set. The style given at construction
 * decides once, inside initView, whether the third button is shown, and only style 3 shows it.
 * Callers fill the text with setContent and register the listener with setDialogTextListener, in
 * either order, because the click handlers read the listener field at tap time.
 */
package com.syvinor.studio.ilauncher.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class DialogText extends RelativeLayout {

    /**
     * Stays 2 for the AttributeSet constructors, which never set it, so those always hide the
     * disable button.
     */
    private int style = 2;

    @BindView(R.id.dialog_text_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.dialog_text_tvMsg)
    TextViewExt tvMsg;
    @BindView(R.id.dialog_text_tvYes)
    TextViewExt tvYes;
    @BindView(R.id.dialog_text_tvNo)
    TextViewExt tvNo;
    @BindView(R.id.dialog_text_tvDisable)
    TextViewExt tvDisable;

    private DialogTextListener dialogTextListener;

    public DialogText(Context context, int style) {
        super(context);
        // Must be assigned before initView, which reads style. The field initializer runs after
        // super but before this line, so this value replaces the default 2.
        this.style = style;
        initView();
    }

    public DialogText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DialogText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.dialog_text, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        addView(view, params);
        ButterKnife.bind(this, view);

        tvYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so a tap before any listener is set, or
                // after it is set to null, does nothing.
                if (dialogTextListener != null) {
                    dialogTextListener.onClickYes();
                }
            }
        });
        tvNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogTextListener != null) {
                    dialogTextListener.onClickNo();
                }
            }
        });

        // style is read only here, during construction, to set tvDisable's visibility and
        // listener.
        if (style == 3) {
            tvDisable.setVisibility(VISIBLE);
            tvDisable.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogTextListener != null) {
                        dialogTextListener.onClickDisable();
                    }
                }
            });
        } else {
            tvDisable.setVisibility(GONE);
        }

    }

    public void setDialogTextListener(DialogTextListener dialogTextListener) {
        this.dialogTextListener = dialogTextListener;
    }

    /**
     * Both views are bound in every constructor, so this can be called right after construction.
     */
    public void setContent(String strTitle, String strMsg) {
        tvTitle.setText(strTitle);
        tvMsg.setText(strMsg);
    }

    /**
     * Same focus handling as the help views: flags are applied only with the fullscreen setting
     * on, and exceptions are swallowed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            if (AppSettings.get().isDesktopFullscreen()) {
                setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            }
        } catch (Exception e) {
        }
    }
}
