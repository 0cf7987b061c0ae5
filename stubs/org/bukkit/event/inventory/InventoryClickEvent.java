// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
    private final Player who;

    private final Inventory clicked;

    public InventoryClickEvent(Player who, Inventory clicked) {
        this.who = who;
        this.clicked = clicked;
    }

    public Player getWhoClicked() {
        return who;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    // The opened inventory, else the player's own
    public Inventory getInventory() {
        // Bukkit returns the open view's top inventory.
        return null == who.opened ? who.getInventory() : who.opened;
    }
}
