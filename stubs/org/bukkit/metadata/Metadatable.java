// Bukkit API stand-in.
package org.bukkit.metadata;

import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Bukkit's interface also declares hasMetadata(String).
 */
public interface Metadatable {
    List<MetadataValue> getMetadata(String key);

    void setMetadata(String key, MetadataValue value);

    void removeMetadata(String key, Plugin owningPlugin);
}
