// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * A class here, whereas Bukkit's ItemMeta is an interface.
 */
public class ItemMeta {
    private String displayName;

    private List<String> lore;

    public boolean hasDisplayName() {
        return null != displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasLore() {
        return null != lore;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }
}
