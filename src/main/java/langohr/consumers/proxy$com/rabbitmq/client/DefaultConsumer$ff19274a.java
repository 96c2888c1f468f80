/*
 * Routes the callbacks of a RabbitMQ DefaultConsumer, along with equals, hashCode, toString and
 * clone, through a map of Clojure functions keyed by method name. Each override reads the volatile
 * map once. If a function is stored under its name, the override calls it with this followed by
 * its own arguments; otherwise the inherited DefaultConsumer code runs. __initClojureFnMappings
 * must be called before __updateClojureFnMappings, because the update calls cons on the field and
 * a null field throws NullPointerException.
 */
package langohr.consumers.proxy$com.rabbitmq.client;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;
import clojure.lang.Util;

import com.rabbitmq.client.AMQP.BasicProperties;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.ShutdownSignalException;

import java.io.IOException;

public class DefaultConsumer$ff19274a extends DefaultConsumer implements IProxy{

	public DefaultConsumer$ff19274a(Channel channel) {		
		super(channel);
		
	}

	/**
	 * Volatile so that a map installed or replaced on one thread is seen by the threads delivering
	 * callbacks on their next lookup.
	 */
	private volatile IPersistentMap __clojureFnMap;

	public void __initClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = m;
	}

	public void __updateClojureFnMappings(IPersistentMap m) {
		// Calling cons with a map on a persistent map adds its entries, and a new entry replaces
		// an old one under the same key: {"handleDelivery" f} updated with {"handleDelivery" g}
		// leaves g.
		__clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings() {
		return __clojureFnMap;
	}

	public Channel getChannel() {
		Object fn = RT.get(__clojureFnMap, "getChannel");
		return (fn != null) ? (Channel) ((IFn) fn).invoke(this)
				: super.getChannel();
	}

	public boolean equals(Object other) {
		Object fn = RT.get(__clojureFnMap, "equals");
		// The mapped function must return a Boolean, since its result is cast and unboxed to
		// boolean.
		return (fn != null) ? (Boolean) ((IFn) fn).invoke(this, other)
				: super.equals(other);
	}

	public void handleCancel(String consumerTag) throws IOException {
		Object fn = RT.get(__clojureFnMap, "handleCancel");
		if (fn != null) {
			((IFn) fn).invoke(this, consumerTag);
		} else {
			// With a function mapped, any exception it throws propagates out of invoke in place of
			// the inherited handling.
			super.handleCancel(consumerTag);
		}
	}

	public String toString() {
		Object fn = RT.get(__clojureFnMap, "toString");
		return (fn != null) ? (String) ((IFn) fn).invoke(this) : super
				.toString();
	}

	public String getConsumerTag() {
		Object fn = RT.get(__clojureFnMap, "getConsumerTag");
		return (fn != null) ? (String) ((IFn) fn).invoke(this) : super
				.getConsumerTag();
	}

	public void handleConsumeOk(String consumerTag) {
		Object fn = RT.get(__clojureFnMap, "handleConsumeOk");
		if (fn != null) {
			((IFn) fn).invoke(this, consumerTag);
		} else {
			super.handleConsumeOk(consumerTag);
		}
	}

	public void handleRecoverOk(String consumerTag) {
		Object fn = RT.get(__clojureFnMap, "handleRecoverOk");
		if (fn != null) {
			((IFn) fn).invoke(this, consumerTag);
		} else {
			super.handleRecoverOk(consumerTag);
		}
	}

	public int hashCode() {
		Object fn = RT.get(__clojureFnMap, "hashCode");
		// Any Number is accepted and narrowed with intValue, so a function returning a Clojure
		// long 42 yields 42.
		return (fn != null) ? ((Number) ((IFn) fn).invoke(this)).intValue()
				: super.hashCode();
	}

	public void handleCancelOk(String consumerTag) {
		Object fn = RT.get(__clojureFnMap, "handleCancelOk");
		if (fn != null) {
			((IFn) fn).invoke(this, consumerTag);
		} else {
			super.handleCancelOk(consumerTag);
		}
	}

	public void handleDelivery(String consumerTag, Envelope envelope,
			BasicProperties properties, byte[] body) throws IOException {
		Object fn = RT.get(__clojureFnMap, "handleDelivery");
		// The body array is passed on as is, so the function sees the same bytes the client
		// delivered.
		if (fn != null) {
			((IFn) fn).invoke(this, consumerTag, envelope, properties, body);
		} else {
			super.handleDelivery(consumerTag, envelope, properties, body);
		}
	}

	public Object clone() {
		Object fn = RT.get(__clojureFnMap, "clone");
		try {
			// The checked exception from super.clone is caught here because this override declares
			// none.
			return (fn != null) ? ((IFn) fn).invoke(this) : super.clone();
		} catch (CloneNotSupportedException e) {
			// rethrown unchecked so the signature declares no exception
			throw Util.sneakyThrow(e);
		}
	}

	public void handleShutdownSignal(String consumerTag, ShutdownSignalException sig) {
		Object fn = RT.get(__clojureFnMap, "handleShutdownSignal");
		if (fn != null) {
			((IFn) fn).invoke(this, consumerTag, sig);
		} else {
			super.handleShutdownSignal(consumerTag, sig);
		}
	}

}
