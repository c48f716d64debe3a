// Stand-in for the support library's ContainerHelpers, used by the array containers SimpleArrayMap and SparseArrayCompat.
package android.support.v4.b;

final class ContainerHelpers {

	static final int[] EMPTY_INTS = new int[0];
	static final Object[] EMPTY_OBJECTS = new Object[0];

	// Rounds the need up so that the array, with its header, fills a power-of-two block.
	static int idealIntArraySize(int need) {
		for (int i = 4; i < 32; i++) {
			if (need * 4 <= (1 << i) - 12) {
				return ((1 << i) - 12) / 4;
			}
		}
		return need;
	}

	// Returns the index of value among the first size entries, or ~insertionPoint if absent.
	static int binarySearch(int[] array, int size, int value) {
		int lo = 0;
		int hi = size - 1;
		while (lo <= hi) {
			int mid = (lo + hi) >>> 1;
			if (array[mid] < value) {
				lo = mid + 1;
			} else if (array[mid] > value) {
				hi = mid - 1;
			} else {
				return mid;
			}
		}
		return ~lo;
	}
}
