/*
 * Receives the gender picked in a dialog and shows that text in the registration screen's
 * selectorView.
 */
package com.mm.yawei.activity;

import com.mm.yawei.dialog.GenderListener;

class RegisterInputCallback implements GenderListener
{

    final RegisterActivity activity;

    RegisterInputCallback(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGenderSelected(String gender)
    {
        activity.selectorView.setText(gender);
    }
}
