/*
 * Holds optional settings for a text view's compound drawables: a resource id and a Drawable for
 * each of the four sides, padding, icon width and height, tint color, and width, height and square
 * size resources, all nullable. The constructor takes a bit mask that clears chosen arguments to
 * null, and the no-argument constructor uses it to start with every field null. equals, hashCode
 * and toString all read the same sixteen fields in the same order, so instances that are equal
 * also hash the same. Only compoundDrawablePadding, iconWidth and iconHeight are final; every
 * other field is public and can be reassigned after construction.
 */
package app.balloon.params;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class VectorTextViewParams {
    public final Integer compoundDrawablePadding;
    public Integer compoundDrawablePaddingRes;
    public Integer heightRes;
    public final Integer iconHeight;
    public final Integer iconWidth;
    public Integer squareSizeRes;
    public Integer tintColor;
    public Integer widthRes;
    public Integer drawableLeftRes;
    public Integer drawableRightRes;
    public Integer drawableBottomRes;
    public Integer drawableTopRes;
    /**
     * The constructor sets the four side drawables to null, so they only get a value when these
     * public fields are assigned after construction.
     */
    public Drawable drawableLeft;
    public Drawable drawableRight;
    public Drawable drawableBottom;
    public Drawable drawableTop;

    /**
     * Mask bits 0x1, 0x2, 0x4 and 0x8 map to the left, right, bottom and top resource ids. The
     * bits 0x10 to 0x80 are not tested. Bits 0x100 through 0x8000 map, in parameter order, to
     * padding, icon width, icon height, padding resource, tint, width, height and square size.
     * Example: mask 0x201 nulls drawableLeftRes and iconWidth and keeps every other passed value.
     */
    public VectorTextViewParams(Integer drawableLeftRes, Integer drawableRightRes, Integer drawableBottomRes,
            Integer drawableTopRes, Drawable drawableLeft, Drawable drawableRight, Drawable drawableBottom,
            Drawable drawableTop, Integer compoundDrawablePadding, Integer iconWidth, Integer iconHeight,
            Integer compoundDrawablePaddingRes, Integer tintColor, Integer widthRes, Integer heightRes,
            Integer squareSizeRes, int mask) {
        // A set bit in mask leaves the matching argument at its default of null; the drawables always start as null
        this.drawableLeftRes = (mask & 1) != 0 ? null : drawableLeftRes;
        this.drawableRightRes = (mask & 2) != 0 ? null : drawableRightRes;
        this.drawableBottomRes = (mask & 4) != 0 ? null : drawableBottomRes;
        this.drawableTopRes = (mask & 8) != 0 ? null : drawableTopRes;
        this.drawableLeft = null;
        this.drawableRight = null;
        this.drawableBottom = null;
        this.drawableTop = null;
        // Each bit from here is tested separately, so several values can be cleared in one call by
        // OR-ing their bits together.
        this.compoundDrawablePadding = (mask & 0x100) != 0 ? null : compoundDrawablePadding;
        this.iconWidth = (mask & 0x200) != 0 ? null : iconWidth;
        this.iconHeight = (mask & 0x400) != 0 ? null : iconHeight;
        this.compoundDrawablePaddingRes = (mask & 0x800) != 0 ? null : compoundDrawablePaddingRes;
        this.tintColor = (mask & 0x1000) != 0 ? null : tintColor;
        this.widthRes = (mask & 0x2000) != 0 ? null : widthRes;
        this.heightRes = (mask & 0x4000) != 0 ? null : heightRes;
        this.squareSizeRes = (mask & 0x8000) != 0 ? null : squareSizeRes;
    }

    public VectorTextViewParams() {
        // 65535 is 0xFFFF, which sets all sixteen low bits and so every tested bit. Every field
        // therefore ends up null, whatever arguments are passed.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535);
    }

    /**
     * The same reference returns true at once. Because the class is final, an instanceof check is
     * enough to guarantee the same type and keeps equals symmetric. After that, all sixteen fields
     * must match under Intrinsics.areEqual, which treats two nulls as equal and otherwise calls
     * equals on the first value.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof VectorTextViewParams)) {
                return false;
            }
            VectorTextViewParams vectorTextViewParams = (VectorTextViewParams) o;
            if (!Intrinsics.areEqual(this.drawableLeftRes, vectorTextViewParams.drawableLeftRes) || !Intrinsics.areEqual(this.drawableRightRes, vectorTextViewParams.drawableRightRes) || !Intrinsics.areEqual(this.drawableBottomRes, vectorTextViewParams.drawableBottomRes) || !Intrinsics.areEqual(this.drawableTopRes, vectorTextViewParams.drawableTopRes) || !Intrinsics.areEqual(this.drawableLeft, vectorTextViewParams.drawableLeft) || !Intrinsics.areEqual(this.drawableRight, vectorTextViewParams.drawableRight) || !Intrinsics.areEqual(this.drawableBottom, vectorTextViewParams.drawableBottom) || !Intrinsics.areEqual(this.drawableTop, vectorTextViewParams.drawableTop) || !Intrinsics.areEqual(this.compoundDrawablePadding, vectorTextViewParams.compoundDrawablePadding) || !Intrinsics.areEqual(this.iconWidth, vectorTextViewParams.iconWidth) || !Intrinsics.areEqual(this.iconHeight, vectorTextViewParams.iconHeight) || !Intrinsics.areEqual(this.compoundDrawablePaddingRes, vectorTextViewParams.compoundDrawablePaddingRes) || !Intrinsics.areEqual(this.tintColor, vectorTextViewParams.tintColor) || !Intrinsics.areEqual(this.widthRes, vectorTextViewParams.widthRes) || !Intrinsics.areEqual(this.heightRes, vectorTextViewParams.heightRes) || !Intrinsics.areEqual(this.squareSizeRes, vectorTextViewParams.squareSizeRes)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds the sixteen fields with a multiplier of 31, in the same order as equals, and counts a
     * null field as 0. Example: if only squareSizeRes is 7, the hash is 7, because the last field
     * is added without a multiply. If only drawableLeftRes is 5, the hash is 5 times 31 fifteen
     * times over, wrapping in int arithmetic.
     */
    @Override
    public final int hashCode() {
        int result = (this.drawableLeftRes != null ? this.drawableLeftRes.hashCode() : 0) * 31;
        result = (result + (this.drawableRightRes != null ? this.drawableRightRes.hashCode() : 0)) * 31;
        result = (result + (this.drawableBottomRes != null ? this.drawableBottomRes.hashCode() : 0)) * 31;
        result = (result + (this.drawableTopRes != null ? this.drawableTopRes.hashCode() : 0)) * 31;
        result = (result + (this.drawableLeft != null ? this.drawableLeft.hashCode() : 0)) * 31;
        result = (result + (this.drawableRight != null ? this.drawableRight.hashCode() : 0)) * 31;
        result = (result + (this.drawableBottom != null ? this.drawableBottom.hashCode() : 0)) * 31;
        result = (result + (this.drawableTop != null ? this.drawableTop.hashCode() : 0)) * 31;
        result = (result + (this.compoundDrawablePadding != null ? this.compoundDrawablePadding.hashCode() : 0)) * 31;
        result = (result + (this.iconWidth != null ? this.iconWidth.hashCode() : 0)) * 31;
        result = (result + (this.iconHeight != null ? this.iconHeight.hashCode() : 0)) * 31;
        result = (result + (this.compoundDrawablePaddingRes != null ? this.compoundDrawablePaddingRes.hashCode() : 0)) * 31;
        result = (result + (this.tintColor != null ? this.tintColor.hashCode() : 0)) * 31;
        result = (result + (this.widthRes != null ? this.widthRes.hashCode() : 0)) * 31;
        result = (result + (this.heightRes != null ? this.heightRes.hashCode() : 0)) * 31;
        return result + (this.squareSizeRes != null ? this.squareSizeRes.hashCode() : 0);
    }

    /**
     * Prints every field as name=value, in constructor parameter order, with null fields printed
     * as null. For the no-argument instance the output is
     * VectorTextViewParams(drawableLeftRes=null, ..., squareSizeRes=null).
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("VectorTextViewParams(drawableLeftRes=");
        builder.append(this.drawableLeftRes);
        builder.append(", drawableRightRes=");
        builder.append(this.drawableRightRes);
        builder.append(", drawableBottomRes=");
        builder.append(this.drawableBottomRes);
        builder.append(", drawableTopRes=");
        builder.append(this.drawableTopRes);
        builder.append(", drawableLeft=");
        builder.append(this.drawableLeft);
        builder.append(", drawableRight=");
        builder.append(this.drawableRight);
        builder.append(", drawableBottom=");
        builder.append(this.drawableBottom);
        builder.append(", drawableTop=");
        builder.append(this.drawableTop);
        builder.append(", compoundDrawablePadding=");
        builder.append(this.compoundDrawablePadding);
        builder.append(", iconWidth=");
        builder.append(this.iconWidth);
        builder.append(", iconHeight=");
        builder.append(this.iconHeight);
        builder.append(", compoundDrawablePaddingRes=");
        builder.append(this.compoundDrawablePaddingRes);
        builder.append(", tintColor=");
        builder.append(this.tintColor);
        builder.append(", widthRes=");
        builder.append(this.widthRes);
        builder.append(", heightRes=");
        builder.append(this.heightRes);
        builder.append(", squareSizeRes=");
        builder.append(this.squareSizeRes);
        builder.append(")");
        return builder.toString();
    }
}
