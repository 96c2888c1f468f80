/*
 * Gives each subscription its own queue on the driver's Channel, so every subscriber bound to the
 * same fanout exchange gets its own copy of each message. The exchange is declared both here and
 * in publish, so either may be called first. Only messages published after queueBind reach this
 * subscriber. The returned Stoppable keeps the consumer tag from langohr.consumers/subscribe and
 * cancels just that consumer.
 */
package sybedex;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import com.rabbitmq.client.Channel;

import injectthedriver.interfaces.Stoppable;

import java.io.IOException;

/**
 * Binds a server-named, exclusive, auto-delete queue to the fanout exchange named after topic and
 * consumes it with callback; stop() cancels that consumer. A message whose callback throws is
 * rejected without requeue.
 */
public final class core$subscribe extends AFunction
{
public static final Var const__0 = RT.var("langohr.consumers", "subscribe");
public static final Var const__1 = RT.var("rabbit-drivers.core", "callback-wrapper");
public static final Var const__2 = RT.var("langohr.basic", "ack");
public static final Var const__3 = RT.var("langohr.basic", "reject");
public static final AFn const__4 = (AFn)(RT.map(RT.keyword(null, "auto-ack"), Boolean.FALSE));

public Object invoke(Object this_, final Object topic, Object callback)
{
	final Channel ch = (Channel)((RMQDriver)this_).state;
	Object nack = new AFunction()
	{
		public Object invoke(Object ch, Object tag)
		{return ((IFn)const__3.getRawRoot()).invoke(ch, tag, Boolean.FALSE);}
	};
	Object log = new AFunction()
	{
		public Object invoke(Object e)
		{
			System.err.println("Message on topic " + topic + " failed: " + e);
			return null;
		}
	};
	final String consumerTag;
	try
	{
		ch.exchangeDeclare((String)topic, "fanout");
		// With no arguments the broker names a non-durable, exclusive, auto-delete queue, which is
		// removed once its consumer is cancelled.
		String queue = ch.queueDeclare().getQueue();
		ch.queueBind(queue, (String)topic, "");
		consumerTag = (String)((IFn)const__0.getRawRoot()).invoke(ch, queue,
			((IFn)const__1.getRawRoot()).invoke(callback, const__2.getRawRoot(), nack, log), const__4);
	}
	catch(IOException e)
	{throw Util.sneakyThrow(e);}
	return new Stoppable()
	{
		public void stop()
		{
			try
			{ch.basicCancel(consumerTag);}
			catch(IOException e)
			{throw Util.sneakyThrow(e);}
		}
	};
}
}
