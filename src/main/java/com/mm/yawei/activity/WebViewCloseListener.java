package com.mm.yawei.activity;

import android.view.View;
import android.view.View.OnClickListener;

class WebViewCloseListener implements OnClickListener
{

    final WebViewActivity activity;

    WebViewCloseListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The drawing cache goes first; finish() then destroys the WebView, once.
        activity.webView.destroyDrawingCache();
        activity.finish();
    }
}
