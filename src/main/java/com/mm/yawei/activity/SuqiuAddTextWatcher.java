/*
 * Keeps the add screen's countText showing how many of 500 characters remain, recomputed after
 * each edit. Only afterTextChanged has a body.
 */
package com.mm.yawei.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SuqiuAddTextWatcher implements TextWatcher
{

    final SuqiuAddActivity activity;

    SuqiuAddTextWatcher(SuqiuAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable e)
    {
        int remain = 500 - e.length();
        // Past the limit the count is clamped at 0 instead of going negative: 510 characters give
        // -10, which shows as 0.
        if (remain >= 0)
        {
            activity.countText.setText("还可以输入" + remain + "个字");
        }
        else
        {
            activity.countText.setText("还可以输入0个字");
        }
    }
}
