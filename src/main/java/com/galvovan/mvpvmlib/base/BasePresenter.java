/*
 * Gives a presenter its view and view model, lets subclasses start work through start(), and
 * gathers RxJava subscriptions so they can all be cancelled at once. Subscriptions are added with
 * addDisposable while the presenter is attached. detachView clears both references and disposes
 * everything collected, in one call.
 */
package com.galvovan.mvpvmlib.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter基类
 *
 *
 * @param <V>
 */
public abstract class BasePresenter<V extends BaseView,VM extends BaseViewModel> {

    private V view;
    private VM viewModel;

    private CompositeDisposable disposables;

    public BasePresenter(V view, VM viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The container is created on first use, so a presenter that never subscribes allocates none.
     * A call made after detachView starts a new container.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }


    /**
     * Presenter的初始化函数
     */
    public abstract void start();

    public V getView() {
        return view;
    }

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * Afterwards getView() and getViewModel() return null. The container is disposed and dropped,
     * so it is never reused.
     */
    public void detachView() {
        this.view = null;
        this.viewModel = null;

        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }
}
