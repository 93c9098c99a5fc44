// Stand-in for the map SDK's map view (a renderer): a TaurusMapFragment that shows the place of its
// MapFragmentParams as text (name, longitude, latitude and mode) and hands each tap on the map to its
// MapListener as a MapEvent.
package standin.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.extension.plugin.map.MapFragmentParams;
import com.alibaba.android.dingtalk.extension.plugin.map.TaurusMapFragment;

import unnamed.MapEvent;
import unnamed.MapListener;

public class MapFragmentStandIn extends TaurusMapFragment {
    private MapListener<MapEvent> listener;

    public static MapFragmentStandIn newInstance(MapFragmentParams params) {
        MapFragmentStandIn fragment = new MapFragmentStandIn();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setMapListener(MapListener<MapEvent> listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MapFragmentParams params = (MapFragmentParams) getArguments().getSerializable("params");
        TextView map = new TextView(inflater.getContext());
        map.setText(params.getLocationName() + " (" + params.getLongitude() + ", " + params.getLatitude()
                + ") mode " + params.getMode());
        map.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEvent(new MapEvent());
            }
        });
        return map;
    }
}
