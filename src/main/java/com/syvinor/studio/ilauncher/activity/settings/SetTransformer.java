/*
 * Previews page-transition effects on a demo pager. Picking a transformer from the list in rcView
 * resets both demo pages, installs that transformer on vp and plays a scripted fake drag so the
 * effect can be seen without touching the pager. The drag is driven by a ValueAnimator whose
 * update listener feeds pixel deltas to fakeDragBy. oldDragPosition is shared by that listener,
 * the repeat handler and animatePagerTransition. The pager opens with the effect stored in
 * AppSettings as the desktop effect.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.adapter.AdapterSettingsTransformer;
import com.syvinor.studio.ilauncher.adapter.AdapterSettingsTransformerListener;
import com.syvinor.studio.ilauncher.adapter.ViewpagerSettingsTransformer;
import com.syvinor.studio.ilauncher.core.util.Definitions;
import com.syvinor.studio.ilauncher.core.widget.SmoothViewPager;
import com.syvinor.studio.ilauncher.util.AppSettings;

public class SetTransformer extends AppCompatActivity {

    @BindView(R.id.activity_settings_transformer_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_transformer_vp)
    SmoothViewPager vp;
    @BindView(R.id.activity_settings_transformer_rcView)
    RecyclerView rcView;


    /**
     * Holds the running preview so that a new selection can cancel it before starting another.
     */
    private Animator pagerAnimation = null;
    /**
     * Holds the last animated value seen by the update listener, because fakeDragBy needs the
     * change since then, not the absolute value.
     */
    private int oldDragPosition = 0;
    private App application;
    private ViewpagerSettingsTransformer viewpagerSettingsTransformer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_transformer);
        ButterKnife.bind(this);
        application = (App) getApplication();

        initView();
        initListener();
    }

    private void initView() {
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setAdapter(new AdapterSettingsTransformer(this, new AdapterSettingsTransformerListener() {
            @Override
            public void onClick(SmoothViewPager.PageTransformer transformer) {
                // Both demo pages are reset because the previous transformer may have left their
                // alpha, translation, scale, rotation or visibility changed.
                resetView(viewpagerSettingsTransformer.getSettingsTransformerDemo0());
                resetView(viewpagerSettingsTransformer.getSettingsTransformerDemo1());
                vp.setPageTransformer(true, transformer);

                // On item 0 the preview drags forward; on any other item it drags back. A count of
                // 1 makes the animator play twice.
                if (vp.getCurrentItem() == 0) {
                    animatePagerTransition(true, 1);
                } else {
                    animatePagerTransition(false, 1);
                }
            }
        }));

        viewpagerSettingsTransformer = new ViewpagerSettingsTransformer(this);
        vp.setAdapter(viewpagerSettingsTransformer);
        // The stored desktop effect is used as an index into Definitions.listTransformer, so it
        // must be a valid position in that array.
        vp.setPageTransformer(true, Definitions.listTransformer[AppSettings.get().getDesktopEffect()].getTransformer());

        updateData();
    }

    /**
     * Returns a page to identity: full opacity, no offset, scale 1, no rotation, visible, with
     * pivots at its centre. The halves use integer division, so a page 1081 px wide pivots at 540.
     */
    private void resetView(View v) {
        v.setAlpha(1);
        v.setTranslationX(0);
        v.setTranslationY(0);
        v.setPivotX(v.getWidth() / 2);
        v.setPivotY(v.getHeight() / 2);
        v.setScaleX(1);
        v.setScaleY(1);
        v.setRotation(0);
        v.setRotationX(0);
        v.setRotationY(0);
        v.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void updateData() {

    }


    private void animatePagerTransition(final boolean forward, int count) {
        // Cancelling fires onAnimationCancel, which ends any fake drag left over from the previous
        // preview.
        if (this.pagerAnimation != null) {
            this.pagerAnimation.cancel();
        }

        this.pagerAnimation = getPagerTransitionAnimation(forward, count);
        // A new preview starts from 0, whatever value the previous one finished or was cancelled at.
        oldDragPosition = 0;
        // The animation starts only if the pager accepts the fake drag. Otherwise the new animator
        // is stored but never run.
        if (vp.beginFakeDrag()) {
            this.pagerAnimation.start();
        }
    }

    private Animator getPagerTransitionAnimation(final boolean forward, int repeatCount) {
        // Values run from 0 to width - 1, so each run drags the pager by width - 1 pixels in
        // total.
        ValueAnimator animator = ValueAnimator.ofInt(0, vp.getWidth() - 1);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (vp.isFakeDragging()) {
                    vp.endFakeDrag();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (vp.isFakeDragging()) {
                    vp.endFakeDrag();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Between runs, the current drag is ended so the pager settles. A fresh drag then
                // starts from offset 0 in the same direction.
                if (vp.isFakeDragging()) {
                    vp.endFakeDrag();
                }
                oldDragPosition = 0;
                vp.beginFakeDrag();
            }
        });
        // With AccelerateInterpolator the deltas grow during each run, so the drag starts slowly
        // and speeds up.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int dragPosition = ((Integer) animation.getAnimatedValue()).intValue();
                // For example, values 0, 40 and 100 give offsets 0, 40 and 60. A forward preview
                // negates them, dragging by -40 and then -60 px.
                int dragOffset = dragPosition - oldDragPosition;
                oldDragPosition = dragPosition;
                vp.fakeDragBy(dragOffset * (forward ? -1.0f : 1.0f));
            }
        });
        // Each run lasts 600 ms. With repeatCount 1, the animation plays twice in a row.
        animator.setDuration(600);
        animator.setRepeatCount(repeatCount);
        return animator;
    }

}
