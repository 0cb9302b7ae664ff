/*
 * Inflates the menu layout into a focusable PopupWindow and gives each of its four entries a
 * handler that closes over the activity, the item and the listener. Every handler dismisses the
 * menu first, then starts its action, then calls the listener, so the listener runs after the menu
 * is gone. The listener must be non-null by the time any entry is tapped.
 */
package com.syvinor.studio.ilauncher.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.activity.SelectIconActivity;
import com.syvinor.studio.ilauncher.core.model.Item;

/**
 * Long-press menu of an app: info, launch, edit and uninstall each act on the item, close the
 * menu and then tell the listener.
 */
public class PopupWindowExt {
    /**
     * This code goes with the SelectIconActivity start, so the activity's result callback can tell
     * this result apart from others.
     */
    public static final int REQUEST_EDIT_ICON = 1001;

    public interface PopupWindowExtListener {
        void onClickInfor();

        void onClickLaunch();

        void onClickEdit(Item item);

        void onClickUnistall();
    }

    /**
     * Shows the menu under the anchor; the edit entry only when showEdit is true.
     */
    public static void showPopupWindow(final Activity activity, View anchor, final Item item, final PopupWindowExtListener listener, boolean showEdit) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_popup_window_ext, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Because the popup is focusable, this lets a touch outside it close the menu.
        popupWindow.setOutsideTouchable(true);

        view.findViewById(R.id.popup_window_ext_tvInfor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The package: URI opens the system details page for this app.
                start(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + item.getPackageName())));
                listener.onClickInfor();
            }
        });
        view.findViewById(R.id.popup_window_ext_tvLaunch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                start(activity, item.getIntent());
                listener.onClickLaunch();
            }
        });
        View tvEdit = view.findViewById(R.id.popup_window_ext_tvEdit);
        // GONE also removes the entry's space, so the menu shrinks instead of leaving a gap.
        tvEdit.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // This calls the activity directly rather than start, so the request code reaches
                // the activity. The item goes to the listener, the only callback that receives it.
                activity.startActivityForResult(new Intent(activity, SelectIconActivity.class), REQUEST_EDIT_ICON);
                listener.onClickEdit(item);
            }
        });
        view.findViewById(R.id.popup_window_ext_tvUninstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // ACTION_DELETE with a package: URI asks the system to uninstall that package.
                start(activity, new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.getPackageName())));
                listener.onClickUnistall();
            }
        });

        // Drops the menu below the anchor, aligned to the anchor's start edge, with no offset.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.START);
    }

    private static void start(Activity activity, Intent intent) {
        // Any failure to start, such as no activity for the intent, is swallowed, so the menu
        // still closes and the listener is still called.
        try {
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
