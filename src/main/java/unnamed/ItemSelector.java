package unnamed;

/**
 * Selection rules of the photo picker: an item that can be selected learns its place in the
 * selection order.
 */
public class ItemSelector {
    public interface Selectable {
        void updateSelected(int index);
    }
}
