// Stand-in for the AVLoadingIndicatorView library's view, which no registry here serves: an
// indeterminate ProgressBar shows the loading.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // Ignores indicatorName and indicatorColor, which the library's view draws with.
        super(context, attrs);
        setIndeterminate(true);
    }
}
