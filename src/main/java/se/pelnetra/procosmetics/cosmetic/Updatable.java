package se.pelnetra.procosmetics.cosmetic;

/**
 * A cosmetic that does something on every run of its timer.
 */
public interface Updatable {

    void onUpdate();
}
