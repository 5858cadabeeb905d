package com.ixvatro.commonview.widget.pdweb;

import android.content.Intent;

/**
 * An object a page's JavaScript calls (PDWebView.addJavascriptInterface); it is handed the
 * results of the screens it opened.
 */
public interface INativeBridge {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
