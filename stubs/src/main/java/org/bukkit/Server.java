// Stand-in for a Bukkit server, not the real one: it loads the plug-in that plugin.yml names,
// enables it, and turns each typed line "PLAYER CAUSE [KILLER]" into a PlayerDeathEvent.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * In Bukkit, Server is an interface the running server supplies; here it is a class the caller
 * builds and runs, and it reads plugin.yml from the classpath instead of loading plug-in jars from
 * the plugins folder.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final File pluginsFolder;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public static void main(String[] args) throws Exception {
        new Server(new File("plugins")).run(new InputStreamReader(System.in), System.out);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Enables the plug-in, then prints the death message of each death read from input. */
    public void run(Reader input, PrintStream out) throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();

        BufferedReader reader = new BufferedReader(input);
        for (String line; (line = reader.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 2) {
                System.err.println("skipped '" + line + "': expected PLAYER CAUSE [KILLER]");
                continue;
            }
            try {
                EntityDamageEvent damage = words[1].equals("-") ? null
                        : new EntityDamageEvent(EntityDamageEvent.DamageCause.valueOf(words[1]));
                Player killer = words.length > 2 ? new Player(words[2], null, null) : null;
                PlayerDeathEvent event = new PlayerDeathEvent(new Player(words[0], damage, killer),
                        words[0] + " died");
                pluginManager.callEvent(event);
                out.println(event.getDeathMessage());
            } catch (IllegalArgumentException e) {
                System.err.println("skipped '" + line + "': no damage cause " + words[1]);
            }
        }
    }
}
