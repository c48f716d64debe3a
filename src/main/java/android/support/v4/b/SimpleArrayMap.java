package android.support.v4.b;

import android.support.v4.util.ArrayMap;

import java.util.Map;

/**
 * Array-backed map: g keeps key hashes sorted ascending, and a keeps the key at slot 2i and its
 * value at 2i+1 for entry i. b counts entries; lookups binary-search g, so g's first b entries
 * must stay sorted.
 */
public class SimpleArrayMap
{
    /**
     * Pool of freed capacity-4 storage, linked through slot 0 of each cached object array; d
     * counts its entries.
     */
    private static Object[] c;
    private static int d;
    /**
     * Same pool for capacity 8, with f as its count.
     */
    private static Object[] e;
    private static int f;
    private int[] g = ContainerHelpers.EMPTY_INTS;
    Object[] a = ContainerHelpers.EMPTY_OBJECTS;
    int b = 0;

    // Keeps up to 10 freed arrays of capacity 4 and 8 each for later reuse.
    private static void a(int[] hashes, Object[] array, int size)
    {
        if (hashes.length == 8) {
            // Every pool read and write locks the same class object, so counts and links stay
            // consistent across threads.
            synchronized (ArrayMap.class) {
                if (f < 10)
                {
                    // Slot 0 links to the previous pool head and slot 1 holds the hashes, so a
                    // cached pair needs no extra node object.
                    array[0] = e;
                    array[1] = hashes;
                    // Clears the used slots down to 2 so pooled arrays hold no keys or values;
                    // size 3 clears slots 5 to 2.
                    int i = (size << 1) - 1;
                    while (i >= 2)
                    {
                        array[i] = null;
                        i--;
                    }
                    e = array;
                    f++;
                }
                return;
            }
        }else if (hashes.length == 4) {
            synchronized (ArrayMap.class) {
                if (d < 10)
                {
                    array[0] = c;
                    array[1] = hashes;
                    int j = (size << 1) - 1;
                    while (j >= 2)
                    {
                        array[j] = null;
                        j--;
                    }
                    c = array;
                    d += 1;
                }
                return;
            }
        }
    }

    /**
     * Gives this map fresh arrays for size entries, taking a pooled pair for sizes 4 and 8 and
     * allocating otherwise. The object array is twice size; old contents are not copied here.
     */
    private void d(int size)
    {
        if (size == 8) {
            synchronized(ArrayMap.class)
            {
                if (e != null)
                {
                    Object[] cached = e;
                    a = cached;
                    e = (Object[])cached[0];
                    g = ((int[])cached[1]);
                    // Erases the pool link and hash reference so the reused array starts with only
                    // null slots.
                    cached[1] = null;
                    cached[0] = null;
                    f -= 1;
                    return;
                }
            }
        }else if (size == 4) {
            synchronized(ArrayMap.class)
            {
                if (c != null)
                {
                    Object[] cached = c;
                    a = cached;
                    c = (Object[])cached[0];
                    g = ((int[])cached[1]);
                    cached[1] = null;
                    cached[0] = null;
                    d -= 1;
                    return;
                }
            }
        }
        g = new int[size];
        a = new Object[size << 1];
    }

    private Object e(int index)
    {
        return a[(index << 1)];
    }

    /**
     * Finds the null key, which is stored with hash 0. Returns its index, or the bitwise
     * complement of the insertion point when absent.
     */
    final int a()
    {
        int size = b;
        int index;
        if (size == 0)
        {
            index = -1;
        }
        else
        {
            index = ContainerHelpers.binarySearch(g, size, 0);
            if ((index >= 0) && (a[(index << 1)] != null))
            {
                int end;
                // Equal hashes sit next to each other, so the match may lie on either side of
                // where the binary search landed.
                for (end = index + 1; (end < size) && (g[end] == 0); end++)
                    if (a[(end << 1)] == null)
                        return end;
                for (index--; (index >= 0) && (g[index] == 0); index--)
                    if (a[(index << 1)] == null)
                        return index;
                // Inserting after the run of equal hashes keeps g sorted; ~end is negative, so
                // callers tell a hit from a miss by sign.
                return ~end;
            }
        }
        return index;
    }

