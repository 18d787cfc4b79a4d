/*
 * A single constant, so every arrow goes on the right.
 */
package app.balloon;

/**
 * Side of the balloon the arrow sits on.
 */
public enum ArrowOrientation {
    RIGHT
}
