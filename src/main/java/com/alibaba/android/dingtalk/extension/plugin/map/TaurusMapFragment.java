/*
 * Abstract support-library Fragment whose subclasses must accept a MapListener of MapEvent.
 */
package com.alibaba.android.dingtalk.extension.plugin.map;

import android.support.v4.app.Fragment;

import unnamed.MapListener;
import unnamed.MapEvent;

/**
 * Map view fragment
 *
 */
@Deprecated
public abstract class TaurusMapFragment extends Fragment {
    public abstract void setMapListener(MapListener<MapEvent> listener);
}
