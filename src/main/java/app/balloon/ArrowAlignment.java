/*
 * A single constant, so every balloon configured with it aligns alike.
 */
package app.balloon;

/**
 * What the balloon's arrow is aligned to.
 */
public enum ArrowAlignment {
    ALIGN_ANCHOR
}
