/*
 * Opens, for the player running the command, the inventory stored in metadata on the online player
 * whose UUID is the first argument; the chat listener stores it there when that player posts an
 * inventory link. Every rejection returns quietly with true: a non-player sender, no argument, a
 * missing permission when permissions are required, a malformed UUID, an offline holder, or no
 * stored PlayerInventory.
 */
package sh99.iteminchat.Command;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

import sh99.persistence.metadata.MetaDataHandler;

public class InventoryMirrorCommand implements CommandExecutor {

    private Plugin plugin;

    private FileConfiguration config;

    public InventoryMirrorCommand(Plugin plugin, FileConfiguration config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return true;
        }

        // args[0] must be a UUID string; anything else opens nothing.
        if (args.length <= 0) {
            return true;
        }

        Player viewer = (Player) sender;

        //正常的玩家则判断其是否有权限
        if (config.getBoolean("iteminchat.permission.required")) {
            //如果不是具有上述权限的则拒绝
            if (!viewer.hasPermission("iteminchat.send")) {
                return true;
            }
        }
        //获取uuid
        String uuid = args[0];

        //获取被复制物品的玩家
        Player originalHolder;
        // UUID.fromString throws IllegalArgumentException on malformed text such as "abc".
        try {
            originalHolder = Bukkit.getPlayer(UUID.fromString(uuid));
        } catch (IllegalArgumentException e) {
            return true;
        }
        // getPlayer returns null when no online player has that UUID.
        if (null == originalHolder) {
            return true;
        }

        //复制后的UI对象在原持有人身上
        Object copiedInventory = MetaDataHandler.get(plugin, originalHolder, "metadata.key.copied_player_inventory");

        //null check
        if (null == copiedInventory) {
            return true;
        }

        //类型检查
        if (!(copiedInventory instanceof PlayerInventory)) {
            return true;
        }

        //强行转型
        Inventory copied = (Inventory) copiedInventory;

        //打开窗口
        viewer.openInventory(copied);
        //和同步化
        viewer.updateInventory();

        // Returning true on every path stops Bukkit from printing the command's usage text.
        return true;
    }
}
