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
        // The WebView is destroyed before the screen finishes, and it must not be used after that.
        activity.webView.destroy();
        activity.webView.destroyDrawingCache();
        activity.finish();
    }
}
