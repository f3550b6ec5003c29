// Stand-in for the lfflowlayout library (not served): one tag of a tag layout, with its shown
// name, an id, and whether it is checked and may be checked.
package com.lfflowlayout.lib;

public class Tag {

    private String name;
    private String id;
    private boolean checked;
    private boolean canChecked;

    public Tag() {
        this(null, null, false);
    }

    public Tag(String name, String id, boolean checked) {
        this(name, id, checked, true);
    }

    public Tag(String name, String id, boolean checked, boolean canChecked) {
        this.name = name;
        this.id = id;
        this.checked = checked;
        this.canChecked = canChecked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Whether a click may check this tag (LFTag2Layout). */
    public boolean canChecked() {
        return canChecked;
    }
}
