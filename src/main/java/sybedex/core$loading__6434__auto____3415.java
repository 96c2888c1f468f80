package sybedex;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form of rabbit-drivers.core: refers clojure.core and requires the langohr namespaces that
 * the functions call, with the class loader bound.
 */
public final class core$loading__6434__auto____3415 extends AFunction
{
public static final Var const__0 = RT.var("clojure.core", "refer");
public static final AFn const__1 = Symbol.intern(null, "clojure.core");
public static final Var const__2 = RT.var("clojure.core", "require");
public static final AFn const__3 = Symbol.intern(null, "langohr.core");
public static final AFn const__4 = Symbol.intern(null, "langohr.basic");
public static final AFn const__5 = Symbol.intern(null, "langohr.consumers");

public Object invoke()
{
	Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
	try
	{
		((IFn)const__0.getRawRoot()).invoke(const__1);
		return ((IFn)const__2.getRawRoot()).invoke(const__3, const__4, const__5);
	}
	finally
	{Var.popThreadBindings();}
}
}
