package entries;

/**
 * One stored attempt as shown in the history list.
 */
public final class TextItem {
    public final String name;
    public final String detail;
    public final String value;
    public final String extra;

    public TextItem(String name, String detail, String value, String extra) {
        this.name = name;
        this.detail = detail;
        this.value = value;
        this.extra = extra;
    }
}
