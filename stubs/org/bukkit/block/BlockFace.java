// Stand-in for the server (Bukkit API): the faces of a block
package org.bukkit.block;

public enum BlockFace {
    NORTH, EAST, SOUTH, WEST
}
