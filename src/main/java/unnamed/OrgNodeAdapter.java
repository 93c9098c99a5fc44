/*
 * RecyclerView adapter that shows ContactNode names as padded TextViews built in code. The owner
 * fills it with setData, which copies the list and rebinds every row. Clicks reach the owner
 * through OnItemClickListener as adapter positions. The top flag switches to path display.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.taurus.user.kit.widget.search.ContactNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the org-line dialog: the picked path (top, with "›" between levels) or the lines to
 * pick; a selected node is shown in the accent colour.
 */
public class OrgNodeAdapter extends RecyclerView.Adapter<OrgNodeAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    private final Context context;
    private final boolean top;
    /**
     * The adapter keeps its own copy, so later changes to the caller's list show only after
     * another setData.
     */
    private final List<ContactNode> nodes = new ArrayList<>();
    private OnItemClickListener listener;

    public OrgNodeAdapter(Context context, boolean top) {
        this.context = context;
        this.top = top;
    }

    public void setData(List<ContactNode> data) {
        nodes.clear();
        nodes.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // 12 dp of padding on every side, converted to pixels for the screen density.
        int padding = DensityUtil.dp2px(context, 12);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ContactNode node = nodes.get(position);
        // In path mode the first row shows only its name and every later row gets "› ", e.g. A, ›
        // B, › C.
        holder.text.setText(top && position > 0 ? "› " + node.name : node.name);
        // Selected nodes take the theme's primary colour; all others are dark grey.
        holder.text.setTextColor(node.isSelected ? context.getResources().getColor(R.color.colorPrimary) : Color.DKGRAY);
        // The position is read at click time because the bound position can be stale after list
        // changes. It is NO_POSITION (-1) while the row is being removed.
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }
}
