/*
 * Exercises publish and subscribe on a live broker: two subscribers on one topic both receive a
 * message, another topic receives nothing, stop() ends delivery, and a throwing callback does not
 * block later messages. Every subscription is made before publishing, because a subscriber's queue
 * receives only messages published after it is bound.
 */
package sybedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import injectthedriver.interfaces.Stoppable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TopicTest {
	@Test
	public void eachSubscriberOfTheTopicGetsItsMessagesUntilStopped() throws Exception {
		String topic = Broker.fresh("news"), other = Broker.fresh("sports");
		RMQDriver driver = Broker.driver();
		BlockingQueue<byte[]> first = new LinkedBlockingQueue<>(), second = new LinkedBlockingQueue<>(),
				elsewhere = new LinkedBlockingQueue<>();
		Stoppable firstSubscription = driver.subscribe(topic, first::add);
		// A second driver means a second connection and channel, showing delivery does not depend
		// on sharing the publisher's channel.
		Broker.driver().subscribe(topic, second::add);
		driver.subscribe(other, elsewhere::add);

		driver.publish(topic, new byte[] {1});
		assertArrayEquals(new byte[] {1}, first.poll(10, TimeUnit.SECONDS));
		assertArrayEquals(new byte[] {1}, second.poll(10, TimeUnit.SECONDS));
		// The null checks wait a fixed 500 ms, so they only show that nothing arrived within that
		// window.
		assertNull(elsewhere.poll(500, TimeUnit.MILLISECONDS));

		firstSubscription.stop();
		driver.publish(topic, new byte[] {2});
		assertArrayEquals(new byte[] {2}, second.poll(10, TimeUnit.SECONDS));
		assertNull(first.poll(500, TimeUnit.MILLISECONDS));
	}

	@Test
	public void aSubscriberWhoseCallbackThrowsGetsTheNextMessage() throws Exception {
		String topic = Broker.fresh("news");
		RMQDriver driver = Broker.driver();
		BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
		driver.subscribe(topic, message -> {
			received.add(message);
			if (message[0] == 1)
				throw new IllegalStateException("bad message");
		});

		// Message {1} is rejected without requeue and arrives once; {2} still follows, and the
		// final null poll confirms {1} is not redelivered.
		driver.publish(topic, new byte[] {1});
		driver.publish(topic, new byte[] {2});
		assertArrayEquals(new byte[] {1}, received.poll(10, TimeUnit.SECONDS));
		assertArrayEquals(new byte[] {2}, received.poll(10, TimeUnit.SECONDS));
		assertNull(received.poll(500, TimeUnit.MILLISECONDS));
	}
}
