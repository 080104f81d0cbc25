// Stand-in for the server (Bukkit API): a player fishes
package org.bukkit.event.player;

import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;

public class PlayerFishEvent extends PlayerCancellableEvent {
    /**
     * Lacks Bukkit's caught-fish and caught-entity states, among others.
     */
    public enum State { FISHING, IN_GROUND, FAILED_ATTEMPT, REEL_IN, BITE }

    private final FishHook hook;
    private final State state;

    public PlayerFishEvent(Player player, FishHook hook, State state) { super(player); this.hook = hook; this.state = state; }
    public FishHook getHook() { return hook; }
    public State getState() { return state; }
}
