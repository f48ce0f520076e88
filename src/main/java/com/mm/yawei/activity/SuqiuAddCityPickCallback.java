package com.mm.yawei.activity;

import com.mm.yawei.dialog.ItemSelectedListener;

class SuqiuAddCityPickCallback implements ItemSelectedListener
{

    final SuqiuAddCityClickListener owner;

    SuqiuAddCityPickCallback(SuqiuAddCityClickListener owner)
    {
        this.owner = owner;
    }

    /**
     * The chosen text goes into cityText. The position is ignored.
     */
    @Override
    public void onItemSelected(String text, int position)
    {
        owner.activity.cityText.setText(text);
    }
}
