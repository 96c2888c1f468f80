/*
 * Initialises the rabbit-drivers.core Clojure namespace when the class loads. The static block
 * first builds the var and metadata constants in __init0, then pushes namespace and loader
 * bindings, runs load, and pops the bindings even if load fails. load switches into the namespace
 * and binds init, callback-wrapper, defineQueue, publish and subscribe to new function objects. It
 * then gives -init, -defineQueue, -publish and -subscribe the same roots, and RMQDriver looks
 * these up.
 */
package sybedex;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

public class core__init
{
/**
 * Each constant holds a var, a symbol or a metadata map built once in __init0 and read by load.
 */
public static Var const__0;
public static AFn const__1;
public static Var const__12;
public static AFn const__14;
public static AFn const__11;
public static Var const__3;
public static AFn const__18;
public static Var const__15;
public static AFn const__25;
public static Var const__23;
public static AFn const__22;
public static Var const__19;
public static AFn const__39;
public static Var const__37;
public static AFn const__36;
public static Var const__33;
public static AFn const__32;
public static Var const__30;
public static AFn const__29;
public static Var const__26;
public static AFn const__2;

static
{
	// Must run first, since load reads the constants set here and would meet null fields
	// otherwise.
	__init0();
	clojure.lang.Compiler.pushNSandLoader(RT.classForName("sybedex.core__init").getClassLoader());
	// The bindings pushed above are popped in finally, so a failing load does not leave this
	// thread in the pushed namespace.
	try
	{load();}
	finally
	{Var.popThreadBindings();}
}

public static void load()
{
	((IFn)const__0.getRawRoot()).invoke(const__1);
	// Runs the namespace's loading function before any var below is bound.
	new core$loading__6434__auto____3415().invoke();
	// The transaction runs only for namespaces other than clojure.core; here the two symbols are
	// rabbit-drivers.core and clojure.core, so it runs.
	if(!const__1.equals(const__2))
		try
		{LockingTransaction.runInTransaction(new core$fn__3708());}
		catch(Exception e)
		{throw Util.sneakyThrow(e);}
	// each generated -name var shares the root of its public counterpart
	const__3.setMeta((IPersistentMap)const__11);
	const__3.bindRoot(new core$init());
	const__12.setMeta((IPersistentMap)const__14);
	// Copies the root init holds at this moment, so init must be bound on the line above;
	// rebinding init later leaves -init on the old function.
	const__12.bindRoot(const__3.getRawRoot());
	const__15.setMeta((IPersistentMap)const__18);
	// callback-wrapper gets arglists [cb ack nack log] and no dash-prefixed alias for RMQDriver to
	// look up.
	const__15.bindRoot(new core$callback_wrapper());
	const__19.setMeta((IPersistentMap)const__22);
	const__19.bindRoot(new core$defineQueue());
	const__23.setMeta((IPersistentMap)const__25);
	// Ordered after the defineQueue binding for the same reason as -init.
	const__23.bindRoot(const__19.getRawRoot());
	const__26.setMeta((IPersistentMap)const__29);
	const__26.bindRoot(new core$publish());
	const__30.setMeta((IPersistentMap)const__32);
	// Reads publish's root, so it must follow the binding two lines up.
	const__30.bindRoot(const__26.getRawRoot());
	const__33.setMeta((IPersistentMap)const__36);
	const__33.bindRoot(new core$subscribe());
	const__37.setMeta((IPersistentMap)const__39);
	// Reads subscribe's root, so it must follow the binding two lines up.
	const__37.bindRoot(const__33.getRawRoot());
}

/**
 * RT.var returns the var for a namespace and name and creates it if absent, so these lookups
 * succeed before load binds anything. The metadata maps carry :line, :column and :file, plus
 * :arglists where given.
 */
public static void __init0()
{
	const__0 = RT.var("clojure.core", "in-ns");
	const__1 =
	Symbol.intern(null, "rabbit-drivers.core");
	const__2 =
	Symbol.intern(null, "clojure.core");
	const__18 =
	(AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "cb"),
	Symbol.intern(null, "ack"),
	Symbol.intern(null, "nack"),
	Symbol.intern(null, "log"))))
	, RT.keyword(null, "line"), new Integer(31), RT.keyword(null, "column"), new Integer(1), RT.keyword(null, "file"), "sybedex/core.clj"));
	const__11 =
	(AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "props"))))
	, RT.keyword(null, "line"), new Integer(20), RT.keyword(null, "column"), new Integer(1), RT.keyword(null, "file"), "sybedex/core.clj"));
	const__12 = RT.var("rabbit-drivers.core", "-init");
	const__14 =
	(AFn)(RT.map(RT.keyword(null, "line"), new Integer(29), RT.keyword(null, "column"), new Integer(1), RT.keyword(null, "file"), "sybedex/core.clj"));
	const__15 = RT.var("rabbit-drivers.core", "callback-wrapper");
	const__25 =
	(AFn)(RT.map(RT.keyword(null, "line"), new Integer(57), RT.keyword(null, "column"), new Integer(1), RT.keyword(null, "file"), "sybedex/core.clj"));
	const__23 = RT.var("rabbit-drivers.core", "-defineQueue");
	const__22 =
	(AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"),
	Symbol.intern(null, "name"))))
	, RT.keyword(null, "line"), new Integer(44), RT.keyword(null, "column"), new Integer(1), RT.keyword(null, "file"), "sybedex/core.clj"));
	const__19 = RT.var("rabbit-drivers.core", "defineQueue");
	const__39 =
	(AFn)(RT.map(RT.keyword(null, "line"), new Integer(75), RT.keyword(null, "column"), new Integer(1), RT.keyword(null, "file"), "sybedex/core.clj"));
	const__37 = RT.var("rabbit-drivers.core", "-subscribe");
	const__36 =
	(AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"),
	Symbol.intern(null, "topic"),
	Symbol.intern(null, "callback"))))
	, RT.keyword(null, "line"), new Integer(66), RT.keyword(null, "column"), new Integer(1), RT.keyword(null, "file"), "sybedex/core.clj"));
	const__33 = RT.var("rabbit-drivers.core", "subscribe");
	const__32 =
	(AFn)(RT.map(RT.keyword(null, "line"), new Integer(64), RT.keyword(null, "column"), new Integer(1), RT.keyword(null, "file"), "sybedex/core.clj"));
	const__30 = RT.var("rabbit-drivers.core", "-publish");
	const__29 =
	(AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"),
	Symbol.intern(null, "topic"),
	Symbol.intern(null, "message"))))
	, RT.keyword(null, "line"), new Integer(59), RT.keyword(null, "column"), new Integer(1), RT.keyword(null, "file"), "sybedex/core.clj"));
	const__26 = RT.var("rabbit-drivers.core", "publish");
	const__3 = RT.var("rabbit-drivers.core", "init");
}
}
