// Stand-in for the server (datafixers): an immutable pair of two values.
package com.mojang.datafixers.util;

public class Pair<F, S> {
	private final F first;
	private final S second;

	public Pair(F first, S second) { this.first = first; this.second = second; }
	public S getSecond() { return second; }
	@Override public String toString() { return "(" + first + ", " + second + ")"; }
}
