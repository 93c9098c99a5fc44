// Stand-in for ARouter's provider type (the maker's router, not fetched): a service the router
// creates and initializes once.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
