/*
 * Home screen activity that binds its views with ButterKnife, wires a search page over installed
 * apps and contacts, and starts the overlay service when draw-over-apps access is available. Every
 * edit of the search field re-runs search. Each search refills the app and contact adapters and
 * shows or hides each section, the contact permission row and the web, store and maps rows.
 * onResume decides whether the request-default banner shows, and the banner's button and close
 * icon act on it. The running instance is published in the static launcher field, which is set on
 * create and resume and cleared on destroy only by the instance it points to.
 */
package com.syvinor.studio.ilauncher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.adapter.AdapterContacts;
import com.syvinor.studio.ilauncher.adapter.AdapterContactsListener;
import com.syvinor.studio.ilauncher.adapter.SlideMenuApplications;
import com.syvinor.studio.ilauncher.adapter.SlideMenuApplicationsListener;
import com.syvinor.studio.ilauncher.core.model.Item;
import com.syvinor.studio.ilauncher.core.util.DatabaseHelper;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.customview.SlideMenu;
import com.syvinor.studio.ilauncher.customview.StatusBar;
import com.syvinor.studio.ilauncher.manager.ContactsManager;
import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.studio.ilauncher.util.AppManager;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.studio.ilauncher.util.Utils;
import com.syvinor.studio.ilauncher.viewutil.DrawerLayoutExt;
import com.syvinor.studio.ilauncher.widget.ThumbnailShortcut;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

