/*
 * Maps any object key, null included, using two parallel arrays instead of per-entry nodes. A key
 * is found by binary-searching its hashCode and then scanning neighbours with the same hash using
 * equals. Arrays of capacity 4 and 8 circulate through static pools shared by all instances. put,
 * removeAt and ensureCapacity get new arrays from allocArrays and copy the live entries across.
 * Only then do they pass the old arrays to freeArrays, which overwrites them. A negative lookup
 * result is the complement of the insertion point, and put reuses it so the hashes stay sorted.
 */
package android.support.v4.b;

import android.support.v4.util.ArrayMap;

import java.util.Map;

/**
 * Array-backed map: mHashes keeps key hashes sorted ascending, and mArray keeps the key at slot 2i
 * and its value at 2i+1 for entry i. mSize counts entries; lookups binary-search mHashes, so
 * mHashes' first mSize entries must stay sorted.
 */
public class SimpleArrayMap
{
    /**
     * Pool of freed capacity-4 storage, linked through slot 0 of each cached object array;
     * mBaseCacheSize counts its entries.
     */
    private static Object[] mBaseCache;
    /**
     * Capped at 10 by freeArrays, and decreased each time allocArrays takes a pooled pair.
     */
    private static int mBaseCacheSize;
    /**
     * Same pool for capacity 8, with mTwiceBaseCacheSize as its count.
     */
    private static Object[] mTwiceBaseCache;
    private static int mTwiceBaseCacheSize;
    /**
     * Capacity is this array's length, and every instance starts on the shared empty arrays.
     */
    private int[] mHashes = ContainerHelpers.EMPTY_INTS;
    Object[] mArray = ContainerHelpers.EMPTY_OBJECTS;
    int mSize = 0;

    // Keeps up to 10 freed arrays of capacity 4 and 8 each for later reuse.
    private static void freeArrays(int[] hashes, Object[] array, int size)
    {
        // Only hash arrays of length 4 and 8 are pooled, and other arrays are left to the garbage
        // collector. A pooled object array has length 8 or 16, twice the length of its hashes.
        if (hashes.length == 8) {
            // Every pool read and write locks the same class object, so counts and links stay
            // consistent across threads.
            synchronized (ArrayMap.class) {
                // Once 10 pairs are pooled, any further pair is dropped.
                if (mTwiceBaseCacheSize < 10)
                {
                    // Slot 0 links to the previous pool head and slot 1 holds the hashes, so a
                    // cached pair needs no extra node object.
                    array[0] = mTwiceBaseCache;
                    array[1] = hashes;
                    // Clears the used slots down to 2 so pooled arrays hold no keys or values;
                    // size 3 clears slots 5 to 2.
                    int i = (size << 1) - 1;
                    while (i >= 2)
                    {
                        array[i] = null;
                        i--;
                    }
                    mTwiceBaseCache = array;
                    mTwiceBaseCacheSize++;
                }
                return;
            }
        }else if (hashes.length == 4) {
            synchronized (ArrayMap.class) {
                if (mBaseCacheSize < 10)
                {
                    array[0] = mBaseCache;
                    array[1] = hashes;
                    int j = (size << 1) - 1;
                    while (j >= 2)
                    {
                        array[j] = null;
                        j--;
                    }
                    mBaseCache = array;
                    mBaseCacheSize += 1;
                }
                return;
            }
        }
    }

    /**
     * Gives this map fresh arrays for size entries, taking a pooled pair for sizes 4 and 8 and
     * allocating otherwise. The object array is twice size; old contents are not copied here.
     */
    private void allocArrays(int size)
    {
        // Pooled arrays came from freeArrays with a matching hash length, and allocArrays always
        // makes the object array twice the size. A reused pair therefore has the same shape as a
        // fresh one.
        if (size == 8) {
            synchronized(ArrayMap.class)
            {
                if (mTwiceBaseCache != null)
                {
                    Object[] cached = mTwiceBaseCache;
                    mArray = cached;
                    // The pool head moves to the array linked from slot 0, and slot 1 gives back
                    // the hashes array pooled with it.
                    mTwiceBaseCache = (Object[])cached[0];
                    mHashes = ((int[])cached[1]);
                    // Erases the pool link and hash reference so the reused array starts with only
                    // null slots.
                    cached[1] = null;
                    cached[0] = null;
                    mTwiceBaseCacheSize -= 1;
                    return;
                }
            }
        }else if (size == 4) {
            synchronized(ArrayMap.class)
            {
                if (mBaseCache != null)
                {
                    Object[] cached = mBaseCache;
                    mArray = cached;
                    mBaseCache = (Object[])cached[0];
                    mHashes = ((int[])cached[1]);
                    cached[1] = null;
                    cached[0] = null;
                    mBaseCacheSize -= 1;
                    return;
                }
            }
        }
        // Reached for sizes other than 4 and 8, or when the matching pool is empty.
        mHashes = new int[size];
        mArray = new Object[size << 1];
    }

    private Object keyAt(int index)
    {
        // Keys sit at even slots, so entry 3 reads slot 6.
        return mArray[(index << 1)];
    }

