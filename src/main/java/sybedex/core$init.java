package sybedex;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import com.rabbitmq.client.Connection;

import java.io.IOException;
import java.util.Map;

/**
 * Connects to the broker at the "host" and "port" of props and returns [[] channel]: the channel is
 * the driver's state.
 */
public final class core$init extends AFunction
{
public static final Var const__0 = RT.var("langohr.core", "connect");
public static final Keyword const__1 = RT.keyword(null, "host");
public static final Keyword const__2 = RT.keyword(null, "port");

public Object invoke(Object props)
{
	Object conn = ((IFn)const__0.getRawRoot()).invoke(RT.mapUniqueKeys(const__1, ((Map)props).get("host"),
		const__2, ((Map)props).get("port")));
	try
	{return Tuple.create(PersistentVector.EMPTY, ((Connection)conn).createChannel());}
	catch(IOException e)
	{throw Util.sneakyThrow(e);}
}
}
