package android.support.v4.b;

/**
 * Map from int keys to objects: keys in c and values in d at the same index, with e entries in
 * use.
 */
public final class SparseArrayCompat
        implements Cloneable
{
    private static final Object a = new Object();
    private boolean b;
    private int[] c;
    private Object[] d;
    private int e;

    public SparseArrayCompat()
    {
        this(10);
    }

    private SparseArrayCompat(int initialCapacity)
    {
        this.b = false;
        int size = ContainerHelpers.idealIntArraySize(10);
        this.c = new int[size];
        this.d = new Object[size];
        this.e = 0;
    }

    /**
     * Copies both arrays so the clone shares no storage with this one; returns null only if
     * cloning throws.
     */
    private SparseArrayCompat c()
    {
        SparseArrayCompat copy = null;
        try
        {
            copy = (SparseArrayCompat)super.clone();
            copy.c = this.c.clone();
            copy.d = this.d.clone();
        }
        catch (CloneNotSupportedException ignored)
        {
        }
        return copy;
    }

    public final int a()
    {
        return this.e;
    }

    public final int a(int index)
    {
        return this.c[index];
    }

    public final Object b(int index)
    {
        return this.d[index];
    }

    /**
     * Clears values up to the count so they can be collected; keys are left in place.
     */
    public final void b()
    {
        int size = this.e;
        Object[] values = this.d;
        for (int j = 0; j < size; j++)
            values[j] = null;
        this.e = 0;
        this.b = false;
    }

    @Override
    public final Object clone()
    {
        return c();
    }

    @Override
    public final String toString()
    {
        if (this.e <= 0)
            return "{}";
        StringBuilder builder = new StringBuilder(28 * this.e);
        builder.append('{');
        for (int i = 0; i < this.e; i++)
        {
            if (i > 0)
                builder.append(", ");
            builder.append(this.c[i]);
            builder.append('=');
            Object value = this.d[i];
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
