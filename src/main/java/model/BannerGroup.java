package model;

import java.util.ArrayList;

/**
 * A category of the latest-effects catalogue: its title and the URLs of its items.
 */
public final class BannerGroup {
    public String title;
    /**
     * Has no initializer, so it stays null until the catalogue assigns a list.
     */
    public ArrayList<String> items;
}
