/*
 * Shows a vertical scrolling list backed by AdapterSelectMusicPlayer, plus a back button that acts
 * like the system back key. onCreate must set the layout before ButterKnife.bind, because binding
 * looks the views up in it.
 */
package com.syvinor.studio.ilauncher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.adapter.AdapterSelectMusicPlayer;

public class SelectMusicPlayer extends AppCompatActivity {

	@BindView(R.id.recycler_view) RecyclerView recyclerView;
	@BindView(R.id.ivBack) ImageView ivBack;
	private AdapterSelectMusicPlayer adapterSelectMusicPlayer;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_music_player);
		// Fills recyclerView and ivBack; both stay null before this call, so nothing above may
		// touch them.
		ButterKnife.bind(this);
		adapterSelectMusicPlayer = new AdapterSelectMusicPlayer(this);
		// The layout manager gets the application context, while the adapter gets the activity
		// itself.
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapterSelectMusicPlayer);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}
