package com.alibaba.dinggov.ui.components;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.dinggov.ui.components.events.IEventHandler;

import unnamed.EventMessage;

/**
 * A part of a page: a view and its presenter. Mounting joins them and starts the presenter with
 * the page's arguments; the component's events go up to its dispatch parent.
 */
public abstract class BaseComponent<V, P extends BaseComponentPresenter<V>> {

    private IEventHandler dispatchParent;

    public abstract V getView();

    public abstract P getPresenter();

    public void setDispatchParent(IEventHandler parent) {
        this.dispatchParent = parent;
    }

    public boolean dispatchEvent(EventMessage e) {
        return dispatchParent != null && dispatchParent.handleEvent(e);
    }

    public void onComponentMounted(Context context, Bundle args) {
        getPresenter().attachView(getView());
        getPresenter().onStart(args);
    }

    public void onComponentUnMounted(Context context) {
        getPresenter().onDestroy();
    }
}
