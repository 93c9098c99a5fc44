/* Stand-in for androidx.databinding.BaseObservable (data binding runtime, not served): an
 * observable bean base that keeps property-change callbacks and tells them of changes. */
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class BaseObservable {
    public interface OnPropertyChangedCallback {
        void onPropertyChanged(BaseObservable sender, int propertyId);
    }

    private transient List<OnPropertyChangedCallback> callbacks;

    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks == null) callbacks = new ArrayList<>();
        // A callback added twice is kept twice and told twice, while the library's registry skips
        // one already present.
        callbacks.add(callback);
    }

    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks != null) callbacks.remove(callback);
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> list;
        synchronized (this) {
            if (callbacks == null) return;
            list = new ArrayList<>(callbacks);
        }
        for (OnPropertyChangedCallback c : list) c.onPropertyChanged(this, fieldId);
    }
}
