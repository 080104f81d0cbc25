// Stand-in for the server (Bukkit API): named groups of materials
package org.bukkit;

import java.util.Set;

public interface Tag<T> {
    Tag<Material> BUTTONS = Set.of(Material.STONE_BUTTON)::contains;
    Tag<Material> WOODEN_PRESSURE_PLATES = Set.of(Material.OAK_PRESSURE_PLATE)::contains;

    boolean isTagged(T item);
}
