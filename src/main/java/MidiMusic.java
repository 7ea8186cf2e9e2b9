/*
 * Wraps one looping MIDI player built from a named resource. load creates, realizes and prefetches
 * it, play and stop start it and rewind it, and close releases it. The playing flag makes repeated
 * play or stop calls do nothing, and play needs load to have run first.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MidiMusic {
	protected Player player;
	protected String resourceName;
    protected boolean playing;

	public MidiMusic(String name) {
        player = null;
        resourceName = null;
		playing = false;
		this.resourceName = name;
	}

	public void load() {
		try {
			// An existing player is kept, so repeated load calls do nothing until close clears it.
			if (player != null)
				return;
			player = Manager.createPlayer(
                GameCanvas.openResource(getClass(), resourceName),
                "audio/midi");
			player.realize();
			// A loop count of -1 repeats the music until it is stopped.
			player.setLoopCount(-1);
			player.prefetch();
		} catch (Exception e) {
			System.out.println("load music error!");
		}
	}

	public void close() {
		try {
			if (player != null) {
				player.stop();
				player.deallocate();
				player.close();
				// Clearing the player and the flag lets a later load and play start a new one.
				player = null;
				playing = false;
				System.gc();
			}
		} catch (Exception e) {
			System.out.println("close music error!");
		}
	}

	public void play() {
		try {
			if (!playing) {
				player.start();
				playing = true;
			}
		} catch (Exception e) {
			System.out.println("play error" + e);
		}
	}

	public void stop() {
		try {
			if (playing) {
				playing = false;
				// Rewinding to 0 makes the next play start from the beginning rather than resume.
				player.setMediaTime(0L);
				player.stop();
			}
		} catch (MediaException e) {
			System.out.println("pause error" + e);
		}
	}

}
