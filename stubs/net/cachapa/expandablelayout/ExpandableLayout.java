// Stand-in for the ExpandableLayout library's view, which no registry here serves: only the type
// of a field that nothing sets, so a plain FrameLayout.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    public ExpandableLayout(Context context, AttributeSet attrs) {
        // Ignores the el_expanded and el_duration attributes and has none of the library's expand
        // or collapse methods.
        super(context, attrs);
    }
}
