package sybedex;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

import injectthedriver.interfaces.QueueService;

/**
 * Returns the handler that langohr.consumers/subscribe calls with a channel, a delivery's metadata
 * and its body. It hands the body to cb, then calls (ack channel delivery-tag); when cb throws, it
 * calls (log exception), then (nack channel delivery-tag).
 */
public final class core$callback_wrapper extends AFunction
{
public static final Keyword const__0 = RT.keyword(null, "delivery-tag");

public Object invoke(final Object cb, final Object ack, final Object nack, final Object log)
{
	return new AFunction()
	{
		public Object invoke(Object ch, Object meta, Object body)
		{
			Object tag = RT.get(meta, const__0);
			try
			{((QueueService.Callback)cb).handleTask((byte[])body);}
			catch(Exception e)
			{
				((IFn)log).invoke(e);
				return ((IFn)nack).invoke(ch, tag);
			}
			return ((IFn)ack).invoke(ch, tag);
		}
	};
}
}
