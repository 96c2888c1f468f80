/*
 * Checks rabbit-drivers.lk without a cluster by loading the namespace, applying module to a fresh
 * injector and inspecting the two maps that get-deployable returns for an empty config. The
 * assertions fix the order Deployment, then Service, and tie the two together by requiring the
 * Service selector to equal the pod template labels.
 */
package sybedex;

import static org.junit.Assert.assertEquals;

import clojure.lang.RT;

import java.util.List;

import org.junit.Test;

public class LkTest {
	private static Object at(Object object, String path) {
		// The path is read as Clojure data, so "[:spec :ports 0 :port]" walks keywords and a
		// vector index.
		return RT.var("clojure.core", "get-in").invoke(object, RT.readString(path));
	}

	@Test
	public void moduleDeploysOneRabbitmqPodBehindAService() {
		RT.var("clojure.core", "load").invoke("/sybedex/lk");
		Object $ = RT.var("rabbit-drivers.lk", "module").invoke(RT.var("lambdakube.core", "injector").invoke());
		List<?> objects = (List<?>) RT.var("lambdakube.core", "get-deployable").invoke($, RT.map());

		assertEquals(2, objects.size());
		Object deployment = objects.get(0), service = objects.get(1);
		assertEquals("Deployment", at(deployment, "[:kind]"));
		// Expected numbers are long literals because module passes 1L and the port as long, and
		// Long never equals Integer.
		assertEquals(1L, at(deployment, "[:spec :replicas]"));
		Object container = at(deployment, "[:spec :template :spec :containers 0]");
		assertEquals("rabbitmq", at(container, "[:image]"));
		assertEquals(RT.readString("[{:name \"amqp\" :containerPort 5672}]"), at(container, "[:ports]"));
		assertEquals("Service", at(service, "[:kind]"));
		assertEquals("rabbitmq", at(service, "[:metadata :name]"));
		assertEquals("ClusterIP", at(service, "[:spec :type]"));
		assertEquals(5672L, at(service, "[:spec :ports 0 :port]"));
		assertEquals(at(deployment, "[:spec :template :metadata :labels]"), at(service, "[:spec :selector]"));
	}
}
