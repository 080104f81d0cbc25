// Stand-in for the server (host runtime): item meta of every kind, with custom string tags for the NMS stand-in
package org.bukkit.craftbukkit.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class HostItemMeta implements FireworkMeta, LeatherArmorMeta, Cloneable {
    private String displayName;
    private List<FireworkEffect> effects = new ArrayList<>();
    private int power;
    private Color color;
    private Map<String, String> tags = new LinkedHashMap<>();

    public Map<String, String> getTags() { return tags; }
    @Override public void setDisplayName(String name) { displayName = name; }
    @Override public void addEffect(FireworkEffect effect) { effects.add(Objects.requireNonNull(effect)); }
    public List<FireworkEffect> getEffects() { return List.copyOf(effects); }
    public int getPower() { return power; }
    @Override public void setPower(int power) {
        if (power < 0 || power > 127) throw new IllegalArgumentException("Power must be 0-127");
        this.power = power;
    }
    /**
     * A null colour is stored as null here, whereas Bukkit's leather armour meta replaces null
     * with the default leather colour.
     */
    @Override public void setColor(Color color) { this.color = color; }
    @Override public HostItemMeta clone() {
        try {
            HostItemMeta m = (HostItemMeta) super.clone();
            m.effects = new ArrayList<>(effects);
            m.tags = new LinkedHashMap<>(tags);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
    private List<Object> state() { return java.util.Arrays.asList(displayName, effects, power, color, tags); }
    @Override public boolean equals(Object o) { return o instanceof HostItemMeta m && state().equals(m.state()); }
    @Override public int hashCode() { return state().hashCode(); }
    @Override public String toString() { return "Meta" + state(); }
}
