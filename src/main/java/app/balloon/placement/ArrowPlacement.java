/*
 * Abstract base whose only constructor takes a marker argument and ignores it.
 */
package app.balloon.placement;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ArrowPlacement {
    public ArrowPlacement(DefaultConstructorMarker marker) {
    }
}
