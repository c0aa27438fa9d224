/*
 * Stand-in for the sound card these machines lack: a Java Sound output with one mixer and one
 * SourceDataLine, registered in META-INF/services. The line takes audio and discards it at the
 * pace it would play, so the MIDI synthesizer behind the MIDlet's players can open and run.
 */
package soundcard;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixerProvider extends MixerProvider
{
	static final Mixer.Info INFO = new Mixer.Info("Silent mixer", "stubs", "Discards audio", "1") {};
	static final SilentMixer MIXER = new SilentMixer();

	public Mixer.Info[] getMixerInfo()
	{
		return new Mixer.Info[] { INFO };
	}

	public Mixer getMixer(Mixer.Info info)
	{
		if (info != null && !info.equals(INFO))
			throw new IllegalArgumentException("no such mixer: " + info);
		return MIXER;
	}

	/** What a line and the mixer share: opening, closing, and no controls. */
	static abstract class SilentLine implements Line
	{
		boolean open;

		public void open()
		{
			open = true;
		}

		public void close()
		{
			open = false;
		}

		public boolean isOpen()
		{
			return open;
		}

		public Control[] getControls()
		{
			return new Control[0];
		}

		public boolean isControlSupported(Control.Type type)
		{
			return false;
		}

		public Control getControl(Control.Type type)
		{
			throw new IllegalArgumentException("no controls: " + type);
		}

		/**
		 * Listeners are dropped, so no OPEN, CLOSE, START or STOP LineEvents arrive, unlike Java
		 * Sound's own lines, which send them.
		 */
		public void addLineListener(LineListener listener)
		{
		}

		public void removeLineListener(LineListener listener)
		{
		}
	}

	static class SilentMixer extends SilentLine implements Mixer
	{
		static final DataLine.Info LINE = new DataLine.Info(SourceDataLine.class,
				new AudioFormat(44100, 16, 2, true, false));

		public Mixer.Info getMixerInfo()
		{
			return INFO;
		}

		public Line.Info getLineInfo()
		{
			return new Line.Info(Mixer.class);
		}

		public Line.Info[] getSourceLineInfo()
		{
			return new Line.Info[] { LINE };
		}

		public Line.Info[] getTargetLineInfo()
		{
			return new Line.Info[0];
		}

		public Line.Info[] getSourceLineInfo(Line.Info info)
		{
			return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
		}

		public Line.Info[] getTargetLineInfo(Line.Info info)
		{
			return new Line.Info[0];
		}

		public boolean isLineSupported(Line.Info info)
		{
			return info.getLineClass().isAssignableFrom(SourceDataLine.class);
		}

		public Line getLine(Line.Info info)
		{
			if (!isLineSupported(info))
				throw new IllegalArgumentException("not supported: " + info);
			return new DiscardingLine();
		}

		public int getMaxLines(Line.Info info)
		{
			return isLineSupported(info) ? -1 : 0;
		}

		public Line[] getSourceLines()
		{
			return new Line[0];
		}

		public Line[] getTargetLines()
		{
			return new Line[0];
		}

		public void synchronize(Line[] lines, boolean maintainSync)
		{
			throw new IllegalArgumentException("no synchronization");
		}

		public void unsynchronize(Line[] lines)
		{
		}

		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync)
		{
			return false;
		}
	}

	/** Counts the frames written and sleeps as long as they would take to play. */
	static class DiscardingLine extends SilentLine implements SourceDataLine
	{
		AudioFormat format = SilentMixer.LINE.getFormats()[0];
		int bufferSize = 4096;
		long frames, startNanos;
		boolean running;

		public Line.Info getLineInfo()
		{
			return SilentMixer.LINE;
		}

		public void open(AudioFormat format, int bufferSize)
		{
			this.format = format;
			if (bufferSize > 0)
				this.bufferSize = bufferSize;
			open = true;
		}

		public void open(AudioFormat format)
		{
			open(format, 0);
		}

		public int write(byte[] b, int off, int len)
		{
			// A partial frame at the end is left uncounted. Java Sound's write instead throws
			// IllegalArgumentException for a length that is not whole frames.
			int n = len - len % format.getFrameSize();
			if (frames == 0)
				startNanos = System.nanoTime();
			frames += n / format.getFrameSize();
			// sleeps until the frames written so far would have played
			long due = startNanos + (long) (frames * 1e9 / format.getFrameRate());
			try
			{
				Thread.sleep(Math.max(0, (due - System.nanoTime()) / 1000000));
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
			return n;
		}

		/**
		 * Returns at once. Java Sound's drain blocks until queued data has played, but write here
		 * has already waited out the playing time.
		 */
		public void drain()
		{
		}

		public void flush()
		{
		}

		public void start()
		{
			running = true;
		}

		public void stop()
		{
			running = false;
		}

		public boolean isRunning()
		{
			return running;
		}

		public boolean isActive()
		{
			return running;
		}

		public AudioFormat getFormat()
		{
			return format;
		}

		public int getBufferSize()
		{
			return bufferSize;
		}

		/**
		 * Always reports the whole buffer as free, so a writer never finds the line full.
		 */
		public int available()
		{
			return bufferSize;
		}

		public int getFramePosition()
		{
			return (int) frames;
		}

		public long getLongFramePosition()
		{
			return frames;
		}

		public long getMicrosecondPosition()
		{
			return (long) (frames * 1000000L / format.getFrameRate());
		}

		public float getLevel()
		{
			return AudioSystem.NOT_SPECIFIED;
		}
	}
}
