/* Stand-in for the analytics service: it keeps the screen views it is sent. */
package stubs;

import java.util.ArrayList;

public class Analytics {
	public static final ArrayList<String> views = new ArrayList<>();
}
