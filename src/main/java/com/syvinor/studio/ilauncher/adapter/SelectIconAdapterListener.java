/*
 * Callback that receives the adapter position of a tapped icon in the icon list.
 */
package com.syvinor.studio.ilauncher.adapter;

public interface SelectIconAdapterListener {
    void onClick(int position);
}
