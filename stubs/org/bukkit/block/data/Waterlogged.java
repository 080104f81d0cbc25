// Stand-in for the server (Bukkit API): block data that can hold water
package org.bukkit.block.data;

public interface Waterlogged extends BlockData {
    boolean isWaterlogged();
    void setWaterlogged(boolean waterlogged);
}
