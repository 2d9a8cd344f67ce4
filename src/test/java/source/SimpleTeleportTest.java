/*
 * Runs the plug-in end to end through Server.main: play feeds a script on standard input and
 * captures standard output, and each test compares all that was printed. Every play call starts a
 * new server over the same folder, so only what the plug-in saved to its config carries over
 * between calls in one test.
 */
package source;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Plays console sessions on the stand-in server and compares all that they print
class SimpleTeleportTest {

	@TempDir
	Path folder;

	// Alex is an operator, Steve is not; both stand at the spawn of world, 0 64 0
	private String play(String lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Server.main reads input to its end, so the whole script is given up front; without a
		// stop line, onDisable still runs at end of input.
		System.setIn(new ByteArrayInputStream(("join Alex\njoin Steve\nop Alex\n" + lines).getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			Server.main(new String[] { folder.toString() });
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	void warps() throws Exception {
		// The \s keeps the trailing space these messages end with, which a text block would strip.
		// Names match in any case, and Alex lands one block above the spot where he set the warp.
		assertEquals("""
				[Alex] Warp set SHOP
				[Alex] Teleport to warp SHOP.
				Alex is at world 10 71 -5
				[Alex] Warp deleted\s
				[Alex] This warp does not exist!\s
				""", play("""
				move Alex 10 70 -5
				Alex /setwarp shop
				move Alex 0 64 0
				Alex /warp sHoP
				where Alex
				Alex /delwarp Shop
				Alex /warp shop
				"""));
	}

	@Test
	void homesBelongToTheirPlayer() throws Exception {
		// Steve is an operator too, so his refusal comes from the home being Alex's.
		assertEquals("""
				[Alex] Home Set
				[Steve] This home does not exist!\s
				[Alex] Teleported to home
				Alex is at world 10 71 -5
				[Alex] Home deleted\s
				[Alex] This home does not exist!\s
				""", play("""
				op Steve
				move Alex 10 70 -5
				Alex /sethome base
				Steve /home base
				move Alex 0 64 0
				Alex /home base
				where Alex
				Alex /delhome base
				Alex /home base
				"""));
	}

	@Test
	void spawn() throws Exception {
		// The console is refused because it is no player; Alex's /spawn prints nothing.
		assertEquals("""
				[Alex] Spawn Set
				[console] Only a player can use this command
				Alex is at world 10 71 -5
				""", play("""
				move Alex 10 70 -5
				Alex /setspawn
				console /spawn
				move Alex 0 64 0
				Alex /spawn
				where Alex
				"""));
	}

	@Test
	void tpaThenTpaccept() throws Exception {
		// Unlike with a warp, Alex lands on Steve's exact position, no block higher.
		assertEquals("""
				[Steve] Alex asked to come to you, you have 30 seconds to accept with  /tpaccept\s
				[Alex] Request sent...
				[Alex] Teleported to Steve
				Alex is at world 10 70 -5
				""", play("""
				move Steve 10 70 -5
				Alex /tpa steve
				Steve /tpaccept
				where Alex
				"""));
	}

	@Test
	void tphere() throws Exception {
		assertEquals("""
				[Steve] Teleported to Alex
				Steve is at world 10 70 -5
				""", play("""
				move Alex 10 70 -5
				Alex /tphere Steve
				where Steve
				"""));
	}

	@Test
	void tp() throws Exception {
		assertEquals("Alex is at world 10 70 -5\n", play("""
				move Steve 10 70 -5
				Alex /tp STEVE
				where Alex
				"""));
	}

	// /back works once, and a used one stays used after a new start
	@Test
	void backAfterATeleport() throws Exception {
		// The first /back returns Alex to the nether, one block up; the second /back moves
		// nothing.
		assertEquals("""
				Alex is at world_nether 10 71 -5
				Alex is at world_nether 10 71 -5
				""", play("""
				move Alex 10 70 -5 world_nether
				Alex /spawn
				Alex /back
				where Alex
				Alex /back
				where Alex
				"""));
		// A new server reads the saved config; Alex only walks, so /back leaves him where he
		// walked.
		assertEquals("Alex is at world 20 70 20\n", play("""
				move Alex 20 70 20
				Alex /back
				where Alex
				"""));
	}

	@Test
	void aWarpOutlivesARestart() throws Exception {
		// Only the second, fresh server's output counts, and it must read the saved warp.
		play("Alex /setwarp shop\n");
		assertEquals("[Alex] Teleport to warp SHOP.\n", play("Alex /warp shop\n"));
	}

	@Test
	void warpSigns() throws Exception {
		// The sign's lines are the words after the name, so [warp] matches in any case and Shop
		// finds SHOP.
		assertEquals("""
				[Alex] Warp set SHOP
				[Alex] Teleport to warp SHOP.
				Alex is at world 10 71 -5
				[Alex] This warp does not exist!\s
				""", play("""
				move Alex 10 70 -5
				Alex /setwarp shop
				move Alex 0 64 0
				click Alex [warp] Shop
				where Alex
				click Alex [Warp] nowhere
				"""));
	}

	@Test
	void missingNames() throws Exception {
		assertEquals("""
				[Alex] Missing the name of the player
				[Alex] Missing the name of the player!
				[Alex] Missing the name of the player!
				[Alex] Missing the name of the warp
				[Alex] Missing the name of the warp!
				[Alex] Missing the name of the warp
				[Alex] Missing the name of the home!
				[Alex] Missing the name of the home
				[Alex] Missing the name of the home
				""", play("""
				Alex /tpa
				Alex /tphere
				Alex /tp
				Alex /setwarp
				Alex /warp
				Alex /delwarp
				Alex /sethome
				Alex /home
				Alex /delhome
				"""));
	}

	@Test
	void aNameWithADotSavesNothing() throws Exception {
		// The config splits paths on dots, so a.b would nest; no save is confirmed and neither
		// name is found.
		assertEquals("""
				[Alex] This warp does not exist!\s
				[Alex] This home does not exist!\s
				""", play("""
				Alex /setwarp a.b
				Alex /warp a.b
				Alex /sethome a.b
				Alex /home a.b
				"""));
	}

	@Test
	void aPlayerWhoIsNotOnline() throws Exception {
		assertEquals("""
				[Alex] The player is not ON-LINE
				[Alex] This player is not ON-LINE
				[Alex] This player is not ON-LINE
				Alex is at world 0 64 0
				""", play("""
				Alex /tpa Bob
				Alex /tp Bob
				Alex /tphere Bob
				where Alex
				"""));
	}

	@Test
	void aPlayerWhoIsNotAnOperator() throws Exception {
		// Steve is no operator: every command and the click print nothing and leave him in place,
		// and Alex finds no warp mine.
		assertEquals("""
				[Alex] Warp set SHOP
				Steve is at world 10 70 -5
				[Alex] This warp does not exist!\s
				""", play("""
				Alex /setwarp shop
				move Steve 10 70 -5
				Steve /setwarp mine
				Steve /warp shop
				click Steve [Warp] shop
				Steve /spawn
				Steve /tp Alex
				Steve /sethome base
				Steve /delwarp shop
				where Steve
				Alex /warp mine
				"""));
	}

	@Test
	void aTpaRequestExpires() throws Exception {
		// wait 600 runs the tasks due within 600 ticks, 30 seconds at 20 a second; /tpaccept then
		// prints nothing and Alex stays put.
		assertEquals("""
				[Steve] Alex asked to come to you, you have 30 seconds to accept with  /tpaccept\s
				[Alex] Request sent...
				Alex is at world 0 64 0
				""", play("""
				move Steve 10 70 -5
				Alex /tpa Steve
				wait 600
				Steve /tpaccept
				where Alex
				"""));
	}
}
