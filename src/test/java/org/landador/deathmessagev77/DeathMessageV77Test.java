/*
 * Drives the plug-in end to end: each test feeds death lines of the form PLAYER CAUSE [KILLER] to
 * a Server built on a temporary plugins folder, then checks the printed messages against expected
 * text or the plug-in's config.yml. Runs within one test share that folder, so a config.yml
 * written by one run, or edited between runs, is what the next run reads.
 */
package org.landador.deathmessagev77;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each run starts the stand-in server, which loads the plug-in by plugin.yml and fires the deaths typed. */
class DeathMessageV77Test {

    /**
     * JUnit gives each test a fresh empty directory, so the first run in every test starts without
     * a config.yml.
     */
    @TempDir
    Path plugins;

    private List<String> run(String input) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only death messages reach this stream; skipped input lines go to System.err, so the list
        // holds one entry per accepted line.
        new Server(plugins.toFile()).run(new StringReader(input), new PrintStream(out, true, UTF_8));
        return out.toString(UTF_8).lines().toList();
    }

    private Path config() {
        // The folder name has to match the name in plugin.yml, since Server builds the data folder
        // from it.
        return plugins.resolve("DeathMessageV77/config.yml");
    }

    @Test
    void enablingSavesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
        run("");
        assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(config()));

        // The expected output shows the message is the player name plus this text, hence the
        // leading space; the last assert checks that the edited file is kept.
        String edited = "death-messages:\n  FALL: ' tripped over a pebble.'\n";
        Files.writeString(config(), edited);
        assertEquals(List.of("Steve tripped over a pebble."), run("Steve FALL"));
        assertEquals(edited, Files.readString(config()));
    }

    @Test
    void deathByCauseGetsItsTextElseTheGenericLine() throws Exception {
        // Both "-" (no last damage) and SUICIDE end in the generic line.
        assertEquals(List.of("Steve fell from a great height!", "Alex met an untimely demise!",
                "Bob met an untimely demise!"), run("Steve FALL\nAlex -\nBob SUICIDE\n"));
        assertEquals(List.of("Steve got blown to bits!", "Alex got blown to bits!", "Bob froze to death in the icy cold!",
                "Eve hugged a cactus too hard!"), run("Steve ENTITY_EXPLOSION\nAlex BLOCK_EXPLOSION\nBob FREEZE\nEve CONTACT\n"));
    }

    @Test
    void killGetsAPlayerKillLineElseTheCauseText() throws Exception {
        // The kill line may be any entry of PLAYER_KILL, so the test accepts a match with any of
        // them once {player} and {killer} are filled in.
        String message = run("Steve ENTITY_ATTACK Alex").get(0);
        List<String> lines = new FileConfiguration(config().toFile()).getStringList("death-messages.PLAYER_KILL");
        assertTrue(lines.stream().anyMatch(line ->
                line.replace("{player}", "Steve").replace("{killer}", "Alex").equals(message)), message);

        // With every text gone, the kill still yields a message that config.yml no longer holds.
        Files.writeString(config(), "death-messages: {}\n");
        assertEquals(List.of("Steve was slain by a fearsome creature!"), run("Steve ENTITY_ATTACK Alex"));
    }
}
