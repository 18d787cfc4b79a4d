/*
 * ArrowPlacement subclass with no state; its constructor passes null upward.
 */
package app.balloon.placement;

public final class EndPlacement extends ArrowPlacement {
    protected EndPlacement() {
        super(null);
    }
}
