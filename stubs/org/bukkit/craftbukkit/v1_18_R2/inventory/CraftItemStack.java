// Stand-in for the server (CraftBukkit 1.18): converts items as the 1.17 one does (shared internals).
package org.bukkit.craftbukkit.v1_18_R2.inventory;

public class CraftItemStack extends org.bukkit.craftbukkit.v1_17_R1.inventory.CraftItemStack {
	protected CraftItemStack() {}
}
