// Stand-in for the server (Bukkit API): the spawn callback
package org.bukkit.util;

@FunctionalInterface
public interface Consumer<T> extends java.util.function.Consumer<T> {
}
