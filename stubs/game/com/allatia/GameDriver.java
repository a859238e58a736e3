// Stand-in for the game, whose native code can't be had here: starts JNexusInterface under
// Robolectric and plays the game's part, sending each line "COMMAND DATA" of a commands file
// (-Dcommands, stubs/commands.txt by default) one frame apart.
package com.allatia;

import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameDriver {
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		JNexusInterface activity = Robolectric.buildActivity(JNexusInterface.class).setup().get();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("commands", "stubs/commands.txt")))) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			String[] command = line.trim().split("\\s+", 2);
			JNexusInterface.current_frame++;
			String answer = activity.CallExtension(command[0], command.length > 1 ? command[1] : "");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			System.out.println("game: " + line.trim() + " -> " + answer);
		}
	}
}
