package sybedex;

import clojure.lang.AFunction;
import clojure.lang.Util;

import com.rabbitmq.client.Channel;

import java.io.IOException;

/**
 * Declares the fanout exchange named after topic and publishes message to it.
 */
public final class core$publish extends AFunction
{
public Object invoke(Object this_, Object topic, Object message)
{
	Channel ch = (Channel)((RMQDriver)this_).state;
	try
	{
		ch.exchangeDeclare((String)topic, "fanout");
		ch.basicPublish((String)topic, "", null, (byte[])message);
	}
	catch(IOException e)
	{throw Util.sneakyThrow(e);}
	return null;
}
}
