package unnamed;

import android.view.View;

/**
 * The sub tab bar's strip as its RecyclerView's one item.
 */
public class SubTabAdapter extends TabItemAdapter {

    public SubTabAdapter(View content) {
        super(content);
    }
}
