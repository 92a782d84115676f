// Stand-in for DialogUtil (com.hss01248.dialog, not served by Maven Central): button callbacks of an alert.
package com.hss01248.dialog.interfaces;

public abstract class MyDialogListener {

    public abstract void onFirst();//ios-第一个

    public abstract void onSecond();//ios-第二个
}
