/*
 * Checked-change listener bound to SuqiuAddActivity; its handler body is empty, so a selection
 * change runs no code here.
 */
package com.mm.yawei.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class SuqiuAddRadioListener implements OnCheckedChangeListener
{

    final SuqiuAddActivity activity;

    SuqiuAddRadioListener(SuqiuAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {

    }
}
