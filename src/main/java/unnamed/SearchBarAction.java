package unnamed;

import android.view.View;

/**
 * A text action shown at the end of a search bar (e.g. Cancel).
 */
public class SearchBarAction {
    private final String text;
    private View.OnClickListener onClickListener;

    public SearchBarAction(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
