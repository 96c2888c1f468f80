/*
 * Bridges the QueueService and PubSubService interfaces to functions held in vars of the
 * rabbit-drivers.core Clojure namespace. Class initialisation loads Clojure code, after which each
 * instance method calls its var's function with this and its arguments. When a var is unbound, the
 * interface methods, the constructor and main throw UnsupportedOperationException, while equals,
 * toString, hashCode and clone fall back to the superclass. The constructor keeps part of -init's
 * result as the final state.
 */
package sybedex;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import injectthedriver.interfaces.PubSubService;
import injectthedriver.interfaces.QueueService;
import injectthedriver.interfaces.Stoppable;

import java.util.Map;

public class RMQDriver implements QueueService, PubSubService {
	/**
	 * Static fields initialise in textual order, so these vars are interned before the static
	 * block below loads the code that binds them.
	 */
	private static final Var init__var = Var.internPrivate("rabbit-drivers.core", "-init");
	private static final Var main__var = Var.internPrivate("rabbit-drivers.core", "-main");
	private static final Var equals__var = Var.internPrivate("rabbit-drivers.core", "-equals");
	private static final Var toString__var = Var.internPrivate("rabbit-drivers.core", "-toString");
	private static final Var hashCode__var = Var.internPrivate("rabbit-drivers.core", "-hashCode");
	private static final Var clone__var = Var.internPrivate("rabbit-drivers.core", "-clone");
	private static final Var defineQueue__var = Var.internPrivate("rabbit-drivers.core", "-defineQueue");
	private static final Var publish__var = Var.internPrivate("rabbit-drivers.core", "-publish");
	private static final Var subscribe__var = Var.internPrivate("rabbit-drivers.core", "-subscribe");
	static {
		try {
			// Any load failure is rethrown unchecked, which makes initialisation of this class
			// fail.
			Util.loadWithClass("/sybedex/core", RMQDriver.class);
		} catch (Exception e) {
			throw Util.sneakyThrow(e);
		}
	}
	
	public final Object state; 
	
	public RMQDriver(Map props){
		// An unbound var yields null here, so construction throws instead of leaving state
		// unassigned.
		Object fn = init__var.isBound() ? init__var.get() : null;
	    if(fn != null)
			{
			Object ret = ((IFn) fn).invoke(props);
			RT.nth(ret, 0);
			// Only the second element of -init's result is kept: a result [x {:conn c}] makes
			// state {:conn c}, and a result with fewer than two elements makes RT.nth throw.
			state = RT.nth(ret, 1);
			}
	    else
	    	throw new UnsupportedOperationException("rabbit-drivers.core/-init not defined");
	}

	@Override
	public boolean equals(Object obj) {
		// With -equals unbound, equality falls back to the superclass.
		Object fn = equals__var.isBound() ? equals__var.get() : null;
		if(fn != null)
			{
			return (Boolean) ((IFn) fn).invoke(this,obj);
			}
		else
			return super.equals(obj);
	}
	
	@Override
	public String toString() {
		Object fn = toString__var.isBound() ? toString__var.get() : null;
		if(fn != null)
			{
			return (String) ((IFn) fn).invoke(this);
			}
		else
			return super.toString();
	}

	@Override
	public int hashCode() {
		Object fn = hashCode__var.isBound() ? hashCode__var.get() : null;
		if(fn != null)
			{
			return ((Number) ((IFn) fn).invoke(this)).intValue();
			}
		else
			return super.hashCode();
	}

	@Override
	public Object clone() {
		try {
			Object fn = clone__var.isBound() ? clone__var.get() : null;
			if(fn != null)
				{
				return ((IFn) fn).invoke(this);
				}
			else
				return super.clone();
		} catch (CloneNotSupportedException e) {
			// rethrown unchecked so the signature declares no exception
			throw Util.sneakyThrow(e);
		}
	}

	@Override
	public QueueService.Queue defineQueue(String name) {
		Object fn = defineQueue__var.isBound() ? defineQueue__var.get() : null;
		if(fn != null)
			{
			// The function receives this and the name, and must return a QueueService.Queue, or
			// the cast throws ClassCastException.
			return (QueueService.Queue) ((IFn) fn).invoke(this,name);
			}
		else			
			throw new UnsupportedOperationException("defineQueue (rabbit-drivers.core/-defineQueue not defined?)");
	}

	@Override
	public void publish(String topic, byte[] message) {
		Object fn = publish__var.isBound() ? publish__var.get() : null;
		// publish has no result; an unbound -publish throws rather than returning normally.
		if(fn != null)
			((IFn) fn).invoke(this,topic, message);			
		else			
			throw new UnsupportedOperationException("publish (rabbit-drivers.core/-publish not defined?)");
	}

	@Override
	public Stoppable subscribe(String topic, QueueService.Callback callback) {
		Object fn = subscribe__var.isBound() ? subscribe__var.get() : null;
		if(fn != null)
			{
			// The returned Stoppable comes from the -subscribe function.
			return (Stoppable) ((IFn) fn).invoke(this,topic, callback);
			}
		else			
			throw new UnsupportedOperationException("subscribe (rabbit-drivers.core/-subscribe not defined?)");
	}

	public static void main(String[] args) {
		// applyTo spreads the array so that each string is a separate argument; with no arguments
		// RT.seq gives null and the function is called with none.
		Object fn = main__var.isBound() ? main__var.get() : null;
		if(fn != null)
			((IFn) fn).applyTo(RT.seq(args));
		else
			throw new UnsupportedOperationException("rabbit-drivers.core/-main not defined");
	}
	
}
