/*
 * Settings screen for the dock: it shows the stored dock enable flag, dock size, label visibility
 * and background color, and writes each change straight back to AppSettings. onCreate binds the
 * views. Then initView applies the regular typeface and calls updateData to load the stored values
 * into the widgets. Only after that does initListener attach the handlers. Every handler stores
 * its new value and sets the restart-required flag, and the size and color handlers then call
 * updateData again so the summary text and color swatch follow the new value.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.jaredrummler.android.colorpicker.ColorShape;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.studio.ilauncher.util.Tool;
import com.syvinor.studio.ilauncher.util.ToolDialogNumberPickerCallback;

public class SetDock extends AppCompatActivity {
    @BindView(R.id.activity_settings_dock_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_dock_tvEnable)
    TextView tvEnable;
    @BindView(R.id.activity_settings_dock_swEnable)
    SwitchCompat swEnable;
    @BindView(R.id.activity_settings_dock_size_tvTitle)
    TextView sizeTvTitle;
    @BindView(R.id.activity_settings_dock_size)
    LinearLayout llSize;
    @BindView(R.id.activity_settings_dock_size_tv)
    TextView tvSize;
    @BindView(R.id.activity_settings_dock_size_tv_ext)
    TextView tvSizeExt;
    @BindView(R.id.activity_settings_dock_appearance_tvTitle)
    TextView appearanceTvTitle;
    @BindView(R.id.activity_settings_dock_labels)
    RelativeLayout rlLabels;
    @BindView(R.id.activity_settings_dock_labels_tv)
    TextView tvLabels;
    @BindView(R.id.activity_settings_dock_labels_tv_ext)
    TextView tvLabelsExt;
    @BindView(R.id.activity_settings_dock_labels_cb)
    AppCompatCheckBox cbLabels;
    @BindView(R.id.activity_settings_dock_color_tvTitle)
    TextView colorTvTitle;
    @BindView(R.id.activity_settings_dock_background)
    RelativeLayout rlBackground;
    @BindView(R.id.activity_settings_dock_background_tv)
    TextView tvBackground;
    @BindView(R.id.activity_settings_dock_background_tv_ext)
    TextView tvBackgroundExt;
    @BindView(R.id.activity_settings_dock_background_colorPanelView)
    ColorPanelView colorPanelView;

    /**
     * Cast from getApplication(); used only to fetch the shared base typeface in initView.
     */
    private App application;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_dock);
        ButterKnife.bind(this);
        application = (App) getApplication();

        // initView must run before initListener. updateData calls setChecked on the switch and the
        // check box, and with no listeners attached yet, that first load neither writes settings
        // nor sets the restart flag.
        initView();
        initListener();
    }

    private void initView() {
        tvEnable.setTypeface(application.getBaseTypeface().getRegular());
        sizeTvTitle.setTypeface(application.getBaseTypeface().getRegular());
        tvSize.setTypeface(application.getBaseTypeface().getRegular());
        tvSizeExt.setTypeface(application.getBaseTypeface().getRegular());
        appearanceTvTitle.setTypeface(application.getBaseTypeface().getRegular());
        tvLabels.setTypeface(application.getBaseTypeface().getRegular());
        tvLabelsExt.setTypeface(application.getBaseTypeface().getRegular());
        colorTvTitle.setTypeface(application.getBaseTypeface().getRegular());
        updateData();
    }


    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Fires on user toggles and on any setChecked call that changes the value. The label is
        // chosen from the value read back from AppSettings after the write, so it always matches
        // what was stored.
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDockEnable(isChecked);
                AppSettings.get().setAppRestartRequired(true);
                if (AppSettings.get().getDockEnable()) {
                    tvEnable.setText(getString(R.string.on));
                } else {
                    tvEnable.setText(getString(R.string.off));
                }
            }
        });
        llSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is limited to 2 through 6 and starts at the stored dock size. For
                // example, choosing 5 stores 5, and updateData then shows the size summary string
                // followed by " 5".
                Tool.dialogNumberPicker(SetDock.this, getString(R.string.settings_dock_size), 2, 6, AppSettings.get().getDockSize(), new ToolDialogNumberPickerCallback() {
                    @Override
                    public void onSelect(int number) {
                        AppSettings.get().setDockSize(number);
                        AppSettings.get().setAppRestartRequired(true);
                        updateData();
                    }
                });
            }
        });
        rlLabels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the whole row only flips the check box. Saving happens in the check box
                // listener below, so row taps and direct taps take the same path.
                cbLabels.setChecked(!cbLabels.isChecked());
            }
        });
        cbLabels.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDockShowLabel(isChecked);
                AppSettings.get().setAppRestartRequired(true);
            }
        });
        rlBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored dock color and allows presets, custom colors and
                // an alpha slider, so the chosen color may be translucent.
                final ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                        .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                        .setDialogTitle(R.string.settings_dock_colors_background)
                        .setColorShape(ColorShape.CIRCLE)
                        .setPresets(ColorPickerDialog.MATERIAL_COLORS)
                        .setAllowPresets(true)
                        .setAllowCustom(true)
                        .setShowAlphaSlider(true)
                        .setShowColorShades(true)
                        .setColor(AppSettings.get().getDockColor())
                        .create();
                dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                    @Override
                    public void onColorSelected(int dialogId, final int color) {
                        AppSettings.get().setDockColor(color);
                        AppSettings.get().setAppRestartRequired(true);
                        // Refreshes the color swatch. The switch and check box are set back to
                        // their unchanged stored values, which does not fire their listeners,
                        // since CompoundButton notifies only when the checked state actually
                        // changes.
                        updateData();
                    }

                    // Dismissing without a choice leaves the stored color untouched.
                    @Override
                    public void onDialogDismissed(int dialogId) {
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Reads every value from AppSettings rather than from the widgets, so it can be called after
     * any write to bring the whole screen back in line with storage.
     */
    private void updateData() {
        swEnable.setChecked(AppSettings.get().getDockEnable());
        if (AppSettings.get().getDockEnable()) {
            tvEnable.setText(getString(R.string.on));
        } else {
            tvEnable.setText(getString(R.string.off));
        }
        cbLabels.setChecked(AppSettings.get().isDockShowLabel());
        // The size is appended after a space, e.g. a stored size of 4 shows the ext string
        // followed by " 4".
        tvSizeExt.setText(getString(R.string.settings_dock_size_ext) + " " + AppSettings.get().getDockSize());

        colorPanelView.setColor(AppSettings.get().getDockColor());

    }
}