    /**
     * Linear scan of the value slots; returns the entry index, so slot 5 gives index 2, or -1 when
     * absent.
     */
    final int a(Object value)
    {
        int count = b << 1;
        Object[] array = a;
        if (value == null)
        {
            for (int i = 1; i < count; i += 2)
                if (array[i] == null)
                    return i >> 1;
        }
        else
        {
            for (int i = 1; i < count; i += 2)
                if (value.equals(array[i]))
                    return i >> 1;
        }
        return -1;
    }

    /**
     * Same search as the null-key lookup but for a non-null key; key must not be null since equals
     * is called on it.
     */
    final int a(Object key, int hash)
    {
        int size = b;
        int index;
        if (size == 0)
        {
            index = -1;
        }
        else
        {
            index = ContainerHelpers.binarySearch(g, size, hash);
            if ((index >= 0) && (!key.equals(a[(index << 1)])))
            {
                int end;
                for (end = index + 1; (end < size) && (g[end] == hash); end++)
                    if (key.equals(a[(end << 1)]))
                        return end;
                for (index--; (index >= 0) && (g[index] == hash); index--)
                    if (key.equals(a[(index << 1)]))
                        return index;
                return ~end;
            }
        }
        return index;
    }

    /**
     * Grows storage only when capacity is below minimumCapacity; never shrinks.
     */
    public final void a(int minimumCapacity)
    {
        if (g.length < minimumCapacity)
        {
            int[] oldHashes = g;
            Object[] oldArray = a;
            d(minimumCapacity);
            if (b > 0)
            {
                System.arraycopy(oldHashes, 0, g, 0, b);
                System.arraycopy(oldArray, 0, a, 0, 2 * b);
            }
            // Old arrays go back to the pool only after copying, since pooling overwrites slots 0
            // and 1 and clears the rest.
            a(oldHashes, oldArray, b);
        }
    }

    public final Object b(int index)
    {
        return a[((index << 1) + 1)];
    }

    /**
     * Removes the entry at index and returns its value; index must be below b.
     */
    public final Object c(int index)
    {
        Object old = a[((index << 1) + 1)];
        if (b <= 1)
        {
            // Removing the last entry recycles the arrays and returns to the shared empty state.
            a(g, a, b);
            g = ContainerHelpers.EMPTY_INTS;
            a = ContainerHelpers.EMPTY_OBJECTS;
            b = 0;
        }
        else if ((g.length > 8) && (b < g.length / 3))
        {
            // Shrinks when capacity exceeds 8 and under a third is used. The new capacity is 8, or
            // 1.5 times the count before removal, so 12 entries give 18.
            int newSize = 8;
            if (b > 8)
                newSize = b + (b >> 1);
            int[] oldHashes = g;
            Object[] oldArray = a;
            d(newSize);
            // The count drops only after the new arrays exist, so the copies below use the reduced
            // size.
            b -= 1;
            if (index > 0)
            {
                System.arraycopy(oldHashes, 0, g, 0, index);
                System.arraycopy(oldArray, 0, a, 0, index << 1);
            }
            if (index < b)
            {
                System.arraycopy(oldHashes, index + 1, g, index, b - index);
                System.arraycopy(oldArray, index + 1 << 1, a, index << 1, b - index << 1);
            }
        }
        else
        {
            b -= 1;
            if (index < b)
            {
                System.arraycopy(g, index + 1, g, index, b - index);
                System.arraycopy(a, index + 1 << 1, a, index << 1, b - index << 1);
            }
            // Nulls the freed last pair so the array keeps no reference to removed objects.
            a[(b << 1)] = null;
            a[((b << 1) + 1)] = null;
        }
        return old;
    }

    public void clear()
    {
        if (b != 0)
        {
            a(g, a, b);
            g = ContainerHelpers.EMPTY_INTS;
            a = ContainerHelpers.EMPTY_OBJECTS;
            b = 0;
        }
    }

    public boolean containsKey(Object key)
    {
        if (key == null)
            return a() >= 0;
        return a(key, key.hashCode()) >= 0;
    }

