/*
 * Gives a RecyclerView exactly one item: the view passed in, wrapped unchanged in a holder.
 * Binding does nothing because no position has anything of its own to set.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a scrollable tab bar's whole strip of tabs into its RecyclerView as the one item.
 */
public class TabItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final View content;

    public TabItemAdapter(View content) {
        this.content = content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Android lets a view have only one parent, so detaching it first avoids an exception when
        // a holder is created again for the same view.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        return new RecyclerView.ViewHolder(content) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
