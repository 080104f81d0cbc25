package se.pelnetra.procosmetics.user;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import org.bukkit.entity.Player;

import se.pelnetra.procosmetics.ProCosmetics;

/**
 * The users of the connected players, with ids counted from 1.
 */
public class UserManager {

    private final Map<UUID, User> users = new HashMap<>();
    private int lastId;

    public UserManager(ProCosmetics plugin) {
    }

    /**
     * @return the player's user, null when the player is not connected
     */
    @Nullable
    public User getConnected(Player player) {
        return users.get(player.getUniqueId());
    }

    public User connect(Player player) {
        User user = new User(++lastId, player.getUniqueId(), player.getName());
        users.put(user.getUuid(), user);
        return user;
    }

    public void disconnect(Player player) {
        users.remove(player.getUniqueId());
    }
}
