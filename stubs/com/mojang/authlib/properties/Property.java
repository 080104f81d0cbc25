// Stand-in for the server (authlib): a signed profile property such as a skin texture.
package com.mojang.authlib.properties;

public record Property(String value) {
	public String getValue() { return value; }
}
