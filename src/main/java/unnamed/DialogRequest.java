/*
 * Holds one dialog for a queue together with its priority and show condition. Instances come only
 * from the nested Builder: its chained setters fill the builder's fields, and build() copies them
 * into final ones.
 */
package unnamed;

import android.app.Dialog;

/**
 * A dialog queued in DialogManager, with its priority (higher first) and show condition.
 */
public class DialogRequest {
    final Dialog dialog;
    final int priority;
    final ShowCondition condition;

    private DialogRequest(Builder builder) {
        dialog = builder.dialog;
        priority = builder.priority;
        condition = builder.condition;
    }

    public static class Builder {
        private Dialog dialog;
        /**
         * When left unset, priority stays 0 and the other two fields stay null, because build()
         * checks nothing.
         */
        private int priority;
        private ShowCondition condition;

        public Builder setDialog(Dialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setCondition(ShowCondition condition) {
            this.condition = condition;
            return this;
        }

        public DialogRequest build() {
            return new DialogRequest(this);
        }
    }
}
