// Stand-in for the host program's PubSubService interface, which no reachable registry serves:
// only the members that the driver and its callers use.
package injectthedriver.interfaces;

public interface PubSubService {
	void publish(String topic, byte[] message);
	Stoppable subscribe(String topic, QueueService.Callback callback);
}
