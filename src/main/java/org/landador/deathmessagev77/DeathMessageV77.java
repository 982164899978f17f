/*
 * Replaces every player death message with text from the plugin config. On enable, the default
 * config is written out if needed, the listener is registered, and all messages are read into
 * fields once. At each death, a kill by a player picks a random player-kill template and fills in
 * both names. Any other death looks up the last damage cause's name in the message map and appends
 * that suffix to the player's name, with a generic suffix when nothing matches.
 */
package org.landador.deathmessagev77;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class DeathMessageV77 extends JavaPlugin implements Listener {

    /**
     * Maps a damage-cause name to the sentence suffix placed after the player's name.
     * loadDeathMessages fills it once, and afterwards the death handler only reads it.
     */
    private final Map<String, String> deathMessages = new HashMap<>();
    /**
     * Player-kill templates with {player} and {killer} placeholders. The field stays null until
     * loadDeathMessages runs, so the handler relies on that load having happened during enable.
     */
    private List<String> playerKillMessages;
    /**
     * One generator, reused for every death to pick a template index.
     */
    private final Random random = new Random();

    @Override
    public void onEnable() {
        saveDefaultConfig(); // Save default config if it doesn't exist
        // Registers this same instance as the listener, so the handler reads the fields filled by
        // the load that follows.
        getServer().getPluginManager().registerEvents(this, this);
        // Runs after saveDefaultConfig, so getConfig sees the bundled defaults when the data
        // folder had no config file.
        loadDeathMessages();
    }

    /**
     * Each key is read under death-messages, and a missing key keeps the built-in suffix passed as
     * getString's second argument, so a partial config still gives a message for every listed
     * cause. onEnable is the only caller in this class, so config edits take effect only after the
     * plugin is enabled again.
     */
    private void loadDeathMessages() {
        // Every suffix starts with a space because it is joined directly to the player name, so a
        // configured value needs its own leading space too.
        deathMessages.put("ENTITY_ATTACK", getConfig().getString("death-messages.ENTITY_ATTACK", " was slain by a fearsome creature!"));
        deathMessages.put("FALL", getConfig().getString("death-messages.FALL", " fell from a great height!"));
        deathMessages.put("DROWNING", getConfig().getString("death-messages.DROWNING", " couldn't hold their breath underwater!"));
        deathMessages.put("LAVA", getConfig().getString("death-messages.LAVA", " took a hot lava bath!"));
        deathMessages.put("FIRE", getConfig().getString("death-messages.FIRE", " played with fire and got burned!"));
        deathMessages.put("BLOCK_EXPLOSION", getConfig().getString("death-messages.BLOCK_EXPLOSION", " got blown to bits!"));
        deathMessages.put("ENTITY_EXPLOSION", getConfig().getString("death-messages.ENTITY_EXPLOSION", " got blown to bits!"));
        deathMessages.put("LIGHTNING", getConfig().getString("death-messages.LIGHTNING", " was struck down by the gods!"));
        deathMessages.put("STARVATION", getConfig().getString("death-messages.STARVATION", " forgot to eat their veggies!"));
        deathMessages.put("SUFFOCATION", getConfig().getString("death-messages.SUFFOCATION", " got trapped in a tight spot!"));
        deathMessages.put("CONTACT", getConfig().getString("death-messages.CONTACT", " hugged a cactus too hard!"));
        deathMessages.put("MAGIC", getConfig().getString("death-messages.MAGIC", " was bewitched by dark magic!"));
        deathMessages.put("WITHER", getConfig().getString("death-messages.WITHER", " was withered away by a terrible curse!"));
        deathMessages.put("FALLING_BLOCK", getConfig().getString("death-messages.FALLING_BLOCK", " was crushed by a falling block!"));
        deathMessages.put("DRAGON_BREATH", getConfig().getString("death-messages.DRAGON_BREATH", " was scorched by a dragon's breath!"));
        deathMessages.put("FLY_INTO_WALL", getConfig().getString("death-messages.FLY_INTO_WALL", " forgot to stop flying and hit a wall!"));
        deathMessages.put("HOT_FLOOR", getConfig().getString("death-messages.HOT_FLOOR", " stood on magma for too long!"));
        deathMessages.put("VOID", getConfig().getString("death-messages.VOID", " fell into the endless void!"));
        deathMessages.put("THORNS", getConfig().getString("death-messages.THORNS", " was pricked to death by thorns!"));
        deathMessages.put("FREEZE", getConfig().getString("death-messages.FREEZE", " froze to death in the icy cold!"));
        deathMessages.put("ANVIL", getConfig().getString("death-messages.ANVIL", " was flattened by an anvil!"));
        deathMessages.put("CRAMMING", getConfig().getString("death-messages.CRAMMING", " got squished in a crowd!"));
        deathMessages.put("FIREWORKS", getConfig().getString("death-messages.FIREWORKS", " celebrated with fireworks and it backfired!"));
        deathMessages.put("TRIDENT", getConfig().getString("death-messages.TRIDENT", " was impaled by a trident!"));
        deathMessages.put("STALACTITE", getConfig().getString("death-messages.STALACTITE", " was skewered by a stalactite!"));
        deathMessages.put("STALAGMITE", getConfig().getString("death-messages.STALAGMITE", " was impaled on a stalagmite!"));
        deathMessages.put("WOLF", getConfig().getString("death-messages.WOLF", " was savaged by a wild wolf!"));
        deathMessages.put("BEE", getConfig().getString("death-messages.BEE", " was stung to death by bees!"));
        deathMessages.put("IRON_GOLEM", getConfig().getString("death-messages.IRON_GOLEM", " was pummeled by an iron golem!"));
        deathMessages.put("SNOW_GOLEM", getConfig().getString("death-messages.SNOW_GOLEM", " was chilled to death by a snow golem!"));
        deathMessages.put("ENDER_CRYSTAL", getConfig().getString("death-messages.ENDER_CRYSTAL", " got too close to an Ender Crystal!"));
        deathMessages.put("POISON", getConfig().getString("death-messages.POISON", " succumbed to a deadly poison!"));
        deathMessages.put("BLAZE", getConfig().getString("death-messages.BLAZE", " was incinerated by a blaze!"));
        deathMessages.put("CREEPER", getConfig().getString("death-messages.CREEPER", " was blown up by a creeper!"));
        deathMessages.put("GHAST", getConfig().getString("death-messages.GHAST", " was shot down by a ghast!"));
        deathMessages.put("GUARDIAN", getConfig().getString("death-messages.GUARDIAN", " was zapped by a guardian!"));
        deathMessages.put("ILLUSIONER", getConfig().getString("death-messages.ILLUSIONER", " was tricked to death by an illusioner!"));
        deathMessages.put("PILLAGER", getConfig().getString("death-messages.PILLAGER", " was ambushed by a pillager!"));
        deathMessages.put("VEX", getConfig().getString("death-messages.VEX", " was vexed to death!"));
        deathMessages.put("WITCH", getConfig().getString("death-messages.WITCH", " was hexed by a witch!"));
        deathMessages.put("WITHER_SKELETON", getConfig().getString("death-messages.WITHER_SKELETON", " was withered away by a wither skeleton!"));
        deathMessages.put("ZOMBIE", getConfig().getString("death-messages.ZOMBIE", " was overrun by zombies!"));
        deathMessages.put("SKELETON", getConfig().getString("death-messages.SKELETON", " was shot by a skeleton!"));
        deathMessages.put("PHANTOM", getConfig().getString("death-messages.PHANTOM", " was hunted by a phantom!"));
        deathMessages.put("DROWNED", getConfig().getString("death-messages.DROWNED", " was drowned by the drowned!"));
        deathMessages.put("STRAY", getConfig().getString("death-messages.STRAY", " was frozen by a stray!"));
        deathMessages.put("HUSK", getConfig().getString("death-messages.HUSK", " was parched to death by a husk!"));
        deathMessages.put("ENDERMAN", getConfig().getString("death-messages.ENDERMAN", " looked too closely at an enderman!"));
        deathMessages.put("SHULKER", getConfig().getString("death-messages.SHULKER", " was sniped by a shulker!"));
        deathMessages.put("VINDICATOR", getConfig().getString("death-messages.VINDICATOR", " was axed by a vindicator!"));
        deathMessages.put("EVOKER", getConfig().getString("death-messages.EVOKER", " was conjured to death by an evoker!"));
        // getStringList gives an empty list rather than null when the path is absent, which turns
        // off the player-kill branch instead of failing.
        playerKillMessages = getConfig().getStringList("death-messages.PLAYER_KILL");
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        String playerName = event.getEntity().getName();
        // No recorded damage cause falls through to the generic message
        String cause = event.getEntity().getLastDamageCause() != null
                ? event.getEntity().getLastDamageCause().getCause().toString()
                : null;
        String deathMessage;

        // Both checks must hold: the dying player has a killer and there is at least one template.
        // With an empty list, nextInt below would throw for a bound of zero, so that case goes to
        // the cause lookup instead.
        if (event.getEntity().getKiller() != null && !playerKillMessages.isEmpty()) {
            Player killer = event.getEntity().getKiller();
            String killerName = killer.getName();
            // nextInt(size) returns an index from 0 to size minus 1, so with three templates each
            // has an equal chance. With the template "{player} was slain by {killer}" and players
            // A and B, the result is "A was slain by B".
            deathMessage = playerKillMessages.get(random.nextInt(playerKillMessages.size()))
                    .replace("{player}", playerName)
                    .replace("{killer}", killerName);
        } else {
            // A cause name not in the map, or a null cause, gets the generic suffix; getOrDefault
            // with a null key returns the default because no null key is ever stored. For a FALL
            // death of player A with the default config, the result is "A fell from a great
            // height!".
            deathMessage = playerName + deathMessages.getOrDefault(cause, " met an untimely demise!");
        }

        // Overwrites the message the server would otherwise show for this death.
        event.setDeathMessage(deathMessage);
    }
}
