package sybedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import injectthedriver.interfaces.QueueService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class QueueTest {
	@Test
	public void enqueuedTasksReachTheRegisteredCallback() throws Exception {
		BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
		QueueService.Queue queue = Broker.driver().defineQueue(Broker.fresh("jobs"));
		queue.register(received::add);
		queue.enqueue(new byte[] {1, 2, 3});
		queue.enqueue(new byte[] {4});

		assertArrayEquals(new byte[] {1, 2, 3}, received.poll(10, TimeUnit.SECONDS));
		assertArrayEquals(new byte[] {4}, received.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void aTaskWhoseCallbackThrowsIsDeliveredAgainAndLogged() throws Exception {
		String name = Broker.fresh("jobs");
		BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
		AtomicBoolean failed = new AtomicBoolean();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream stderr = System.err;
		// The log function prints to System.err on the consumer thread, so an autoflushing capture
		// is installed before register, and the finally restores it even when an assertion fails.
		System.setErr(new PrintStream(err, true));
		try {
			QueueService.Queue queue = Broker.driver().defineQueue(name);
			queue.register(task -> {
				received.add(task);
				// compareAndSet lets only the first delivery throw; it is rejected with requeue,
				// so {7} arrives a second time and is then acked.
				if (failed.compareAndSet(false, true))
					throw new IllegalStateException("first try fails");
			});
			queue.enqueue(new byte[] {7});

			assertArrayEquals(new byte[] {7}, received.poll(10, TimeUnit.SECONDS));
			assertArrayEquals(new byte[] {7}, received.poll(10, TimeUnit.SECONDS));
		} finally {
			System.setErr(stderr);
		}
		// The logged line holds the queue name and the exception's toString, which includes its
		// message.
		assertTrue(err.toString(), err.toString().contains(name));
		assertTrue(err.toString(), err.toString().contains("first try fails"));
	}
}
