// Stand-in for the host program's Stoppable interface, which no reachable registry serves.
package injectthedriver.interfaces;

public interface Stoppable {
	void stop();
}
