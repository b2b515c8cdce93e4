/*
 * A plain mutable holder for one recommended app's name, three icon addresses, link and type,
 * filled through setters and read by AppAdapter.
 */
package unnamed;

/**
 * One app of the API's recommended list. type "1" is a new update and "3" a trending app.
 */
public class RecommendedApp {
    /**
     * Every field stays null until its setter runs; AppAdapter reads name, icon or icon2, and
     * link.
     */
    private String name, icon, icon2, icon3, link, type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon2() {
        return icon2;
    }

    public void setIcon2(String icon2) {
        this.icon2 = icon2;
    }

    public void setIcon3(String icon3) {
        this.icon3 = icon3;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