    public boolean containsValue(Object value)
    {
        return a(value) >= 0;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
            return true;
        // Compares with any Map, not only this class.
        if (!(object instanceof Map))
            return false;
        Map map = (Map)object;
        if (size() != map.size())
            return false;
        // Other maps may throw for key types or nulls they reject; either exception makes the
        // result false.
        try
        {
            for (int i = 0; i < b; i++)
            {
                Object key = e(i);
                Object value = b(i);
                Object otherValue = map.get(key);
                if (value == null)
                {
                    // A null value matches only when the other map holds the key, not when get
                    // returns null for a missing one.
                    if ((otherValue != null) || (!map.containsKey(key)))
                        return false;
                }
                else if (!value.equals(otherValue))
                {
                    return false;
                }
            }
            return true;
        }
        catch (NullPointerException ignored)
        {
            return false;
        }
        catch (ClassCastException ignored)
        {
            return false;
        }
    }

    public Object get(Object key)
    {
        int index;
        if (key == null)
            index = a();
        else
            index = a(key, key.hashCode());
        return index >= 0 ? a[((index << 1) + 1)] : null;
    }

    @Override
    public int hashCode()
    {
        // Sums value hash XOR key hash per entry, as Map.hashCode requires. The stored hash stands
        // in for the key's, so a null key counts 0.
        int[] hashes = g;
        Object[] array = a;
        int size = b;
        int valueSlot = 1;
        int index = 0;
        int result = 0;
        while (index < size)
        {
            Object value = array[valueSlot];
            result += (value == null ? 0 : value.hashCode()) ^ hashes[index];
            index++;
            valueSlot += 2;
        }
        return result;
    }

    public boolean isEmpty()
    {
        return b <= 0;
    }

    public Object put(Object key, Object value)
    {
        // Growth: under 4 entries go to 4, 4 to 7 go to 8, and 8 or more grow by half, so 8
        // becomes 12.
        int newSize = 8;
        int index;
        int hash;
        if (key == null)
        {
            index = a();
            hash = 0;
        }
        else
        {
            hash = key.hashCode();
            index = a(key, hash);
        }
        if (index >= 0)
        {
            int slot = (index << 1) + 1;
            Object old = a[slot];
            a[slot] = value;
            return old;
        }
        // Turns the miss result back into the insertion point.
        index = ~index;
        if (b >= g.length)
        {
            if (b >= 8)
                newSize = b + (b >> 1);
            else if (b < 4)
                newSize = 4;
            int[] oldHashes = g;
            Object[] oldArray = a;
            d(newSize);
            if (g.length > 0)
            {
                // Copies the whole old arrays; they are never longer than the new ones, since
                // capacity only grows here.
                System.arraycopy(oldHashes, 0, g, 0, oldHashes.length);
                System.arraycopy(oldArray, 0, a, 0, oldArray.length);
            }
            a(oldHashes, oldArray, b);
        }
        if (index < b)
        {
            // Shifts later entries right by one to open the slot at index, keeping hashes sorted.
            System.arraycopy(g, index, g, index + 1, b - index);
            System.arraycopy(a, index << 1, a, index + 1 << 1, b - index << 1);
        }
        g[index] = hash;
        a[(index << 1)] = key;
        a[((index << 1) + 1)] = value;
        b = (1 + b);
        return null;
    }

    public Object remove(Object key)
    {
        int index;
        if (key == null)
            index = a();
        else
            index = a(key, key.hashCode());
        // Returns null both when the key is absent and when its value was null.
        return index >= 0 ? c(index) : null;
    }

    public int size()
    {
        return b;
    }

    @Override
    public String toString()
    {
        if (isEmpty())
            return "{}";
        // 28 characters per entry is only an initial capacity estimate.
        StringBuilder builder = new StringBuilder(b * 28);
        builder.append('{');
        for (int i = 0; i < b; i++)
        {
            if (i > 0)
                builder.append(", ");
            Object key = e(i);
            // A self-reference prints as a placeholder instead of recursing into this toString.
            if (key != this)
                builder.append(key);
            else
                builder.append("(this Map)");
            builder.append('=');
            Object value = b(i);
            if (value != this)
                builder.append(value);
            else
                builder.append("(this Map)");
        }
        builder.append('}');
        return builder.toString();
    }
}
