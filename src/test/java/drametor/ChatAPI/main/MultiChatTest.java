/*
 * Drives the plugin end to end through the stub server, with a fresh temporary folder per test as
 * its plugins directory. enable builds the server, loads the plugin described by plugin.yml on the
 * test class path, makes alice an operator and creates bob with no permissions. Each test then
 * feeds console lines and checks what lands in each player's message list, and scheduled
 * broadcasts are driven by calling server.tick directly.
 */
package drametor.ChatAPI.main;

import static org.bukkit.ChatColor.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MultiChatTest {
	static final String DENIED = RED + "You have don't permission for this command!";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;
	Player alice, bob;

	@Before
	public void enable() throws Exception {
		// The Server constructor makes itself the target of Bukkit's static calls, so it has to
		// exist before the plugin is loaded.
		server = new Server(folder.getRoot());
		server.load(getClass().getClassLoader());
		server.console("op alice");
		alice = server.player("alice");
		bob = server.player("bob");
	}

	/**
	 * Empties both message lists first, so each assertion sees only what this one line produced; a
	 * line is "<sender> <text>", and text starting with / runs as a command.
	 */
	void say(String line) throws Exception {
		alice.messages.clear();
		bob.messages.clear();
		server.console(line);
	}

	@Test
	public void enableWritesDefaultConfig() throws Exception {
		// The data folder is named after plugin.yml's name, so this file exists only if enabling
		// saved the default config.
		String config = Files.readString(new File(folder.getRoot(), "MultiChat/config.yml").toPath());
		assertTrue(config.contains("badwords:") && config.contains("Time: 60") && config.contains("Broadcasts:"));
	}

	@Test
	public void clearChat() throws Exception {
		say("bob /clearchat");
		assertEquals(List.of(DENIED), bob.messages);
		assertTrue(alice.messages.isEmpty());
		server.console("perm bob multichat.clearchat");
		say("bob /clearchat");
		// One hundred empty lines plus the closing notice give 101 messages, with the notice at
		// index 100.
		assertEquals(101, alice.messages.size());
		assertEquals(GREEN + "The chat has been cleared by bob!", alice.messages.get(100));
	}

	@Test
	public void floodChat() throws Exception {
		say("bob /floodchat hi");
		assertEquals(List.of(DENIED), bob.messages);
		assertTrue(alice.messages.isEmpty());
		server.console("perm bob multichat.floodchat");
		say("bob /floodchat hi all");
		assertEquals(Collections.nCopies(100, "hi all"), alice.messages);
		say("bob /floodchat");
		assertEquals(List.of(RED + "Try /floodchat <FloodMessage>"), bob.messages);
		assertTrue(alice.messages.isEmpty());
	}

	@Test
	public void multiChatHelpAndInfo() throws Exception {
		say("alice /multichat help");
		assertTrue(alice.messages.get(3).endsWith("Clear the chat!"));
		say("alice /multichat info");
		assertTrue(alice.messages.get(3).endsWith("2.0 " + GREEN + "STABLE"));
		say("alice /multichat");
		assertEquals(RED + "ERROR Try: /multichat help or /multichat info", alice.messages.get(0));
	}

	@Test
	public void muteAndUnmute() throws Exception {
		say("alice /mute");
		assertEquals(List.of(RED + "Try /mute <player>"), alice.messages);
		say("alice /mute carol");
		assertEquals(List.of(YELLOW + "carol" + RED + "is offline!"), alice.messages);
		// Only checks that the console can run /mute without an exception; the console's replies
		// go to standard output, not to a player's list.
		say("console /mute bob");
		say("alice /mute bob");
		say("bob hi");
		assertEquals(List.of(RED + "You are muted!"), bob.messages);
		assertTrue(alice.messages.isEmpty());
		say("alice /unmute bob");
		say("bob hi");
		assertEquals(1, alice.messages.size());
	}

	@Test
	public void chatOffAndOn() throws Exception {
		say("bob /chat");
		assertEquals(List.of(DENIED), bob.messages);
		say("alice /chat");
		say("bob hi");
		assertEquals(List.of(RED + "The chat is now disabled!"), bob.messages);
		assertTrue(alice.messages.isEmpty());
		say("alice hi");
		assertEquals(1, bob.messages.size());
		say("alice /chat");
		say("bob hi");
		assertEquals(1, alice.messages.size());
	}

	@Test
	public void badWordsAndCaps() throws Exception {
		say("bob you fool");
		// Bob gets both the private warning and the public notice, while alice sees only the
		// notice.
		assertEquals(List.of(RED + "Don't curse!", GREEN + "bob" + RED + " player has cursing!"), bob.messages);
		assertEquals(List.of(GREEN + "bob" + RED + " player has cursing!"), alice.messages);
		say("bob HELLO");
		assertEquals(List.of(RED + "Do not use caps!"), bob.messages);
		assertTrue(alice.messages.isEmpty());
		// Mixed case passes, while the all-capitals HELLO above was blocked.
		say("bob Hello World");
		assertEquals(1, alice.messages.size());
	}

	@Test
	public void rankFormat() throws Exception {
		server.console("perm bob Chat.Dev");
		say("bob 5% &ayou");
		// The 5% checks that a literal percent sign survives formatting; with Chat.Dev bob gets
		// the Dev tag and &a turned into a colour code, while carol, with no rank, keeps &a as
		// typed.
		assertEquals(RED + "M" + BLUE + "Chat> §6§l[§9§lDev§6§l]§cbob§7 >> §b5% §ayou", alice.messages.get(0));
		say("carol 5% &ayou");
		assertEquals(RED + "M" + BLUE + "Chat> carol§7 >> §6§l5% &ayou", alice.messages.get(0));
	}

	@Test
	public void broadcastsFromLastToFirstAndRound() {
		// Each round is 1200 ticks, sixty seconds at Minecraft's twenty ticks per second, and must
		// bring exactly one broadcast; the expected order runs from the last entry to the first
		// and then wraps around.
		for (String expected : List.of("§eBe kind in the chat.", "§aWelcome to the server!", "§eBe kind in the chat.")) {
			bob.messages.clear();
			for (int tick = 0; tick < 20 * 60; tick++) {
				server.tick();
			}
			assertEquals(List.of(expected), bob.messages);
		}
	}

	@Test
	public void metadata() {
		AntiFlood plugin = (AntiFlood) AntiFlood.plugin;
		plugin.setMetadata(bob, "rank", 3, plugin);
		assertEquals(3, plugin.getMetadata(bob, "rank", plugin));
		assertNull(plugin.getMetadata(bob, "other", plugin));
	}

	@Test
	public void reloadReadsConfigFromDisk() throws Exception {
		// The file now holds only a potato bad word; after /mchat reload, potato counts as a
		// curse, which proves the config was read again from disk.
		Files.writeString(new File(folder.getRoot(), "MultiChat/config.yml").toPath(), "badwords: [potato]\n");
		say("alice /mchat");
		assertEquals("Try : /mchat reload !", alice.messages.get(0));
		say("alice /mchat reload");
		assertEquals("MultiChat has been reloaded!", alice.messages.get(0));
		say("bob hot potato");
		assertEquals(RED + "Don't curse!", bob.messages.get(0));
	}
}
