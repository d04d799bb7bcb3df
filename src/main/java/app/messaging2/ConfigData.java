/*
 * A plain bean of ten string fields, each with a matching getter and setter. No setter validates
 * or trims its value, and no field depends on another.
 */
package app.messaging2;

/**
 * Holder of display strings. Every field starts as an empty string rather than null, so getters
 * return "" until set. Setters store the argument as given, so a null passed in comes back as
 * null.
 */
public class ConfigData {
    private  String caption = "";
    private String footer = "";
    private String subtitle = "";
    private String note = "";
    private String status = "";
    private String tooltip = "";
    private String title = "";
    private String header = "";
    private String description = "";
    private  String hint = "";
    public String getHeader() {

        return header;
    }
    public String getFooter(){
        return footer;
    }
    public String getSubtitle()
    {
    return subtitle;
    }
    public String getNote()
    {
    return note;
    }

    public String getStatus() {
        return status;
    }
    public String getTooltip() {
        return tooltip;
    }
    public String getTitle() {
        return title;
    }
    public String getDescription() {
        return description;
    }
    public String getHint() {
        return hint;
    }
    public String getCaption() {
        return caption;
    }
    public void setCaption(String arg) {
        this.caption = arg;
    }
    public void setFooter(String arg) {
        this.footer = arg;
    }
    public void setSubtitle(String arg)
    {
        this.subtitle=arg;
    }
    public void setNote(String arg) {
        this.note = arg;
    }

    public void setStatus(String arg) {
        this.status = arg;
    }

    public void setTooltip(String arg) {
        this.tooltip = arg;
    }

    public void setTitle(String arg) {
        this.title = arg;
    }
    public void setHeader(String arg) {
        this.header = arg;
    }
    public void setDescription(String arg) {
        this.description = arg;
    }
    public void setHint(String arg) {
        this.hint = arg;
    }
}
