/*
 * Runs a worker loop that waits on lock for a frame handed over through the shared pending fields
 * and passes it to the registered processors. It then puts the buffer back and posts
 * deliverResults, so the callback receives the buffer on the handler's thread. The forwarder, the
 * worker and deliverResults coordinate through idle and stopped under lock. The unlocked
 * processing flag additionally blocks new frames until delivery has run.
 */
package net.wellenix.components.android.camerareader;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Processing background thread that receives results via handler and sends to ScanActivity.
 */
public class FrameProcessingLoop {
    /**
     * new Handler() binds to the looper of the thread that constructs this object, so
     * deliverResults runs there.
     */
    public final Handler handler = new Handler();
    public final ResultCallback callback;
    public boolean processing = false;

	public final Object lock = new Object();
	public boolean stopped = false;
	public boolean idle = true;
	public byte[] pendingFrame = null;
	public int frameWidth = 0;
	public int frameHeight = 0;
	public int frameFormat = 0;
	public int frameOrientation = 0;
	public Thread worker;

	public final List<FrameProcessor> listeners = new ArrayList<FrameProcessor>();

	/** Receives the frame buffer back once its processing is over. */
	public interface ResultCallback {
		/**
		 * Called when a frame has been processed.
		 *
		 * @param frame The processed frame buffer.
		 */
		void onFrameProcessed(byte[] frame);
	}

    public FrameProcessingLoop(ResultCallback callback) {
        this.callback = callback;
    }

    /** Adds a processor that the worker hands each frame to, in the order added. */
    public void addListener(FrameProcessor listener) {
        listeners.add(listener);
    }

	public final Runnable workerLoop = new Runnable() {
		@Override
		public void run() {
			for (FrameProcessor processor : listeners)
				processor.onStart();

			for (;;) {
				byte[] 		data;
				int 		w;
				int 		h;
				int 		format;
				int 		orientation;
				boolean 	stop;

				synchronized (lock) {
					// Sleeps until a frame is pending (idle false) or stop is requested; an
					// interrupt leaves this wait loop and goes on to read the slots as they stand.
					while (idle && !stopped) {
						try {
							lock.wait();
						} catch (InterruptedException ex) {
							ex.printStackTrace();
							break;
						}
					}

					stop 		= stopped;
					data 		= pendingFrame;
					w 			= frameWidth;
					h 			= frameHeight;
					format 		= frameFormat;
					orientation = frameOrientation;
					// On stop the pending buffer is left in place.
					if (!stop)
						pendingFrame = null;
				}

				if (stop) {
					for (FrameProcessor processor : listeners)
						processor.onStop();

					return;
				}

				try {
					// Processors are tried in insertion order, and the first one returning true
					// ends the chain for this frame; an exception is printed and the buffer is
					// still returned below.
					for (FrameProcessor processor : listeners)
						if (processor.processFrame(data, w, h, format, orientation))
							break;
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				synchronized (lock) {
					// The buffer is put back and idle set before posting, so deliverResults finds
					// idle true and passes this buffer to the callback.
					pendingFrame = data;
					idle = true;
				}

				handler.post(deliverResults);
			}
		}
	};

    public final Runnable deliverResults = new Runnable() {
        @Override
        public void run() {
            // Cleared first so the forwarder may accept the next frame even when delivery is
            // skipped below.
            processing = false;

			byte[] data;

			synchronized (lock) {
				if (stopped || !idle)
					return;

				data = pendingFrame;
				pendingFrame = null;
			}

			if (callback != null) {
				callback.onFrameProcessed(data);
			}
        }
    };
}
