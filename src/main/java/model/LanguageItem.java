package model;

import java.util.Locale;

/**
 * A row of the language picker: lang_array holds ISO codes; the row shows the language's own name
 * and stores its code; selected marks the chosen row.
 */
public final class LanguageItem {
    public String name;
    public String code;
    public boolean selected;

    public LanguageItem(String code) {
        this.code = code;
        // The name is written in the language itself: "de" gives "Deutsch", not "German".
        this.name = new Locale(code).getDisplayLanguage(new Locale(code));
    }
}
