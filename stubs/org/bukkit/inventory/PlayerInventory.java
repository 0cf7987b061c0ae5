// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * A class here, whereas Bukkit's PlayerInventory is an interface.
 */
public class PlayerInventory implements Inventory {
    private final InventoryHolder holder;

    private ItemStack itemInMainHand = new ItemStack(Material.AIR);

    public PlayerInventory(InventoryHolder holder) {
        this.holder = holder;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        itemInMainHand = item;
    }
}
