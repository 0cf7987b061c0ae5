/*
 * Enables the plug-in: it writes the default config if none exists, then hands one config and one
 * Inspector to both chat listeners and binds the inventorymirror command.
 */
package sh99.iteminchat;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import sh99.iteminchat.Command.InventoryMirrorCommand;
import sh99.iteminchat.Inspector.Inspector;
import sh99.iteminchat.Listener.AsyncInventoryChatListener;
import sh99.iteminchat.Listener.AsyncItemChatListener;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        FileConfiguration config = getConfig();
        // Both listeners share this Inspector, and with it the single ItemLink it fills.
        Inspector inspector = new Inspector(config);

        getServer().getPluginManager().registerEvents(new AsyncItemChatListener(inspector, config, this), this);
        getServer().getPluginManager().registerEvents(new AsyncInventoryChatListener(inspector, config, this), this);
        getCommand("inventorymirror").setExecutor(new InventoryMirrorCommand(this, config));
    }
}
