/*
 * Initialises the rabbit-drivers.lk namespace on class load, using the same steps as the core
 * initialiser: build the constants, push the bindings, load, then pop them. load switches into the
 * namespace, runs its loading function and a transaction, and binds the module var to an lk$module
 * function object whose metadata gives arglists [$].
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

public class lk__init
{
public static Var const__0;
public static AFn const__1;
public static AFn const__11;
public static Var const__3;
public static AFn const__2;

static
{
	__init0();
	clojure.lang.Compiler.pushNSandLoader(RT.classForName("sybedex.lk__init").getClassLoader());
	try
	{load();}
	finally
	{Var.popThreadBindings();}
}

public static void load()
{
	((IFn)const__0.getRawRoot()).invoke(const__1);
	new lk$loading__6434__auto____180().invoke();
	// The namespace symbol differs from clojure.core, so the transaction runs.
	if(!const__1.equals(const__2))
		try
		{LockingTransaction.runInTransaction(new lk$fn__3727());}
		catch(Exception e)
		{throw Util.sneakyThrow(e);}
	const__3.setMeta((IPersistentMap)const__11);
	// Metadata is set before the root, so module carries its arglists as soon as it holds a
	// function.
	const__3.bindRoot(new lk$module());
}

public static void __init0()
{
	const__0 = RT.var("clojure.core", "in-ns");
	const__11 =
	(AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "$"))))
	, RT.keyword(null, "line"), new Integer(9), RT.keyword(null, "column"), new Integer(1), RT.keyword(null, "file"), "sybedex/lk.clj"));
	const__1 =
	Symbol.intern(null, "rabbit-drivers.lk");
	const__2 =
	Symbol.intern(null, "clojure.core");
	const__3 = RT.var("rabbit-drivers.lk", "module");
}
}
