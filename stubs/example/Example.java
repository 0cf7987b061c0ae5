// Example host on the Bukkit API stand-in: two players try both links.
package example;

import java.nio.file.Files;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Text;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class Example {

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Player alex = server.join("Alex");
        Player steve = server.join("Steve");
        server.loadPlugin(Files.createTempDirectory("plugins").toFile());

        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        sword.addEnchantment(Enchantment.SHARPNESS, 5);
        sword.setDurability((short) 100);
        alex.getInventory().setItemInMainHand(sword);
        alex.chat("my [item]");
        alex.chat("my [inv]");

        for (Player player : server.getOnlinePlayers()) {
            BaseComponent item = player.received.get(0);
            BaseComponent inventory = player.received.get(1);
            Text hover = (Text) item.getExtra().get(1).getHoverEvent().getContents().get(0);
            System.out.println(player.getName() + " received: " + item.toPlainText()
                    + "\n  hover: " + BaseComponent.toPlainText((BaseComponent[]) hover.getValue())
                    + "\n  and: " + inventory.toPlainText()
                    + "\n  click: " + inventory.getExtra().get(1).getClickEvent().getValue());
        }

        // Steve follows the inventory link, then tries to take an item there
        server.dispatchCommand(steve, steve.received.get(1).getExtra().get(1).getClickEvent().getValue().substring(1));
        InventoryClickEvent take = new InventoryClickEvent(steve, steve.opened);
        server.getPluginManager().callEvent(take);
        System.out.println("Steve has opened Alex's inventory: " + (alex.getInventory() == steve.opened)
                + "\nSteve's click in it is cancelled: " + take.isCancelled());
    }
}
