/*
 * Base class for the app's fragment activities that answers false to both of MMFragmentActivity's
 * back and menu hooks.
 */
package com.mm.yawei;

import mm.frame.MMFragmentActivity;

/**
 * FragmentActivity基类: the key handling of MMFragmentActivity left as it is.
 */
public abstract class BaseFragmentActivity extends MMFragmentActivity {

    @Override
    protected boolean interceptBack() {
        return false;
    }

    @Override
    protected boolean interceptMenu() {
        return false;
    }
}
