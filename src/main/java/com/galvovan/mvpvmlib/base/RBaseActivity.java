/*
 * Base activity that sets a data-binding layout as its content view, starts the presenter the
 * subclass creates, and detaches that presenter when the activity is destroyed. The activity is
 * its own host activity for the view interface. Because presenters start before initData, initData
 * can use getBinding() and a presenter that has already started.
 */
package com.galvovan.mvpvmlib.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.galvovan.mvpvmlib.binding.ActivityBinder;

/**
 * 基础Activity类
 * @param <DB> DataBinding中的布局类
 *
 *            注:
 *            1)onCreate()-->onPreCreate()-->初始化Binding-->initData()
 *            2)onDestroy()-->destoryBinding
 *
 *
 */
public abstract class RBaseActivity<DB extends ViewDataBinding> extends AppCompatActivity implements BaseView{


    protected abstract int getLayoutId();
    /*
        在onCreate()中UI和数据加载
     */
    protected abstract void initData(Bundle savedInstanceState);
    protected abstract BasePresenter createPresenter();

    protected void onPreCreate(Bundle savedInstanceState){}

    private DB binding;
    private ActivityBinder binder;

    public DB getBinding(){
        return binding;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclass work here happens ahead of the framework's own
        // creation steps.
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        binder = new ActivityBinder()
                .setContentView(this,getLayoutId());

        // Unchecked cast: if the generated binding class does not match DB, the ClassCastException
        // appears where the binding is used, not here.
        binding = (DB)binder.getBinding();
        binder.attachPresenters(createPresenter());
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches every presenter given to the binder, dropping their view, view model and
        // subscriptions, after the framework's own destroy step.
        binder.release();
    }


}
