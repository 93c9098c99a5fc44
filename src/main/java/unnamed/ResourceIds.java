/*
 * Re-exports layout ids and view ids from the app's R class under two nested holders, so callers
 * can refer to them without importing R.
 */
package unnamed;

import com.mpaas.health.cases.R;

public final class ResourceIds {

    public static final class LayoutIds {

        public static final int activity_test = R.layout.activity_test;

        public static final int fragment_test = R.layout.fragment_test;

    }

    public static final class ViewIds {

        public static final int rl_container = R.id.rl_container;

        public static final int tv_pageName = R.id.tv_pageName;

        public static final int tv_title = R.id.tv_title;

    }
}
