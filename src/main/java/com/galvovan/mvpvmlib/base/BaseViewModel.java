/*
 * Gives view models data-binding change notification through BaseObservable.
 */
package com.galvovan.mvpvmlib.base;

import androidx.databinding.BaseObservable;

public class BaseViewModel extends BaseObservable {
}
