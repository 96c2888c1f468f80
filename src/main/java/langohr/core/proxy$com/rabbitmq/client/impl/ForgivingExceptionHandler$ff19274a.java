/*
 * Routes the hooks of the RabbitMQ client's ForgivingExceptionHandler, along with equals,
 * hashCode, toString and clone, through a map of Clojure functions keyed by method name. Each
 * override looks up its own name in the volatile map. A function found there is invoked with this
 * first and then the hook's arguments in declared order; with no entry the inherited handler runs.
 * __initClojureFnMappings has to come before __updateClojureFnMappings, since the update calls
 * cons on the current field value and a null field throws NullPointerException.
 */
package langohr.core.proxy$com.rabbitmq.client.impl;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;
import clojure.lang.Util;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.TopologyRecoveryException;
import com.rabbitmq.client.impl.ForgivingExceptionHandler;

public class ForgivingExceptionHandler$ff19274a extends ForgivingExceptionHandler implements IProxy{

	public ForgivingExceptionHandler$ff19274a() {		
		super();
		
	}

	/**
	 * Before initialisation this is null, and Clojure's RT.get returns null for a null map, so
	 * every hook falls back to the superclass until a map is installed.
	 */
	private volatile IPersistentMap __clojureFnMap;

	public void __initClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = m;
	}

	public void __updateClojureFnMappings(IPersistentMap m) {
		// Calling cons merges the given map into the current one, a new function replacing the old
		// one under the same method name.
		__clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings() {
		return __clojureFnMap;
	}

	public void handleConnectionKiller(Connection connection, Throwable exception,
			String what) {
		// The mapped function takes four parameters: this, the connection, the exception and the
		// what string.
		Object fn = RT.get(__clojureFnMap, "handleConnectionKiller");
		if (fn != null) {
			((IFn) fn).invoke(this, connection, exception, what);
		} else {
			super.handleConnectionKiller(connection, exception, what);
		}
	}

	public void handleConfirmListenerException(Channel channel, Throwable exception) {
		Object fn = RT.get(__clojureFnMap, "handleConfirmListenerException");
		if (fn != null) {
			((IFn) fn).invoke(this, channel, exception);
		} else {
			super.handleConfirmListenerException(channel, exception);
		}
	}

	public boolean equals(Object other) {
		Object fn = RT.get(__clojureFnMap, "equals");
		// The function's result is cast to Boolean and unboxed, so it must return a Boolean.
		return (fn != null) ? (Boolean) ((IFn) fn).invoke(this, other)
				: super.equals(other);
	}

	public void log(String message, Throwable exception) {
		// The mapped function receives this, the message and the exception; with no entry the
		// inherited log method runs.
		Object fn = RT.get(__clojureFnMap, "log");
		if (fn != null) {
			((IFn) fn).invoke(this, message, exception);
		} else {
			super.log(message, exception);
		}
	}

	public void handleChannelRecoveryException(Channel channel, Throwable exception) {
		Object fn = RT.get(__clojureFnMap, "handleChannelRecoveryException");
		if (fn != null) {
			((IFn) fn).invoke(this, channel, exception);
		} else {
			super.handleChannelRecoveryException(channel, exception);
		}
	}

	public void handleTopologyRecoveryException(Connection connection,
			Channel channel, TopologyRecoveryException exception) {
		// Three arguments follow this, so the function takes four: connection, channel, then the
		// TopologyRecoveryException.
		Object fn = RT.get(__clojureFnMap, "handleTopologyRecoveryException");
		if (fn != null) {
			((IFn) fn).invoke(this, connection, channel, exception);
		} else {
			super.handleTopologyRecoveryException(connection, channel, exception);
		}
	}

	public String toString() {
		Object fn = RT.get(__clojureFnMap, "toString");
		return (fn != null) ? (String) ((IFn) fn).invoke(this) : super
				.toString();
	}

	public void handleReturnListenerException(Channel channel, Throwable exception) {
		Object fn = RT.get(__clojureFnMap, "handleReturnListenerException");
		if (fn != null) {
			((IFn) fn).invoke(this, channel, exception);
		} else {
			super.handleReturnListenerException(channel, exception);
		}
	}

	public void handleConnectionRecoveryException(Connection connection,
			Throwable exception) {
		Object fn = RT.get(__clojureFnMap, "handleConnectionRecoveryException");
		if (fn != null) {
			((IFn) fn).invoke(this, connection, exception);
		} else {
			super.handleConnectionRecoveryException(connection, exception);
		}
	}

	public int hashCode() {
		Object fn = RT.get(__clojureFnMap, "hashCode");
		// Any Number the function returns is narrowed with intValue to fit the int result.
		return (fn != null) ? ((Number) ((IFn) fn).invoke(this)).intValue()
				: super.hashCode();
	}

	public void handleUnexpectedConnectionDriverException(
			Connection connection, Throwable exception) {
		Object fn = RT.get(__clojureFnMap, "handleUnexpectedConnectionDriverException");
		// Hooks with a connection pass it before the exception, matching the order of the Java
		// parameters.
		if (fn != null) {
			((IFn) fn).invoke(this, connection, exception);
		} else {
			super.handleUnexpectedConnectionDriverException(connection, exception);
		}
	}

	public void handleBlockedListenerException(Connection connection,
			Throwable exception) {
		Object fn = RT.get(__clojureFnMap, "handleBlockedListenerException");
		if (fn != null) {
			((IFn) fn).invoke(this, connection, exception);
		} else {
			super.handleBlockedListenerException(connection, exception);
		}
	}

	public void handleChannelKiller(Channel channel, Throwable exception, String what) {
		Object fn = RT.get(__clojureFnMap, "handleChannelKiller");
		if (fn != null) {
			((IFn) fn).invoke(this, channel, exception, what);
		} else {
			super.handleChannelKiller(channel, exception, what);
		}
	}

	public void handleConsumerException(Channel channel, Throwable exception,
			Consumer consumer, String consumerTag, String methodName) {
		// Five arguments follow this, so the mapped function must accept six parameters in the
		// order this, channel, exception, consumer, consumerTag, methodName.
		Object fn = RT.get(__clojureFnMap, "handleConsumerException");
		if (fn != null) {
			((IFn) fn).invoke(this, channel, exception, consumer, consumerTag, methodName);
		} else {
			super.handleConsumerException(channel, exception, consumer, consumerTag, methodName);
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

}
