/*
 * Tracks one section's label plus two display flags; the label never changes after construction,
 * while visibility and favourite status change only through their setters.
 */
package tz.cc.data.model;

/**
 * UI state of one labelled section. The one-argument constructor leaves it visible and not favourite.
 */
public class SectionState {
    private String label;
    private boolean visible = true;
    private boolean favourite = false;

    public SectionState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    /**
     * Overwrites the field initializers' defaults with the two given flags.
     */
    public SectionState(String label, boolean visible, boolean favourite) {
        this.label = label;
        this.visible = visible;
        this.favourite = favourite;
    }
}
