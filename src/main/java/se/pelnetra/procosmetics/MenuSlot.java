package se.pelnetra.procosmetics;

/**
 * One floating position of a 3D menu and the button it currently holds.
 */
public class MenuSlot {

    private final FloatingItem floatingItem;
    private MenuButton button;

    public MenuSlot(FloatingItem floatingItem) {
        this.floatingItem = floatingItem;
    }

    public void setButton(MenuButton button) {
        this.button = button;
    }

    public MenuButton getButton() {
        return button;
    }

    public FloatingItem getFloatingItem() {
        return floatingItem;
    }
}
