// The host program's part, and no more: creates the driver by class name, uses a task queue and a
// topic, then prints what rabbit-drivers.lk/module deploys. Arguments: host port queue topic word...
import clojure.lang.RT;

import injectthedriver.interfaces.PubSubService;
import injectthedriver.interfaces.QueueService;
import injectthedriver.interfaces.Stoppable;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Reaches the driver only by class name and its constructor taking one Map, then casts the same
 * object to QueueService and PubSubService, so the class must implement both or the casts throw
 * ClassCastException.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		Map<String, Object> props = new HashMap<>();
		props.put("host", args[0]);
		props.put("port", Integer.parseInt(args[1]));
		// The words are every argument after the fourth; with exactly four arguments the list is
		// empty, both latches start at zero and each await returns at once.
		List<String> words = Arrays.asList(args).subList(4, args.length);
		Object driver = Class.forName("sybedex.RMQDriver").getConstructor(Map.class).newInstance(props);

		// One count per word; await ends when every word has been handled or after 10 seconds, and
		// its result is not checked, so a timeout just moves on.
		CountDownLatch tasks = new CountDownLatch(words.size());
		QueueService.Queue queue = ((QueueService) driver).defineQueue(args[2]);
		queue.register(task -> {
			System.out.println("task: " + new String(task, StandardCharsets.UTF_8));
			tasks.countDown();
		});
		for (String word : words)
			queue.enqueue(word.getBytes(StandardCharsets.UTF_8));
		tasks.await(10, TimeUnit.SECONDS);

		PubSubService topics = (PubSubService) driver;
		CountDownLatch messages = new CountDownLatch(words.size());
		// The subscription must exist before publishing, since its queue receives only messages
		// published after it is bound to the exchange.
		Stoppable subscription = topics.subscribe(args[3], message -> {
			System.out.println("message: " + new String(message, StandardCharsets.UTF_8));
			messages.countDown();
		});
		for (String word : words)
			topics.publish(args[3], word.getBytes(StandardCharsets.UTF_8));
		messages.await(10, TimeUnit.SECONDS);
		subscription.stop();

		// Loads the namespace from the classpath resource sybedex/lk so the rabbit-drivers.lk vars
		// resolve; get-deployable with an empty map prints the objects module adds.
		RT.var("clojure.core", "load").invoke("/sybedex/lk");
		Object $ = RT.var("rabbit-drivers.lk", "module").invoke(RT.var("lambdakube.core", "injector").invoke());
		System.out.println(RT.var("lambdakube.core", "get-deployable").invoke($, RT.map()));
		// The driver's broker connection is never closed here, so exit ends the process regardless
		// of its threads.
		System.exit(0);
	}
}
