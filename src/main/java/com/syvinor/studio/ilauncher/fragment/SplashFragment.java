/*
 * Shows one drawable, given by resource id, as a page-sized image loaded through Glide. The id
 * travels through the arguments bundle into onCreate. onCreateView inflates the item layout only
 * once, binds its ImageView, and wraps the cached view in a fresh FrameLayout on each call.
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

import com.bumptech.glide.Glide;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;

public class SplashFragment extends Fragment {

    private View view;
    private FrameLayout frame;

    /**
     * -1 until onCreate replaces it with the argument; only newInstance supplies that argument,
     * and without it getArguments() is null.
     */
    private int idDrawable = -1;

    @BindView(R.id.activity_splash_item_ivPreview)
    ImageView ivPreview;

    public static SplashFragment newInstance(int idDrawable) {
        Bundle args = new Bundle();
        args.putInt("idDrawable", idDrawable);
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idDrawable = getArguments().getInt("idDrawable");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Detaching the cached view from the old frame lets addView put it into the new frame
        // without a parent conflict.
        if (frame != null) {
            frame.removeAllViews();
            frame = null;
        }
        frame = new FrameLayout(getActivity());

        if (view == null) {
            view = inflater.inflate(R.layout.activity_splash_item, container, false);
            ButterKnife.bind(this, view);
        }

        // Glide treats the int as a resource id and ties the request to this fragment's lifecycle;
        // it reloads on every onCreateView.
        Glide.with(this)
                .load(idDrawable)
                .into(ivPreview);

        frame.addView(view);
        return frame;
    }
}
