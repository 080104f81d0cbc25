// Stand-in for the server (Bukkit API): world effect kinds
package org.bukkit;

public enum Effect {
    STEP_SOUND, ENDER_SIGNAL
}