    /**
     * Finds the null key, which is stored with hash 0. Returns its index, or the bitwise
     * complement of the insertion point when absent.
     */
    final int indexOfNull()
    {
        int size = mSize;
        int index;
        if (size == 0)
        {
            // -1 equals ~0, which means insert at position 0.
            index = -1;
        }
        else
        {
            index = ContainerHelpers.binarySearch(mHashes, size, 0);
            // A negative search result, or a hit whose key is already null, is returned unchanged
            // at the end. Otherwise both directions are scanned. Example: for hashes [0, 0, 5]
            // with a non-null key at entry 1 and the null key at entry 0, a search landing on 1
            // scans forward, stops at hash 5, and then finds entry 0 going back.
            if ((index >= 0) && (mArray[(index << 1)] != null))
            {
                int end;
                // Equal hashes sit next to each other, so the match may lie on either side of
                // where the binary search landed.
                for (end = index + 1; (end < size) && (mHashes[end] == 0); end++)
                    if (mArray[(end << 1)] == null)
                        return end;
                for (index--; (index >= 0) && (mHashes[index] == 0); index--)
                    if (mArray[(index << 1)] == null)
                        return index;
                // Inserting after the run of equal hashes keeps mHashes sorted; ~end is negative, so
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
    final int indexOfValue(Object value)
    {
        int count = mSize << 1;
        Object[] array = mArray;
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
    final int indexOf(Object key, int hash)
    {
        int size = mSize;
        int index;
        if (size == 0)
        {
            index = -1;
        }
        else
        {
            // Example: for hashes [3, 7, 7] where neither hash-7 key is equal, the scans stop at
            // end 3, so the result is ~3, which is -4. put then inserts at 3, after the run of
            // equal hashes.
            index = ContainerHelpers.binarySearch(mHashes, size, hash);
            if ((index >= 0) && (!key.equals(mArray[(index << 1)])))
            {
                int end;
                for (end = index + 1; (end < size) && (mHashes[end] == hash); end++)
                    if (key.equals(mArray[(end << 1)]))
                        return end;
                for (index--; (index >= 0) && (mHashes[index] == hash); index--)
                    if (key.equals(mArray[(index << 1)]))
                        return index;
                return ~end;
            }
        }
        return index;
    }

    /**
     * Grows storage only when capacity is below minimumCapacity; never shrinks.
     */
    public final void ensureCapacity(int minimumCapacity)
    {
        if (mHashes.length < minimumCapacity)
        {
            // allocArrays replaces mHashes and mArray, so the old references are kept to copy
            // from.
            int[] oldHashes = mHashes;
            Object[] oldArray = mArray;
            allocArrays(minimumCapacity);
            if (mSize > 0)
            {
                // Only the first mSize entries are copied.
                System.arraycopy(oldHashes, 0, mHashes, 0, mSize);
                System.arraycopy(oldArray, 0, mArray, 0, 2 * mSize);
            }
            // Old arrays go back to the pool only after copying, since pooling overwrites slots 0
            // and 1 and clears the rest.
            freeArrays(oldHashes, oldArray, mSize);
        }
    }

    public final Object valueAt(int index)
    {
        // Reads slot 2*index+1, so entry 2 reads slot 5. Indexes at or past mSize are not live
        // entries.
        return mArray[((index << 1) + 1)];
    }

    /**
     * Removes the entry at index and returns its value; index must be below mSize.
     */
    public final Object removeAt(int index)
    {
        Object old = mArray[((index << 1) + 1)];
        if (mSize <= 1)
        {
            // Removing the last entry recycles the arrays and returns to the shared empty state.
            freeArrays(mHashes, mArray, mSize);
            mHashes = ContainerHelpers.EMPTY_INTS;
            mArray = ContainerHelpers.EMPTY_OBJECTS;
            mSize = 0;
        }
        else if ((mHashes.length > 8) && (mSize < mHashes.length / 3))
        {
            // Shrinks when capacity exceeds 8 and under a third is used. The new capacity is 8, or
            // 1.5 times the count before removal, so 12 entries give 18.
            int newSize = 8;
            if (mSize > 8)
                newSize = mSize + (mSize >> 1);
            // The old arrays are longer than 8, which freeArrays would not pool, so they are
            // simply dropped.
            int[] oldHashes = mHashes;
            Object[] oldArray = mArray;
            allocArrays(newSize);
            // The count drops only after the new arrays exist, so the copies below use the reduced
            // size.
            mSize -= 1;
            if (index > 0)
            {
                // Entries before index keep their positions.
                System.arraycopy(oldHashes, 0, mHashes, 0, index);
                System.arraycopy(oldArray, 0, mArray, 0, index << 1);
            }
            if (index < mSize)
            {
                // Entries after index move down one. With index 2 and the reduced count 5, old
                // entries 3 to 5 land at 2 to 4.
                System.arraycopy(oldHashes, index + 1, mHashes, index, mSize - index);
                System.arraycopy(oldArray, index + 1 << 1, mArray, index << 1, mSize - index << 1);
            }
        }
        else
        {
            mSize -= 1;
            if (index < mSize)
            {
                // Shifts in place; System.arraycopy handles the overlapping ranges.
                System.arraycopy(mHashes, index + 1, mHashes, index, mSize - index);
                System.arraycopy(mArray, index + 1 << 1, mArray, index << 1, mSize - index << 1);
            }
            // Nulls the freed last pair so the array keeps no reference to removed objects.
            mArray[(mSize << 1)] = null;
            mArray[((mSize << 1) + 1)] = null;
        }
        return old;
    }

    public void clear()
    {
        // An empty map already points at the shared empty arrays, so there is nothing to free.
        if (mSize != 0)
        {
            freeArrays(mHashes, mArray, mSize);
            mHashes = ContainerHelpers.EMPTY_INTS;
            mArray = ContainerHelpers.EMPTY_OBJECTS;
            mSize = 0;
        }
    }

    public boolean containsKey(Object key)
    {
        // The null key is looked up by its stored hash 0 instead of calling hashCode.
        if (key == null)
            return indexOfNull() >= 0;
        return indexOf(key, key.hashCode()) >= 0;
    }

    public boolean containsValue(Object value)
    {
        return indexOfValue(value) >= 0;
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
        // Maps of differing sizes cannot be equal, and checking this first lets the loop compare
        // only this map's entries.
        if (size() != map.size())
            return false;
        // Other maps may throw for key types or nulls they reject; either exception makes the
        // result false.
        try
        {
            for (int i = 0; i < mSize; i++)
            {
                Object key = keyAt(i);
                Object value = valueAt(i);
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
            index = indexOfNull();
        else
            index = indexOf(key, key.hashCode());
        // Returns null both for a missing key and for a key mapped to null; containsKey tells the
        // two apart.
        return index >= 0 ? mArray[((index << 1) + 1)] : null;
    }

    @Override
    public int hashCode()
    {
        // Sums value hash XOR key hash per entry, as Map.hashCode requires. The stored hash stands
        // in for the key's, so a null key counts 0.
        int[] hashes = mHashes;
        Object[] array = mArray;
        int size = mSize;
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
        return mSize <= 0;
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
            // Hash 0 is stored for the null key, matching what indexOfNull searches for.
            index = indexOfNull();
            hash = 0;
        }
        else
        {
            hash = key.hashCode();
            index = indexOf(key, hash);
        }
        if (index >= 0)
        {
            // An existing key keeps its position; only the value is replaced, and the old one is
            // returned.
            int slot = (index << 1) + 1;
            Object old = mArray[slot];
            mArray[slot] = value;
            return old;
        }
        // Turns the miss result back into the insertion point.
        index = ~index;
        if (mSize >= mHashes.length)
        {
            if (mSize >= 8)
                newSize = mSize + (mSize >> 1);
            else if (mSize < 4)
                newSize = 4;
            int[] oldHashes = mHashes;
            Object[] oldArray = mArray;
            allocArrays(newSize);
            if (mHashes.length > 0)
            {
                // Copies the whole old arrays; they are never longer than the new ones, since
                // capacity only grows here.
                System.arraycopy(oldHashes, 0, mHashes, 0, oldHashes.length);
                System.arraycopy(oldArray, 0, mArray, 0, oldArray.length);
            }
            // The old pair goes to the pool only after its contents were copied out.
            freeArrays(oldHashes, oldArray, mSize);
        }
        if (index < mSize)
        {
            // Shifts later entries right by one to open the slot at index, keeping hashes sorted.
            System.arraycopy(mHashes, index, mHashes, index + 1, mSize - index);
            System.arraycopy(mArray, index << 1, mArray, index + 1 << 1, mSize - index << 1);
        }
        // The hash, key and value are written at index before the count grows, which keeps all
        // three in step.
        mHashes[index] = hash;
        mArray[(index << 1)] = key;
        mArray[((index << 1) + 1)] = value;
        mSize = (1 + mSize);
        // Null is returned for a new key, the same as when a null value is replaced.
        return null;
    }

    public Object remove(Object key)
    {
        int index;
        if (key == null)
            index = indexOfNull();
        else
            index = indexOf(key, key.hashCode());
        // Returns null both when the key is absent and when its value was null.
        return index >= 0 ? removeAt(index) : null;
    }

    public int size()
    {
        return mSize;
    }

    @Override
    public String toString()
    {
        // An empty map prints {} without allocating a builder.
        if (isEmpty())
            return "{}";
        // 28 characters per entry is only an initial capacity estimate.
        StringBuilder builder = new StringBuilder(mSize * 28);
        builder.append('{');
        for (int i = 0; i < mSize; i++)
        {
            if (i > 0)
                builder.append(", ");
            Object key = keyAt(i);
            // A self-reference prints as a placeholder instead of recursing into this toString.
            if (key != this)
                builder.append(key);
            else
                builder.append("(this Map)");
            builder.append('=');
            Object value = valueAt(i);
            if (value != this)
                builder.append(value);
            else
                builder.append("(this Map)");
        }
        builder.append('}');
        return builder.toString();
    }
}
