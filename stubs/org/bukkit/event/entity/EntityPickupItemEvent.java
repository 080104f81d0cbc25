// Stand-in for the server (Bukkit API): a living entity picks up an item
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;

public class EntityPickupItemEvent extends EntityCancellableEvent {
    private final Item item;

    public EntityPickupItemEvent(LivingEntity entity, Item item) { super(entity); this.item = item; }
    @Override public LivingEntity getEntity() { return (LivingEntity) entity; }
    public Item getItem() { return item; }
}
