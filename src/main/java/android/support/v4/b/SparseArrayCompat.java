/*
 * Every method here reads or resets only the first mSize slots of the paired arrays, whose
 * capacity comes from ContainerHelpers.idealIntArraySize. clone duplicates the arrays but not the
 * values they point to.
 */
package android.support.v4.b;

/**
 * Map from int keys to objects: keys in mKeys and values in mValues at the same index, with mSize
 * entries in use.
 */
public final class SparseArrayCompat
        implements Cloneable
{
    private static final Object DELETED = new Object();
    private boolean mGarbage;
    private int[] mKeys;
    private Object[] mValues;
    private int mSize;

    public SparseArrayCompat()
    {
        this(10);
    }

    private SparseArrayCompat(int initialCapacity)
    {
        this.mGarbage = false;
        int size = ContainerHelpers.idealIntArraySize(10);
        this.mKeys = new int[size];
        this.mValues = new Object[size];
        this.mSize = 0;
    }

    /**
     * Copies both arrays so the clone shares no storage with this one; returns null only if
     * cloning throws.
     */
    private SparseArrayCompat copy()
    {
        SparseArrayCompat copy = null;
        try
        {
            // The class implements Cloneable, so Object.clone does not throw
            // CloneNotSupportedException here.
            copy = (SparseArrayCompat)super.clone();
            copy.mKeys = this.mKeys.clone();
            // The value objects themselves are shared between the original and the copy.
            copy.mValues = this.mValues.clone();
        }
        catch (CloneNotSupportedException ignored)
        {
        }
        return copy;
    }

    public final int size()
    {
        return this.mSize;
    }

    public final int keyAt(int index)
    {
        // There is no check against mSize; index must be below it to name a live entry.
        return this.mKeys[index];
    }

    public final Object valueAt(int index)
    {
        return this.mValues[index];
    }

    /**
     * Clears values up to the count so they can be collected; keys are left in place.
     */
    public final void clear()
    {
        int size = this.mSize;
        Object[] values = this.mValues;
        for (int j = 0; j < size; j++)
            values[j] = null;
        // A count of 0 hides the stale keys from every accessor.
        this.mSize = 0;
        this.mGarbage = false;
    }

    @Override
    public final Object clone()
    {
        return copy();
    }

    @Override
    public final String toString()
    {
        if (this.mSize <= 0)
            return "{}";
        // 28 characters per entry is only a starting capacity, and the builder grows as needed.
        StringBuilder builder = new StringBuilder(28 * this.mSize);
        builder.append('{');
        for (int i = 0; i < this.mSize; i++)
        {
            if (i > 0)
                builder.append(", ");
            // Keys print as plain ints, so only values can refer back to this map.
            builder.append(this.mKeys[i]);
            builder.append('=');
            Object value = this.mValues[i];
            // A self-reference prints as a placeholder, avoiding endless recursion.
            if (value != this)
                builder.append(value);
            else
                builder.append("(this Map)");
        }
        builder.append('}');
        return builder.toString();
    }
}
