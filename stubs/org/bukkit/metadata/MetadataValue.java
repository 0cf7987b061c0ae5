// Bukkit API stand-in.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

/**
 * Bukkit's interface also declares asInt, asString and invalidate.
 */
public interface MetadataValue {
    Object value();

    Plugin getOwningPlugin();
}
