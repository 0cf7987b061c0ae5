/*
 * Static helpers that store a value on a metadata holder under a key, owned by the given plug-in,
 * and read it back.
 */
package sh99.persistence.metadata;

import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;
import org.bukkit.plugin.Plugin;

public class MetaDataHandler {

    // The value that this plug-in stored under key, or null
    public static Object get(Plugin plugin, Metadatable holder, String key) {
        for (MetadataValue value : holder.getMetadata(key)) {
            // This is an identity check: only a value owned by this very plug-in instance counts,
            // and the first match wins.
            if (value.getOwningPlugin() == plugin) {
                return value.value();
            }
        }
        return null;
    }

    public static void set(Plugin plugin, Metadatable holder, String key, Object value) {
        holder.setMetadata(key, new FixedMetadataValue(plugin, value));
    }
}
