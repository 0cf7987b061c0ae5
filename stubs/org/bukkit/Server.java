// Bukkit API stand-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Player> players = new ArrayList<>();

    private final Map<String, Command> commands = new HashMap<>();

    private final List<Listener> listeners = new ArrayList<>();

    public Server() {
        Bukkit.server = this;
    }

    public Player join(String name) {
        Player player = new Player(this, name);
        players.add(player);
        return player;
    }

    public List<Player> getOnlinePlayers() {
        // It returns the live list; Bukkit returns an unmodifiable collection.
        return players;
    }

    public Player getPlayer(UUID id) {
        return players.stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    // The server is its plug-in manager
    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // plugin is ignored here; Bukkit ties each listener to it.
        listeners.add(listener);
    }

    // Calls the @EventHandler methods that take the event, LOWEST priority first
    public void callEvent(Event event) {
        // Only LOWEST and NORMAL exist here, of Bukkit's six priorities.
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    EventHandler handler = method.getAnnotation(EventHandler.class);
                    if (null != handler && handler.priority() == priority && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            // A failing handler's exception is rethrown here; Bukkit logs it and
                            // goes on to the other handlers.
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    // Declares plugin.yml's commands, then creates and enables its main class
    public JavaPlugin loadPlugin(File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<String, ?>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        return null != command && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
