// Stand-in for the host program's QueueService interface, which no reachable registry serves:
// only the members that the driver and its callers use.
package injectthedriver.interfaces;

public interface QueueService {
	Queue defineQueue(String name);

	interface Queue {
		void enqueue(byte[] task);
		void register(Callback callback);
	}

	interface Callback {
		void handleTask(byte[] task) throws Exception;
	}
}
