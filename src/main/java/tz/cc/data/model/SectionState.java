package tz.cc.data.model;

/**
 * UI state of one labelled section. The one-argument constructor leaves it visible and collapsed.
 */
public class SectionState {
    private String label;
    private boolean visible = true;
    private boolean expanded = false;

    public SectionState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public SectionState(String label, boolean visible, boolean expanded) {
        this.label = label;
        this.visible = visible;
        this.expanded = expanded;
    }
}
