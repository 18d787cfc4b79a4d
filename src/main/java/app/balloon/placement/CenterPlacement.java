/*
 * ArrowPlacement subclass that also exposes one shared INSTANCE, created at class load.
 */
package app.balloon.placement;

public final class CenterPlacement extends ArrowPlacement {
    public static final CenterPlacement INSTANCE = new CenterPlacement();

    public CenterPlacement() {
        super(null);
    }
}
