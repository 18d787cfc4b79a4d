/*
 * A single value, so every balloon appears the same way.
 */
package app.balloon;

/**
 * How the balloon appears.
 */
public enum BalloonAnimation {
    CIRCULAR
}
