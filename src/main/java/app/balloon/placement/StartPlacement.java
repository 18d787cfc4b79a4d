/*
 * ArrowPlacement subclass with no state; its constructor passes null upward.
 */
package app.balloon.placement;

public final class StartPlacement extends ArrowPlacement {
    protected StartPlacement() {
        super(null);
    }
}
