package sybedex;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Tuple;
import clojure.lang.Var;

import com.rabbitmq.client.ConnectionFactory;

/**
 * Adds to the injector $ the rule :rabbitmq, with no dependencies: a Deployment of one rabbitmq pod,
 * exposed through a cluster-IP Service named rabbitmq on the AMQP port.
 */
public final class lk$module extends AFunction
{
public static final Var const__0 = RT.var("lambdakube.core", "rule");
public static final Keyword const__1 = RT.keyword(null, "rabbitmq");
public static final Var const__2 = RT.var("lambdakube.core", "deployment");
public static final Var const__3 = RT.var("lambdakube.core", "service");
public static final AFn const__4 = (AFn)(RT.map(RT.keyword(null, "amqp"), (long)ConnectionFactory.DEFAULT_AMQP_PORT));

public Object invoke(Object $)
{
	return ((IFn)const__0.getRawRoot()).invoke($, const__1, PersistentVector.EMPTY, new AFunction()
	{
		public Object invoke()
		{
			return Tuple.create(((IFn)const__2.getRawRoot()).invoke("rabbitmq", "rabbitmq", 1L, const__4),
				((IFn)const__3.getRawRoot()).invoke("rabbitmq", const__4));
		}
	});
}
}
