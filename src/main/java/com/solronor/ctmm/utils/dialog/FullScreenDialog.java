/*
 * Dialog that fills the whole window with the given layout and ignores touches outside it unless a
 * caller changes that after construction.
 */
package com.solronor.ctmm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public class FullScreenDialog extends Dialog {

    private int layoutRes;//布局文件

    public FullScreenDialog(Context context, int themeResId, int layoutRes) {
        super(context, themeResId);
        setContentView(layoutRes);
        // The window size is set after setContentView so the dialog covers the screen in both
        // directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Keeps the layout resource id passed to the constructor.
        this.layoutRes = layoutRes;

        setCanceledOnTouchOutside(false);//点外部不让取消

    }

}
