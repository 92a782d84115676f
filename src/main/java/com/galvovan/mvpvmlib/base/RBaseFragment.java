/*
 * Base fragment that inflates a data-binding layout and holds back data loading and presenter
 * start until the fragment is visible, unless arguments switch lazy loading off. Both
 * setUserVisibleHint and onCreateView can trigger the first load; dataLoaded makes it happen once
 * per created view. onStart, onStop and the visibility hint drive onVisible and onInvisible, and
 * visibleStarted keeps those calls from repeating. The framework lifecycle methods are final and
 * forward to overridable hooks only after data has loaded.
 */
package com.galvovan.mvpvmlib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.galvovan.mvpvmlib.binding.FragmentBinder;

import java.lang.reflect.Field;

/**
 * 基础Fragment类
 * @param <DB> DataBinding中的布局类
 */
public abstract class RBaseFragment<DB extends ViewDataBinding> extends Fragment implements BaseView {

    /**
     * Kept from onCreateView so that a load triggered later by setUserVisibleHint receives the
     * same saved state.
     */
    private Bundle savedInstanceState;
    // 是否已经加载过数据
    private boolean dataLoaded = false;

    /**
     * Non-null only between onCreateView and onDestroyView; setUserVisibleHint tests it to know
     * whether a view exists to load into.
     */
    private View rootView;
    private DB binding;
    // 为了避免重复操作走onVisible和onInvisible,记录状态.
    private boolean visibleStarted = false;
    // 是否启用默认的延迟加载
    private boolean lazyLoad = true;
    //userVisibleHint的状态缓存
    private int userVisibleState = -1;
    // mvp绑定
    private FragmentBinder binder;

    private void initPresenters(){
        binder.attachPresenters(createPresenter());
    }

    /**
     * 获取当前Activity
     *
     * @return Activity
     */
    @Nullable
    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    public DB getBinding(){
        return binding;
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    /**
     * 获取布局id
     *
     * @return @LayoutRes
     */
    protected abstract int getLayoutId();

    /**
     * 创建Presenter
     *
     */
    protected abstract BasePresenter createPresenter();
    /**
     * 初始化视图控件
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化数据源
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 当前界面可见
     */
    protected void onVisible() {
    }

    /**
     * 当前界面不可见
     */
    protected void onInvisible() {
    }

    /**
     * 当 Fragment 的 view 销毁时回调
     */
    protected void onViewDestroyed() {
    }

    /**
     * 当Fragment恢复时
     */
    protected void onFragmentResume() {
    }

    /**
     * 当Fragment暂停时
     */
    protected void onFragmentPause() {
    }


    /**
     * 通过反射清空mChildFragmentManager
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the framework's private child manager field after detach. If the field does
            // not exist or cannot be set, the checked exception is rethrown as a RuntimeException
            // from onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * fragment是否可见状态
     *
     * @param isVisibleToUser 显示为true,隐藏为false
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Caches the hint as 1 or 0 so onCreateView can use it when the hint arrives before the
        // view exists; -1 means no hint has been received yet.
        userVisibleState = isVisibleToUser ? 1 : 0;
        // The first visible hint that arrives after the view exists performs the held-back load.
        // Before the view exists, only the cached state changes, and onCreateView does the load
        // instead.
        if (isVisibleToUser && !dataLoaded && (rootView != null)) {
            dataLoaded = true;
            initData(savedInstanceState);
            onFragmentResume();
            initPresenters();
        }
        // Once data has loaded, each hint is reported. For example, true then false calls
        // onVisible and then onInvisible, and keeps visibleStarted in step for onStart and onStop.
        if (dataLoaded && (rootView != null)) {
            if (isVisibleToUser) {
                visibleStarted = true;
                onVisible();
            } else {
                visibleStarted = false;
                onInvisible();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // A new binder is made each time the view is created, so a recreated view gets a fresh
        // binding and presenter list.
        binder = new FragmentBinder().inflate(inflater,container,getLayoutId());
        binding = (DB)binder.getBinding();
        rootView = binding.getRoot();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments can switch lazy loading off under this key; when the key is missing the
            // current value, which starts as true, is kept.
            lazyLoad = bundle.getBoolean("intent_boolean_lazyLoad", lazyLoad);
        }

        //presenter
        createPresenter();
        initView(savedInstanceState);
        // The cached hint takes precedence over getUserVisibleHint. For example, an earlier hint
        // of false gives userHint false, so with lazy loading on, loading waits for the next
        // visible hint.
        boolean userHint = (userVisibleState==-1)?getUserVisibleHint():userVisibleState==1;
        if (!lazyLoad || userHint) {
            dataLoaded = true;
            initData(savedInstanceState);
            initPresenters();
        }

        if (rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return rootView;
        }
    }

    @Deprecated
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView means later hints only update the cached state. Resetting dataLoaded
        // lets the next onCreateView load again. onViewDestroyed fires only if this view had
        // loaded.
        rootView = null;
        binder.release();
        if (dataLoaded) {
            onViewDestroyed();
        }
        dataLoaded = false;
    }

    @Deprecated
    @Override
    public final void onPause() {
        super.onPause();
        if (dataLoaded) {
            onFragmentPause();
        }
    }

    @Deprecated
    @Override
    public final void onResume() {
        super.onResume();
        if (dataLoaded) {
            onFragmentResume();
        }
    }

    @Deprecated
    @Override
    public final void onStart() {
        super.onStart();
        // Reports visibility on start only when data is loaded, visibility has not already been
        // reported and the hint is true. A fragment whose hint is false therefore stays silent.
        // onStop mirrors this to report invisibility.
        if (dataLoaded && !visibleStarted && getUserVisibleHint()) {
            visibleStarted = true;
            onVisible();
        }
    }

    @Deprecated
    @Override
    public final void onStop() {
        super.onStop();
        if (dataLoaded && visibleStarted && getUserVisibleHint()) {
            visibleStarted = false;
            onInvisible();
        }
    }


}
