package com.syvinor.studio.ilauncher.model;

import com.syvinor.studio.ilauncher.core.model.Item;
import com.syvinor.studio.ilauncher.core.util.Definitions;

/**
 * An app of the hide-apps choice with the state it will be stored with.
 */
public class HideAppItem {
    private Item item;
    private Definitions.ItemState state;

    /**
     * @param state an ItemState ordinal, as MainActivity.db.getState returns it
     */
    public HideAppItem(Item item, int state) {
        this.item = item;
        this.state = Definitions.ItemState.values()[state];
    }

    public Item getItem() {
        return item;
    }

    public Definitions.ItemState getState() {
        return state;
    }

    public void setState(Definitions.ItemState state) {
        this.state = state;
    }
}
