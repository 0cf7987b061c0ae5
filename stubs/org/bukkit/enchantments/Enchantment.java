// Bukkit API stand-in.
package org.bukkit.enchantments;

/**
 * An enum here, whereas Bukkit's Enchantment is a class.
 */
public enum Enchantment {
    SHARPNESS, UNBREAKING;

    public String getName() {
        return name();
    }
}
