/*
 * Supplies the driver's task-queue side on the Channel held in the driver's state, the same one
 * publish and subscribe use. One call declares the queue and returns a Queue whose enqueue
 * publishes persistent messages through the default exchange. Its register starts a manual-ack
 * consumer that routes each delivery through callback-wrapper.
 */
package sybedex;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.MessageProperties;

import injectthedriver.interfaces.QueueService;

import java.io.IOException;

/**
 * Declares the durable queue name on the driver's channel and returns a Queue over it. A task whose
 * callback throws is rejected with requeue, so it is delivered again.
 */
public final class core$defineQueue extends AFunction
{
public static final Var const__0 = RT.var("langohr.consumers", "subscribe");
public static final Var const__1 = RT.var("rabbit-drivers.core", "callback-wrapper");
public static final Var const__2 = RT.var("langohr.basic", "ack");
public static final Var const__3 = RT.var("langohr.basic", "reject");
/**
 * With auto-ack off, each delivery stays unacknowledged until callback-wrapper acks or rejects it,
 * which is what lets a failed task be requeued.
 */
public static final AFn const__4 = (AFn)(RT.map(RT.keyword(null, "auto-ack"), Boolean.FALSE));

public Object invoke(Object this_, Object name)
{
	final Channel ch = (Channel)((RMQDriver)this_).state;
	final String queue = (String)name;
	// Durable, not exclusive, not auto-delete: redeclaring an existing queue with these flags
	// succeeds, but a queue of that name declared with other flags makes the broker fail the call.
	try
	{ch.queueDeclare(queue, true, false, false, null);}
	catch(IOException e)
	{throw Util.sneakyThrow(e);}
	return new QueueService.Queue()
	{
		public void enqueue(byte[] task)
		{
			try
			{ch.basicPublish("", queue, MessageProperties.PERSISTENT_BASIC, task);}
			catch(IOException e)
			{throw Util.sneakyThrow(e);}
		}

		public void register(QueueService.Callback callback)
		{
			Object nack = new AFunction()
			{
				public Object invoke(Object ch, Object tag)
				{return ((IFn)const__3.getRawRoot()).invoke(ch, tag, Boolean.TRUE);}
			};
			Object log = new AFunction()
			{
				public Object invoke(Object e)
				{
					System.err.println("Task on queue " + queue + " failed: " + e);
					return null;
				}
			};
			((IFn)const__0.getRawRoot()).invoke(ch, queue,
				((IFn)const__1.getRawRoot()).invoke(callback, const__2.getRawRoot(), nack, log), const__4);
		}
	};
}
}
