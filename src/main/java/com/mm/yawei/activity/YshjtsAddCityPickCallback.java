package com.mm.yawei.activity;

import com.mm.yawei.dialog.ItemSelectedListener;

class YshjtsAddCityPickCallback implements ItemSelectedListener
{

    final YshjtsAddCityClickListener owner;

    YshjtsAddCityPickCallback(YshjtsAddCityClickListener owner)
    {
        this.owner = owner;
    }

    /**
     * The chosen text goes into cityView. The position is ignored.
     */
    @Override
    public void onItemSelected(String text, int position)
    {
        owner.activity.cityView.setText(text);
    }
}
