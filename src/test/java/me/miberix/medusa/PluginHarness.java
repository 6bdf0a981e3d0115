package me.miberix.medusa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Enables Medusa from its plugin.yml the way the stand-in server does, in a fresh plugins folder,
 * and acts through the server console's lines.
 */
abstract class PluginHarness {

	@TempDir
	File plugins;
	Server server;
	private Console console;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void enable() throws Exception {
		server = new Server(new PrintStream(out, true, "UTF-8"));
		server.enablePlugin(JavaPlugin.load(getClass().getClassLoader(), plugins));
		console = new Console(server);
	}

	@AfterEach
	void disable() {
		server.disablePlugins();
	}

	/**
	 * Runs console lines and returns what the server printed for them.
	 */
	String run(String... lines) {
		out.reset();
		for (String line : lines) {
			console.run(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	Player player(String name) {
		return server.getPlayer(name);
	}

	File dataFile(String name) {
		return new File(plugins, "Medusa/" + name);
	}

	/**
	 * An admin saves a kit of the spawn hotbar and these items; the first lands in slot 1.
	 */
	void saveKit(String kit, String... items) {
		run("join Admin", "perm Admin Medusa.admin");
		for (String item : items) {
			run("give Admin " + item);
		}
		run("chat Admin /medusa kitsave " + kit, "quit Admin");
	}

	/**
	 * The player joins, is given the kit's permission and picks it from the menu's slot.
	 */
	String choose(String name, String kit, int slot) {
		return run("join " + name, "perm " + name + " Medusa.kit." + kit.toLowerCase(), "right " + name, "click " + name + " " + slot);
	}

	/**
	 * Changes a value in a file of the data folder, then an admin reloads it.
	 */
	void edit(String file, String path, Object value) throws Exception {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(dataFile(file));
		config.set(path, value);
		config.save(dataFile(file));
		run("join Admin", "perm Admin Medusa.admin", "chat Admin /medusa reload", "quit Admin");
	}
}
