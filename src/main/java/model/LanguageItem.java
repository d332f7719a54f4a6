package model;

/**
 * A row of the language picker: lang_array holds ISO codes, so the shown name and the stored code
 * are both the entry; selected marks the chosen row.
 */
public final class LanguageItem {
    public String name;
    public String code;
    public boolean selected;

    public LanguageItem(String code) {
        this.name = code;
        this.code = code;
    }
}
