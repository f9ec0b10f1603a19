/*
 * Runs the plug-in's tp command end to end through the Bukkit stubs and checks it by the text the
 * stubs print to standard output. Before each test the plug-in is built fresh with no saved
 * config, no pending requests and no online players. join adds a player, and tp captures exactly
 * what one command prints. The expectations cover level costs, op-only admin moves, an op-set cost
 * saved to config.yml, and the request, accept and deny flow held in TpSystem.request.
 */
package renvarex.tp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

import renvarex.tp.main.Main;
import renvarex.tp.system.TpSystem;

public class MainTest {
	private final Path saved = Path.of("plugins/tp/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Main main;

	@Before
	public void enable() throws Exception {
		// Without the file, the config falls back to the jar defaults, so a cost saved by an
		// earlier test cannot carry over.
		Files.deleteIfExists(saved);
		// Both collections are static and outlive a test, so they must be emptied or earlier
		// players and requests stay visible.
		TpSystem.request.clear();
		Bukkit.getOnlinePlayers().clear();
		main = new Main();
		main.onEnable();
		// The redirect comes after onEnable, so nothing printed while enabling lands in out.
		System.setOut(new PrintStream(out, true));
	}

	private Player join(String name, int level, boolean op) {
		Player player = new Player(name);
		// setLevel prints a level line, but tp resets the buffer before each command, so these
		// lines never reach an expectation.
		player.setLevel(level);
		player.setOp(op);
		Bukkit.getOnlinePlayers().add(player);
		return player;
	}

	private String tp(Player player, String... args) {
		out.reset();
		main.onCommand(player, new Command("tp"), "tp", args);
		return out.toString();
	}

	private Map<String, Map<?, ?>> saved() throws Exception {
		return new Yaml().load(Files.readString(saved));
	}

	@Test
	public void enableSavesEveryDefault() throws Exception {
		assertEquals(5, saved().get("tp").get("cost"));
		assertEquals(9, saved().get("msg").size());
	}

	@Test
	public void coordinatesCostLevels() {
		// Al pays the default cost of 5, going from 12 to 7, while Bo at 4 is refused and told the
		// 5 needed.
		assertEquals("* Al moves to world 1.0 2.0 -3.0\n* Al is level 7\n[Bo] Not enough levels.\n[Bo] 5 levels are needed.\n",
				tp(join("Al", 12, false), "1", "2", "-3") + tp(join("Bo", 4, false), "1", "2", "3"));
	}

	@Test
	public void adminCoordinatesAreFreeForOps() {
		assertEquals("* Op moves to world 1.0 2.0 3.0\n[Al] Only ops may do that.\n",
				tp(join("Op", 0, true), "1", "2", "3", "admin") + tp(join("Al", 9, false), "1", "2", "3", "admin"));
	}

	@Test
	public void opsSetTheCost() throws Exception {
		Player op = join("Op", 0, true), al = join("Al", 9, false);
		assertThrows(NumberFormatException.class, () -> tp(op, "cost", "x"));
		// Once the cost is 2, Al at 9 pays 2 and ends at level 7.
		assertEquals("[Op] Teleport cost is now 2\n[Al] Teleport cost is now 2\n[Al] Only ops may do that.\n"
				+ "* Al moves to world 1.0 2.0 3.0\n* Al is level 7\n", tp(op, "cost", "2") + tp(al, "cost", "8") + tp(al, "1", "2", "3"));
		assertEquals(2, saved().get("tp").get("cost"));
	}

	@Test
	public void adminToPlayerIsFreeForOps() {
		Player op = join("Op", 0, true), al = join("Al", 0, false);
		// Lowercase "al" still finds Al because the stub getPlayer ignores case, and Al stands at
		// the spawn 0 64 0.
		assertEquals("* Op moves to world 0.0 64.0 0.0\n[Op] That player is not online.\n[Op] You can't teleport to yourself.\n"
				+ "[Al] Only ops may do that.\n", tp(op, "al", "admin") + tp(op, "Zed", "admin") + tp(op, "Op", "admin") + tp(al, "Op", "admin"));
	}

	@Test
	public void requestReachesTargetUnpaid() {
		Player al = join("Al", 5, false), bo = join("Bo", 4, false);
		// Sending costs nothing, since no level line follows Al's request, yet Bo at level 4 is
		// refused before any request is made.
		assertEquals("[Al] Request wos send to Bo\n[Bo] Al Send teleportation request to you\n"
				+ "[Bo] To accept teleportation type /tp accept\n[Bo] To deny teleportation type /tp deny\n"
				+ "[Al] That player is not online.\n[Al] You can't teleport to yourself.\n[Bo] Not enough levels.\n[Bo] 5 levels are needed.\n",
				tp(al, "Bo") + tp(al, "Zed") + tp(al, "Al") + tp(bo, "Al"));
		// Keyed by the target, holding the requester's name; only Al's request to Bo is kept.
		assertEquals(Map.of("Bo", "Al"), TpSystem.request);
	}

	@Test
	public void acceptMovesAndChargesRequester() {
		Player al = join("Al", 10, false), bo = join("Bo", 0, false);
		tp(al, "Bo");
		// The requester moves to the target and pays: 10 − 5 = 5.
		assertEquals("* Al moves to world 0.0 64.0 0.0\n* Al is level 5\n", tp(bo, "accept"));
		tp(al, "Bo");
		al.setLevel(4);
		// The accept after Al falls to 4 is expected to print nothing and to use up the request,
		// so the second accept finds none.
		assertEquals("[Bo] No pending request.\n", tp(bo, "accept") + tp(bo, "accept"));
	}

	@Test
	public void denyTellsBoth() {
		Player al = join("Al", 5, false), bo = join("Bo", 0, false);
		tp(al, "Bo");
		// A deny clears the request, so a repeat deny finds nothing pending.
		assertEquals("[Al] Your request was denied.\n[Bo] You denied the request of Al\n[Bo] No pending request.\n", tp(bo, "deny") + tp(bo, "deny"));
	}
}
