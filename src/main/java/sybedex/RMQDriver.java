package sybedex;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import injectthedriver.interfaces.PubSubService;
import injectthedriver.interfaces.QueueService;
import injectthedriver.interfaces.Stoppable;

import java.util.Map;

/**
 * Every method calls the var in rabbit-drivers.core that has the same name with a leading dash.
 * When that var is unbound, the method uses the Object behavior or throws
 * UnsupportedOperationException.
 */
public class RMQDriver implements QueueService, PubSubService {
	/**
	 * These vars are interned while the class initializes, before the static block below runs.
	 * They exist from then on but stay unbound until the namespace binds them.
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
		// Loading the namespace binds the dash vars. If it fails, class initialization fails.
		try {
			Util.loadWithClass("/sybedex/core", RMQDriver.class);
		} catch (Exception e) {
			throw Util.sneakyThrow(e);
		}
	}
	
	/**
	 * This is set once from the second element of the value returned by -init.
	 */
	public final Object state; 
	
	public RMQDriver(Map props){
		Var f = init__var;
		Object fn = f.isBound() ? f.get() : null;
	    if(fn != null)
			{
			Object ret = ((IFn) fn).invoke(props);
			// -init must return an indexable value with at least two elements, or nth throws. The
			// first element is read and ignored.
			RT.nth(ret, 0);
			state = RT.nth(ret, 1);
			}
	    else
	    	throw new UnsupportedOperationException("rabbit-drivers.core/-init not defined");
	}

	@Override
	public boolean equals(Object obj) {
		Var f = equals__var;
		// The var is read on every call, so rebinding it takes effect without recreating the
		// driver.
		Object fn = f.isBound() ? f.get() : null;
		if(fn != null)
			{
			Object ret = ((IFn) fn).invoke(this,obj);
			return (Boolean) ret;
			}
		else
			return super.equals(obj);
	}
	
	@Override
	public String toString() {
		Var f = toString__var;
		Object fn = f.isBound() ? f.get() : null;
		if(fn != null)
			{
			Object ret = ((IFn) fn).invoke(this);
			return (String) ret;
			}
		else
			return super.toString();
	}

	@Override
	public int hashCode() {
		Var f = hashCode__var;
		Object fn = f.isBound() ? f.get() : null;
		if(fn != null)
			{
			Object ret = ((IFn) fn).invoke(this);
			return ((Number) ret).intValue();
			}
		else
			return super.hashCode();
	}

	@Override
	public Object clone() {
		try {
			Var f = clone__var;
			Object fn = f.isBound() ? f.get() : null;
			if(fn != null)
				{
				Object ret = ((IFn) fn).invoke(this);
				return ret;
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
		Var f = defineQueue__var;
		Object fn = f.isBound() ? f.get() : null;
		if(fn != null)
			{
			Object ret = ((IFn) fn).invoke(this,name);
			return (QueueService.Queue) ret;
			}
		else			
			throw new UnsupportedOperationException("defineQueue (rabbit-drivers.core/-defineQueue not defined?)");
	}

	@Override
	public void publish(String topic, byte[] message) {
		Var f = publish__var;
		Object fn = f.isBound() ? f.get() : null;
		// The result of -publish is discarded.
		if(fn != null)
			((IFn) fn).invoke(this,topic, message);			
		else			
			throw new UnsupportedOperationException("publish (rabbit-drivers.core/-publish not defined?)");
	}

	@Override
	public Stoppable subscribe(String topic, QueueService.Callback callback) {
		Var f = subscribe__var;
		Object fn = f.isBound() ? f.get() : null;
		if(fn != null)
			{
			Object ret = ((IFn) fn).invoke(this,topic, callback);			
			return (Stoppable) ret;
			}
		else			
			throw new UnsupportedOperationException("subscribe (rabbit-drivers.core/-subscribe not defined?)");
	}

	public static void main(String[] args) {
		Var f = main__var;
		Object fn = f.isBound() ? f.get() : null;
		if(fn != null)
			((IFn) fn).applyTo(RT.seq(args));
		else
			throw new UnsupportedOperationException("rabbit-drivers.core/-main not defined");
	}
	
}
