package sybedex;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Drivers as a host program creates them, on the RabbitMQ server at 127.0.0.1:5672.
 */
final class Broker {
	static RMQDriver driver() {
		Map<String, Object> props = new HashMap<>();
		props.put("host", "127.0.0.1");
		props.put("port", 5672);
		return new RMQDriver(props);
	}

	static String fresh(String prefix) {
		return prefix + "-" + UUID.randomUUID();
	}
}