/**
 * The home screen: status bar, search page, request-default banner, swipe help and the SlideMenu
 * drawer.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Latest created or resumed instance, for callers that reach the home screen statically; it
     * becomes null once that instance is destroyed.
     */
    public static MainActivity launcher;
    /**
     * Filled when the class loads only if the App singleton already exists. onCreate assigns it
     * again, so it is set by the time search reads it.
     */
    public static DatabaseHelper db = App.get() != null ? App.get().dbHelper : null;

    /**
     * Request code that onRequestPermissionsResult matches to re-run the search after the contacts
     * prompt.
     */
    private static final int REQUEST_READ_CONTACTS = 1;

    @BindView(R.id.activity_home_loading)
    LinearLayout llLoading;
    @BindView(R.id.activity_home_loading_tv)
    TextViewExt tvLoading;
    @BindView(R.id.activity_home_search)
    NestedScrollView svSearchAll;
    @BindView(R.id.activity_home_search_ll)
    LinearLayout searchLl;
    @BindView(R.id.activity_home_search_actionbar_tvGoogle)
    ImageView ivSearchGoogle;
    @BindView(R.id.activity_home_search_actionbar_et)
    AppCompatEditText etSearch;
    @BindView(R.id.activity_home_actionbar_tvCancel)
    TextViewExt tvSearchCancel;
    @BindView(R.id.activity_home_search_rc)
    RecyclerView rcApplications;
    @BindView(R.id.activity_home_search_applications)
    RelativeLayout rlApplications;
    @BindView(R.id.activity_home_search_applications_tvTitle)
    TextViewExt applicationsTvTitle;
    @BindView(R.id.activity_home_search_applications_ivExt)
    ImageView applicationsIvExt;
    @BindView(R.id.activity_home_search_applications_tvExt)
    TextViewExt applicationsTvExt;
    @BindView(R.id.activity_home_search_rcContacts)
    RecyclerView rcContacts;
    @BindView(R.id.activity_home_search_contacts)
    RelativeLayout rlContacts;
    @BindView(R.id.activity_home_search_contacts_ivExt)
    ImageView contactsIvExt;
    @BindView(R.id.activity_home_search_contacts_tvExt)
    TextViewExt contactsTvExt;
    @BindView(R.id.activity_home_search_contacts_tvTitle)
    TextViewExt contactsTvTitle;
    @BindView(R.id.activity_home_search_permission_contact)
    LinearLayout llPermissionContact;
    @BindView(R.id.activity_home_search_permission_contact_ivClose)
    ImageView ivClosePermissionContacts;
    @BindView(R.id.activity_home_search_permission_contact_tv)
    TextViewExt tvPermissionContact;
    @BindView(R.id.activity_home_search_llExt)
    LinearLayout llSearchExt;
    @BindView(R.id.activity_home_search_ext_web)
    RelativeLayout rlSearchExtWeb;
    @BindView(R.id.activity_home_search_ext_web_iv)
    ImageView searchExtWebiv;
    @BindView(R.id.activity_home_search_ext_web_tv)
    TextViewExt searchExtWebtv;
    @BindView(R.id.activity_home_search_ext_store)
    RelativeLayout rlSearchExtStore;
    @BindView(R.id.activity_home_search_ext_store_iv)
    ImageView searchExtStoreiv;
    @BindView(R.id.activity_home_search_ext_store_tv)
    TextViewExt searchExtStoretv;
    @BindView(R.id.activity_home_search_ext_map)
    RelativeLayout rlSearchExtMaps;
    @BindView(R.id.activity_home_search_ext_map_iv)
    ImageView searchExtMapiv;
    @BindView(R.id.activity_home_search_ext_map_tv)
    TextViewExt searchExtMaptv;
    @BindView(R.id.activity_home_search_ext_line0)
    View searchExtLine0;
    @BindView(R.id.activity_home_search_ext_line1)
    View searchExtLine1;
    @BindView(R.id.ivSwipeIcSearch)
    ImageView ivSwipeIcSearch;
    @BindView(R.id.rlHelpSwipe)
    RelativeLayout rlHelpSwipe;
    @BindView(R.id.activity_home_rlSwipe_llCenter)
    ConstraintLayout clHelpCenter;
    @BindView(R.id.activity_home_swipe_help_ivCenter)
    ImageView ivHelpCenter;
    @BindView(R.id.activity_home_swipe_help_tvCenter)
    TextViewExt tvHelpCenter;
    @BindView(R.id.activity_home_rlSwipe_llHomeBar)
    LinearLayout llHomeBar;
    @BindView(com.syvinor.studio.ilauncher.core.R.id.statusBar)
    StatusBar statusBar;
    @BindView(R.id.activity_home_slideMenu)
    SlideMenu slideMenu;
    @BindView(R.id.activity_home_drawerLayout)
    DrawerLayoutExt drawerLayout;
    @BindView(R.id.activity_home_request_default)
    RelativeLayout rlRequestDefault;
    @BindView(R.id.activity_home_request_default_tvMsg)
    TextViewExt tvRequestDefaultMsg;
    @BindView(R.id.activity_home_request_default_tvOk)
    TextViewExt tvRequestDefaultOk;
    @BindView(R.id.activity_home_request_default_ivClose)
    ImageView ivCloseDefault;
    @BindView(R.id.activity_home_thumbnail)
    ThumbnailShortcut thumbnailShortcut;

    private SlideMenuApplications slideMenuApplications;
    private AdapterContacts adapterContacts;
    /**
     * Set by the banner's close icon: the banner stays hidden while this activity lives.
     */
    private boolean isCloseRequestDefault = false;
    /**
     * Set by the contact permission row's close icon.
     */
    private boolean isClosePermissionContact = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcher = this;
        db = App.get().dbHelper;
        setContentView(R.layout.activity_home);
        // Binding must come before initView, which reads the bound views. initView must come
        // before initListener, which attaches listeners to the adapters that initView creates.
        ButterKnife.bind(this);
        initView();
        initListener();

        // The overlays need the draw-over-apps access that PermissionActivity asks for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            // Reached below API 23, where the overlay check does not apply, or once draw-over-apps
            // access is granted.
            startOverlayService(OverlayService.ACION_DRAW_CONTROL_CENTER);
            startOverlayService(OverlayService.ACION_DRAW_TOUCH);
        } else {
            // Without overlay access the touch overlay is not started, so the swipe help is
            // hidden.
            rlHelpSwipe.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // The wallpaper shows through, under a scrim that keeps the search page readable.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        boolean isDark = AppSettings.get().isDarkWallpaper();
        // An alpha of 0xCC is 204 of 255, about 80 percent opaque. A dark wallpaper gets a dark
        // gray scrim and a light wallpaper a light gray one.
        svSearchAll.setBackgroundColor(isDark ? 0xCC1C1C1E : 0xCCF2F2F7);
        for (TextViewExt textView : new TextViewExt[]{applicationsTvTitle, contactsTvTitle}) {
            // The section titles follow the same dark-or-light choice, so they contrast with the
            // scrim.
            textView.setTextColor(isDark ? Color.WHITE : Color.BLACK);
        }

        // The message string holds the placeholder "xxxxxx", which is replaced by the app name.
        tvRequestDefaultMsg.setText(getString(R.string.home_request_default_msg).replace(
                "xxxxxx", getString(com.syvinor.ultra.chyrta.onboarder.R.string.app_name)));

        slideMenuApplications = new SlideMenuApplications(this);
        // Four app icons per row in the search results.
        rcApplications.setLayoutManager(new GridLayoutManager(this, 4));
        rcApplications.setAdapter(slideMenuApplications);

        adapterContacts = new AdapterContacts(this);
        rcContacts.setLayoutManager(new LinearLayoutManager(this));
        rcContacts.setAdapter(adapterContacts);
    }

    private void initListener() {
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // The drawer covers the search page, so the keyboard is closed. The menu is
                // refreshed on each opening so it shows current data.
                hideKeyboard();
                slideMenu.refresh();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the programmatic clear by the cancel button, so
                // the results always match the field.
                search(s.toString());
            }
        });
        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with "", which empties both result
                // lists and hides every section.
                etSearch.setText("");
                etSearch.clearFocus();
                hideKeyboard();
            }
        });

        slideMenuApplications.setSlideMenuApplicationsListener(new SlideMenuApplicationsListener() {
            @Override
            public void onClick(Item item) {
                hideKeyboard();
                try {
                    startActivity(item.getIntent());
                } catch (Exception e) {
                }
            }
        });
        adapterContacts.setAdapterContactsListener(new AdapterContactsListener() {
            @Override
            public void onClick() {
                hideKeyboard();
            }
        });

        View.OnClickListener applicationsExt = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showMore renders whatever state changeShowMore returns, in both the label and
                // the arrow.
                showMore(slideMenuApplications.changeShowMore(), applicationsIvExt, applicationsTvExt);
            }
        };
        applicationsIvExt.setOnClickListener(applicationsExt);
        applicationsTvExt.setOnClickListener(applicationsExt);
        View.OnClickListener contactsExt = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore(adapterContacts.changeShowMore(), contactsIvExt, contactsTvExt);
            }
        };
        contactsIvExt.setOnClickListener(contactsExt);
        contactsTvExt.setOnClickListener(contactsExt);

        llPermissionContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer arrives in onRequestPermissionsResult, which searches again so
                // contacts appear at once if access was granted.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
            }
        });
        ivClosePermissionContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag keeps later searches from showing the row again while this activity
                // lives.
                isClosePermissionContact = true;
                llPermissionContact.setVisibility(View.GONE);
            }
        });

        rlSearchExtWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startSearch appends the trimmed, URI-encoded field text to this prefix.
                startSearch("https://www.google.com/search?q=");
            }
        });
        rlSearchExtStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch("market://search?q=");
            }
        });
        rlSearchExtMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch("geo:0,0?q=");
            }
        });

        tvRequestDefaultOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay service handles the prompt. The banner stays up until a later
                // onResume finds this app set as home.
                startOverlayService(OverlayService.ACION_DRAW_REQUEST_DEFAULT);
            }
        });
        ivCloseDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCloseRequestDefault = true;
                rlRequestDefault.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Published again on resume, so launcher points at the visible instance even if another
        // instance was created later.
        launcher = this;
        // Shown while this app is not the default home (1: none set, 2: another app).
        if (!isCloseRequestDefault && Utils.checkDefaultLauncher(this) != 0) {
            rlRequestDefault.setVisibility(View.VISIBLE);
        } else {
            rlRequestDefault.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears only its own reference. An older instance destroyed after a newer one was created
        // leaves the newer reference in place.
        if (launcher == this) {
            launcher = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            // Re-runs the search with the current field text. With access granted, the contacts
            // section fills; otherwise the permission row shows again unless it was closed.
            search(getKeyword());
        } else if (drawerLayout.isDrawerOpen(slideMenu)) {
            // The slide menu asks for contacts and location itself.
            slideMenu.refresh();
        }
    }

    private String getKeyword() {
        // Never returns null, and surrounding spaces are removed, so "  cafe " gives "cafe".
        return etSearch.getText() == null ? "" : etSearch.getText().toString().trim();
    }

    /**
     * Lists the apps whose label holds the text, accents and case ignored and hidden apps left
     * out, and the contacts whose name holds it; the web, store and maps rows offer the text.
     */
    private void search(String text) {
        // Lowercasing comes before accent removal, and app labels get the same treatment below, so
        // both sides compare alike.
        String keyword = BaseUtils.removeAccent(text.toLowerCase(), true);

        // The list is cleared on every call, so an empty keyword leaves the apps section empty and
        // hidden.
        slideMenuApplications.getAppList().clear();
        if (!keyword.isEmpty()) {
            for (AppManager.App app : AppManager.getInstance(this).getApps()) {
                Item item = Item.newAppItem(app);
                // Apps whose stored state is Gone never appear in the results.
                if (db.getState(item) == Definitions.ItemState.Gone.ordinal()) continue;
                // Substring match on the normalized label: the keyword "mai" matches a label
                // "Email" through "email".
                if (BaseUtils.removeAccent(item.getLabel().toLowerCase()).contains(keyword)) {
                    slideMenuApplications.getAppList().add(item);
                }
            }
        }
        slideMenuApplications.notifyDataSetChanged();
        rlApplications.setVisibility(slideMenuApplications.getAppList().isEmpty() ? View.GONE : View.VISIBLE);

        adapterContacts.getContactList().clear();
        boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if (!keyword.isEmpty() && hasPermission) {
            // Contacts are queried only with a non-empty keyword and granted access, and
            // ContactsManager receives the keyword to filter by.
            adapterContacts.getContactList().addAll(ContactsManager.getContactList(this, keyword));
        }
        adapterContacts.notifyDataSetChanged();
        rlContacts.setVisibility(adapterContacts.getContactList().isEmpty() ? View.GONE : View.VISIBLE);
        // The permission row needs all three: text typed, access missing and the row not closed.
        llPermissionContact.setVisibility(!keyword.isEmpty() && !hasPermission && !isClosePermissionContact ? View.VISIBLE : View.GONE);

        // The web, store and maps rows show whenever there is a keyword, even when no app or
        // contact matches.
        llSearchExt.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
        // The rows quote the trimmed field text with its case and accents kept, while matching
        // uses the normalized keyword.
        searchExtWebtv.setText(getString(R.string.home_search_web, text.trim()));
        searchExtStoretv.setText(getString(R.string.home_search_store, text.trim()));
        searchExtMaptv.setText(getString(R.string.home_search_maps, text.trim()));
    }

    private void showMore(boolean isShowMore, ImageView ivExt, TextViewExt tvExt) {
        // When expanded, the label reads "show less" and the arrow is turned 180 degrees; when
        // collapsed, both return to their starting state.
        tvExt.setText(isShowMore ? R.string.home_search_show_less : R.string.home_search_show_more);
        ivExt.setRotation(isShowMore ? 180 : 0);
    }

    private void startSearch(String url) {
        hideKeyboard();
        // Uri.encode turns "new york" into "new%20york", so the keyword stays one query value
        // after the prefix.
        BaseUtils.gotoUrl(this, url + Uri.encode(getKeyword()));
    }

    private void startOverlayService(String action) {
        Intent intent = new Intent(this, OverlayService.class);
        intent.setAction(action);
        // The action string tells OverlayService which overlay to draw.
        startService(intent);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused it falls back to the search field, whose window token still serves
        // to close the keyboard.
        View view = getCurrentFocus() != null ? getCurrentFocus() : etSearch;
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void closeSlideMenu() {
        drawerLayout.closeDrawer(slideMenu);
    }

    public void goneSwipeHelp() {
        rlHelpSwipe.setVisibility(View.GONE);
    }
}
