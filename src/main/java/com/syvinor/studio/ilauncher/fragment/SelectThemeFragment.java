/*
 * Shows one page of a two-page theme picker: a preview image and a check mark that reflect whether
 * this page's theme is the saved choice. newInstance puts the page index into the arguments, and
 * onCreate reads it back along with whether iOS artwork has priority. onCreateView, select and
 * unSelect each pick a drawable from four inputs: page index, that priority, the fullscreen flag,
 * and selected state. Page 0 shows the theme that has priority and any other page shows the other
 * one. The fragment is selected when AppSettings' theme index equals its page index.
 */
package com.syvinor.studio.ilauncher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.BaseApplication;
import com.syvinor.ultra.bestlauncher.base.utils.Log;

public class SelectThemeFragment extends Fragment {

  /**
   * Inflated item layout, kept across onCreateView calls so ButterKnife binds it only once; it is
   * wrapped in a new frame on each call.
   */
  private View view;
  /**
   * Container returned from onCreateView; a new one is built on every call so the cached view can
   * be re-parented into it.
   */
  private FrameLayout frame;
  /**
   * Page index from the arguments; it is compared with AppSettings' theme index to decide
   * selection, and 0 versus any other value decides which theme's artwork is shown.
   */
  private int position = 0;
  private BaseApplication baseApplication;
  /**
   * True only when the base config's theme priority string equals "ios" exactly; it swaps which
   * artwork pages 0 and 1 show.
   */
  private boolean iosFirst = true;

  @BindView(R.id.activity_select_theme_item_ivPreview)
  ImageView ivPreview;
  @BindView(R.id.activity_select_theme_item_ivCb)
  ImageView ivCb;
  /**
   * Chooses full-screen previews or previews with a navigation bar; it is read only when an image
   * is set, so a change shows on the next onCreateView, select or unSelect.
   */
  private boolean isFullscreen = true;

  public static SelectThemeFragment newInstance(int position) {
    Bundle args = new Bundle();
    args.putInt("position", position);
    SelectThemeFragment fragment = new SelectThemeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() is non-null only when the fragment was made through newInstance; a missing
    // key reads as 0.
    position = getArguments().getInt("position");
    baseApplication = (BaseApplication) getContext().getApplicationContext();
    iosFirst = baseApplication.getBaseConfig().getThemes().getPriority().equals("ios");
  }



  @Override
  public void onStart() {
    super.onStart();
  }

  public void setFullscreen(boolean fullscreen) {
    isFullscreen = fullscreen;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The cached view still belongs to the previous frame; emptying that frame detaches it, so
    // addView below does not throw for a view that already has a parent.
    if (frame != null) {
      frame.removeAllViews();
      frame = null;
    }
    frame = new FrameLayout(getActivity());

    if (view == null) {
      view = inflater.inflate(R.layout.activity_select_theme_item, container, false);
      ButterKnife.bind(this, view);
    }

    // Example: iosFirst false, position 1, saved theme 1, fullscreen true takes this branch and
    // then the iosFirst-false path below, giving the iOS selected preview and the selected check
    // mark.
    if (AppSettings.get().getTheme() == position) {
      if (position == 0) {
        if (iosFirst) {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
          }
        } else {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_android_selected);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
          }
        }
      } else {
        if (iosFirst) {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_android_selected);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
          }
        } else {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
          }
        }
      }
      ivCb.setImageResource(R.drawable.select_theme_ic_selected);
    } else {
      if (position == 0) {
        if (iosFirst) {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
          }
        } else {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
          }
        }
      } else {
        if (iosFirst) {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
          }
        } else {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
          }
        }
      }
      ivCb.setImageResource(R.drawable.select_theme_ic_unselect);
    }

    frame.addView(view);
    return frame;
  }

  /**
   * Sets the same selected artwork as onCreateView. If it is called before the views are bound,
   * ivPreview is null; the exception is caught and logged instead of thrown.
   */
  public void select() {
    try {
      if (position == 0) {
        if (iosFirst) {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
          }
        } else {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_android_selected);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
          }
        }
      } else {
        if (iosFirst) {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_android_selected);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
          }
        } else {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
          }
        }
      }
      ivCb.setImageResource(R.drawable.select_theme_ic_selected);
    } catch (Exception e) {
      Log.e("select theme", e);
    }
  }

  /**
   * Mirrors select with the unselected artwork and check mark, and is guarded the same way when
   * the views are not bound yet.
   */
  public void unSelect() {
    try {
      if (position == 0) {
        if (iosFirst) {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
          }
        } else {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
          }
        }
      } else {
        if (iosFirst) {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
          }
        } else {
          if (isFullscreen) {
            ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
          } else {
            ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
          }
        }
      }
      ivCb.setImageResource(R.drawable.select_theme_ic_unselect);
    } catch (Exception e) {
      Log.e("unSelect theme", e);
    }
  }

}
