// Stand-in: one of the classes that com.esotericsoftware.b.a_2 names by .class alone; nothing
// calls a member of it.
package com.esotericsoftware.b;

final class b_2 {
}
