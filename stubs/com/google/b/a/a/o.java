// Stand-in for an obfuscated Google SDK class (com.google.b.a.a.o): only the synthetic accessor q calls, which does nothing.
package com.google.b.a.a;

class o {

	static void access$700(o owner, boolean flag) {
	}
}
