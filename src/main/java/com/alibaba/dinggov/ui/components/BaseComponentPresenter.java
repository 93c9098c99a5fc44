package com.alibaba.dinggov.ui.components;

import android.os.Bundle;

/**
 * The logic of a component: started with the component's arguments, it works on the view while
 * the component is mounted.
 */
public abstract class BaseComponentPresenter<V> {

    private V view;

    void attachView(V view) {
        this.view = view;
    }

    /** The view, or null once the component is unmounted. */
    public V getView() {
        return view;
    }

    public abstract void onStart(Bundle args);

    public void onDestroy() {
        view = null;
    }
}
