package unnamed;

/**
 * A tab's title and the text shown with it (an icon glyph).
 */
public class TabItemData {

    private final String title;
    private final String itemText;

    public TabItemData(String title, String itemText) {
        this.title = title;
        this.itemText = itemText;
    }

    public String getTitle() {
        return title;
    }

    public String getItemText() {
        return itemText;
    }
}
