// Stand-in for the server (authlib): a signed profile property such as a skin texture.
package com.mojang.authlib.properties;

public record Property(String name, String value, String signature) {
	public Property(String name, String value) { this(name, value, null); }
	public String getValue() { return value; }
}
