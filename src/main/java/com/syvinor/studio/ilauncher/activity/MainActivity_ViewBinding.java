/*
 * Looks up each view of the home screen layout under a given root and stores it in the matching
 * package-visible field of a MainActivity, then clears those same fields on request. The
 * constructor does all lookups in one pass, and unbind reverses them once and detaches this object
 * from the activity. Every lookup goes through Butter Knife's Utils, which throws
 * IllegalStateException naming the field when an id is absent or the view has another type, so the
 * layout must already be inflated. The forty-six fields set in the constructor match the forty-six
 * fields nulled in unbind, in the same order.
 */
package com.syvinor.studio.ilauncher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.customview.SlideMenu;
import com.syvinor.studio.ilauncher.customview.StatusBar;
import com.syvinor.studio.ilauncher.viewutil.DrawerLayoutExt;
import com.syvinor.studio.ilauncher.widget.ThumbnailShortcut;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

/**
 * Implements Unbinder so the owner can keep this object and call unbind when its views are torn
 * down; one instance serves one activity for one binding.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is also the marker that the bindings
   * were already cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content rather than one subtree; calling this before setContentView makes the first
    // lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The lookups below run at once and in order, and a missing view stops the constructor at that
    // line, with the earlier fields already assigned on the target.
    this.target = target;

    // The quoted text only names the field in the exception message; the class argument makes the
    // lookup type-checked, so a view with id activity_home_loading that is not a LinearLayout
    // fails here rather than at a later use.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.activity_home_loading, "field 'llLoading'", LinearLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.activity_home_loading_tv, "field 'tvLoading'", TextViewExt.class);
    target.svSearchAll = Utils.findRequiredViewAsType(source, R.id.activity_home_search, "field 'svSearchAll'", NestedScrollView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ll, "field 'searchLl'", LinearLayout.class);
    target.ivSearchGoogle = Utils.findRequiredViewAsType(source, R.id.activity_home_search_actionbar_tvGoogle, "field 'ivSearchGoogle'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.activity_home_search_actionbar_et, "field 'etSearch'", AppCompatEditText.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.activity_home_actionbar_tvCancel, "field 'tvSearchCancel'", TextViewExt.class);
    target.rcApplications = Utils.findRequiredViewAsType(source, R.id.activity_home_search_rc, "field 'rcApplications'", RecyclerView.class);
    target.rlApplications = Utils.findRequiredViewAsType(source, R.id.activity_home_search_applications, "field 'rlApplications'", RelativeLayout.class);
    target.applicationsTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_home_search_applications_tvTitle, "field 'applicationsTvTitle'", TextViewExt.class);
    target.applicationsIvExt = Utils.findRequiredViewAsType(source, R.id.activity_home_search_applications_ivExt, "field 'applicationsIvExt'", ImageView.class);
    target.applicationsTvExt = Utils.findRequiredViewAsType(source, R.id.activity_home_search_applications_tvExt, "field 'applicationsTvExt'", TextViewExt.class);
    target.rcContacts = Utils.findRequiredViewAsType(source, R.id.activity_home_search_rcContacts, "field 'rcContacts'", RecyclerView.class);
    target.rlContacts = Utils.findRequiredViewAsType(source, R.id.activity_home_search_contacts, "field 'rlContacts'", RelativeLayout.class);
    target.contactsIvExt = Utils.findRequiredViewAsType(source, R.id.activity_home_search_contacts_ivExt, "field 'contactsIvExt'", ImageView.class);
    target.contactsTvExt = Utils.findRequiredViewAsType(source, R.id.activity_home_search_contacts_tvExt, "field 'contactsTvExt'", TextViewExt.class);
    target.contactsTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_home_search_contacts_tvTitle, "field 'contactsTvTitle'", TextViewExt.class);
    target.llPermissionContact = Utils.findRequiredViewAsType(source, R.id.activity_home_search_permission_contact, "field 'llPermissionContact'", LinearLayout.class);
    target.ivClosePermissionContacts = Utils.findRequiredViewAsType(source, R.id.activity_home_search_permission_contact_ivClose, "field 'ivClosePermissionContacts'", ImageView.class);
    target.tvPermissionContact = Utils.findRequiredViewAsType(source, R.id.activity_home_search_permission_contact_tv, "field 'tvPermissionContact'", TextViewExt.class);
    target.llSearchExt = Utils.findRequiredViewAsType(source, R.id.activity_home_search_llExt, "field 'llSearchExt'", LinearLayout.class);
    target.rlSearchExtWeb = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_web, "field 'rlSearchExtWeb'", RelativeLayout.class);
    target.searchExtWebiv = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_web_iv, "field 'searchExtWebiv'", ImageView.class);
    target.searchExtWebtv = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_web_tv, "field 'searchExtWebtv'", TextViewExt.class);
    target.rlSearchExtStore = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_store, "field 'rlSearchExtStore'", RelativeLayout.class);
    target.searchExtStoreiv = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_store_iv, "field 'searchExtStoreiv'", ImageView.class);
    target.searchExtStoretv = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_store_tv, "field 'searchExtStoretv'", TextViewExt.class);
    target.rlSearchExtMaps = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_map, "field 'rlSearchExtMaps'", RelativeLayout.class);
    target.searchExtMapiv = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_map_iv, "field 'searchExtMapiv'", ImageView.class);
    target.searchExtMaptv = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_map_tv, "field 'searchExtMaptv'", TextViewExt.class);
    // The two separators are bound as plain View, so only their presence is checked, not their
    // type.
    target.searchExtLine0 = Utils.findRequiredView(source, R.id.activity_home_search_ext_line0, "field 'searchExtLine0'");
    target.searchExtLine1 = Utils.findRequiredView(source, R.id.activity_home_search_ext_line1, "field 'searchExtLine1'");
    target.ivSwipeIcSearch = Utils.findRequiredViewAsType(source, R.id.ivSwipeIcSearch, "field 'ivSwipeIcSearch'", ImageView.class);
    target.rlHelpSwipe = Utils.findRequiredViewAsType(source, R.id.rlHelpSwipe, "field 'rlHelpSwipe'", RelativeLayout.class);
    target.clHelpCenter = Utils.findRequiredViewAsType(source, R.id.activity_home_rlSwipe_llCenter, "field 'clHelpCenter'", ConstraintLayout.class);
    target.ivHelpCenter = Utils.findRequiredViewAsType(source, R.id.activity_home_swipe_help_ivCenter, "field 'ivHelpCenter'", ImageView.class);
    target.tvHelpCenter = Utils.findRequiredViewAsType(source, R.id.activity_home_swipe_help_tvCenter, "field 'tvHelpCenter'", TextViewExt.class);
    target.llHomeBar = Utils.findRequiredViewAsType(source, R.id.activity_home_rlSwipe_llHomeBar, "field 'llHomeBar'", LinearLayout.class);
    // The status bar id comes from the R class of the core package instead of the app R class used
    // for every other field, but it is still searched for in the same view tree.
    target.statusBar = Utils.findRequiredViewAsType(source, com.syvinor.studio.ilauncher.core.R.id.statusBar, "field 'statusBar'", StatusBar.class);
    target.slideMenu = Utils.findRequiredViewAsType(source, R.id.activity_home_slideMenu, "field 'slideMenu'", SlideMenu.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_home_drawerLayout, "field 'drawerLayout'", DrawerLayoutExt.class);
    target.rlRequestDefault = Utils.findRequiredViewAsType(source, R.id.activity_home_request_default, "field 'rlRequestDefault'", RelativeLayout.class);
    target.tvRequestDefaultMsg = Utils.findRequiredViewAsType(source, R.id.activity_home_request_default_tvMsg, "field 'tvRequestDefaultMsg'", TextViewExt.class);
    target.tvRequestDefaultOk = Utils.findRequiredViewAsType(source, R.id.activity_home_request_default_tvOk, "field 'tvRequestDefaultOk'", TextViewExt.class);
    target.ivCloseDefault = Utils.findRequiredViewAsType(source, R.id.activity_home_request_default_ivClose, "field 'ivCloseDefault'", ImageView.class);
    target.thumbnailShortcut = Utils.findRequiredViewAsType(source, R.id.activity_home_thumbnail, "field 'thumbnailShortcut'", ThumbnailShortcut.class);
  }

  /**
   * Must be called at most once; the target reference is read into a local, checked and cleared
   * before any field is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds the target already null and throws, so double unbinding shows up as an
    // error instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer refers to the activity while
    // its fields are being reset.
    this.target = null;

    // Dropping each view reference lets the views be collected with the old window; any later read
    // of these fields in the activity sees null.
    target.llLoading = null;
    target.tvLoading = null;
    target.svSearchAll = null;
    target.searchLl = null;
    target.ivSearchGoogle = null;
    target.etSearch = null;
    target.tvSearchCancel = null;
    target.rcApplications = null;
    target.rlApplications = null;
    target.applicationsTvTitle = null;
    target.applicationsIvExt = null;
    target.applicationsTvExt = null;
    target.rcContacts = null;
    target.rlContacts = null;
    target.contactsIvExt = null;
    target.contactsTvExt = null;
    target.contactsTvTitle = null;
    target.llPermissionContact = null;
    target.ivClosePermissionContacts = null;
    target.tvPermissionContact = null;
    target.llSearchExt = null;
    target.rlSearchExtWeb = null;
    target.searchExtWebiv = null;
    target.searchExtWebtv = null;
    target.rlSearchExtStore = null;
    target.searchExtStoreiv = null;
    target.searchExtStoretv = null;
    target.rlSearchExtMaps = null;
    target.searchExtMapiv = null;
    target.searchExtMaptv = null;
    target.searchExtLine0 = null;
    target.searchExtLine1 = null;
    target.ivSwipeIcSearch = null;
    target.rlHelpSwipe = null;
    target.clHelpCenter = null;
    target.ivHelpCenter = null;
    target.tvHelpCenter = null;
    target.llHomeBar = null;
    target.statusBar = null;
    target.slideMenu = null;
    target.drawerLayout = null;
    target.rlRequestDefault = null;
    target.tvRequestDefaultMsg = null;
    target.tvRequestDefaultOk = null;
    target.ivCloseDefault = null;
    // The last field set by the constructor is also the last one cleared, which keeps both lists
    // aligned when a view is added or removed.
    target.thumbnailShortcut = null;
  }
}
