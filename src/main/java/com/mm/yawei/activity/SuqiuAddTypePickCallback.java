/*
 * Writes the type picked in the drop-down into the activity's typeText, reaching the activity
 * through the click listener that created it.
 */
package com.mm.yawei.activity;

import com.mm.yawei.dialog.ItemSelectedListener;

class SuqiuAddTypePickCallback implements ItemSelectedListener
{

    final SuqiuAddTypeClickListener owner;

    SuqiuAddTypePickCallback(SuqiuAddTypeClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(String text, int position)
    {
        owner.activity.typeText.setText(text);
    }
}
