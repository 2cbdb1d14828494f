/*
 * Reads a view's XML attributes into public fields. parseAttributes obtains the styled attributes
 * and walks each index actually present. It translates each index through attrIndexMap into a case
 * number and stores the value in the matching field, using the field's current value as the
 * default. Fields start at -1, 0, null or NaN and keep those values when their attribute is
 * absent.
 */
package layout.attrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class LayoutAttributes {
    public int mode;
    public int targetId = -1;
    public  int visibility = 0;
    /**
     * These stay NaN when their attribute is missing, because each getFloat passes the current
     * value as its default.
     */
    public  float alpha = Float.NaN, elevation = Float.NaN, rotation = Float.NaN;
    public  int anchorId = -1;
    /**
     * Maps attribute indexes to the case numbers in parseAttributes and is filled once in the
     * static block. An index that is not listed reads as 0 from SparseIntArray.get, matches no
     * case and is skipped.
     */
    public static final SparseIntArray attrIndexMap = new SparseIntArray();
    public  int idResId;
    public String tag;

    {
        this.mode = -1;
        this.tag = null;
        this.idResId = -1;
    }

    static {
        attrIndexMap.append(3, 1);
        attrIndexMap.append(5, 2);
        attrIndexMap.append(9, 3);
        attrIndexMap.append(2, 4);
        attrIndexMap.append(1, 5);
        attrIndexMap.append(0, 6);
        attrIndexMap.append(4, 7);
        attrIndexMap.append(8, 8);
        attrIndexMap.append(7, 9);
        attrIndexMap.append(6, 10);
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
        String resourceEntryName;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, w.q_2.f);
        for (int i = 0; i < obtainStyledAttributes.getIndexCount(); i++) {
            int index = obtainStyledAttributes.getIndex(i);
            switch (LayoutAttributes.attrIndexMap.get(index)) {
                case 1:
                    this.elevation = obtainStyledAttributes.getFloat(index, this.elevation);
                    break;
                case 2:
                    this.anchorId = obtainStyledAttributes.getInt(index, this.anchorId);
                    break;
                case 3:
                    if (obtainStyledAttributes.peekValue(index).type == 3) {
                        obtainStyledAttributes.getString(index);
                        break;
                    }
                    resourceEntryName = w5.b_2.m[obtainStyledAttributes.getInteger(index, 0)];
                    break;
                case 4:
                    obtainStyledAttributes.getInt(index, 0);
                    break;
                case 5:
                    this.targetId = w.m_2.f(obtainStyledAttributes, index, this.targetId);
                    break;
                case 6:
                    this.visibility = obtainStyledAttributes.getInteger(index, this.visibility);
                    break;
                case 7:
                    this.alpha = obtainStyledAttributes.getFloat(index, this.alpha);
                    break;
                case 8:
                    this.mode = obtainStyledAttributes.getInteger(index, this.mode);
                    break;
                case 9:
                    this.rotation = obtainStyledAttributes.getFloat(index, this.rotation);
                    break;
                case 10:
                    // Type 1 is TypedValue.TYPE_REFERENCE and 3 is TYPE_STRING. A reference is
                    // stored directly as idResId. A string is kept in tag and resolved to a
                    // resource id only when it has a slash after its first character, so
                    // "id/title" resolves while "/title" and "title" do not.
                    int type = obtainStyledAttributes.peekValue(index).type;
                    if (type == 1) {
                        this.idResId = obtainStyledAttributes.getResourceId(index, -1);
                        break;
                    } else if (type == 3) {
                        String string = obtainStyledAttributes.getString(index);
                        this.tag = string;
                        if (string.indexOf("/") > 0) {
                            this.idResId = obtainStyledAttributes.getResourceId(index, -1);
                            break;
                        }
                    } else {
                        obtainStyledAttributes.getInteger(index, this.idResId);
                        break;
                    }
                    break;
            }
        }
        // The TypedArray is recycled once, after the loop, and must not be read afterwards.
        obtainStyledAttributes.recycle();
    }
}
