// Stand-in for Vitamio's io.vov.vitamio.widget.MediaController (not served): Android's MediaController plus setFileName.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

public class MediaController extends android.widget.MediaController {
    private String fileName;

    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Android's controller has no title line; the name is only kept. */
    public void setFileName(String name) {
        fileName = name;
    }
}
