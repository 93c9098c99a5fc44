/*
 * Shows found places as two-line rows, title above address, and reports a tapped row's place and
 * current position to the listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The found places, a row each (title and address); a tap hands the place to the listener.
 */
public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(PoiItem poi, int index);
    }

    private final List<PoiItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * show only after the next call. A null list throws.
     */
    public void setPoiItems(List<PoiItem> poiItems) {
        items.clear();
        items.addAll(poiItems);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform's two-line row layout supplies text1 and text2, which the bind step fills.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PoiItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(item.getSnippet());
        // The place is captured when the row is bound. The index is read when the row is tapped,
        // so it is the row's current position, or NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The listener is read when the row is tapped, so a listener set after binding
                // still receives taps.
                listener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
