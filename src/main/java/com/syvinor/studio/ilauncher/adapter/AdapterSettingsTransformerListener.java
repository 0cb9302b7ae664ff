/*
 * Callback through which the transformer settings list reports the page transformer of the tapped
 * row.
 */
package com.syvinor.studio.ilauncher.adapter;

import com.syvinor.studio.ilauncher.core.widget.SmoothViewPager;

public interface AdapterSettingsTransformerListener {
    void onClick(SmoothViewPager.PageTransformer transformer);
}
