/* Stand-in for the analytics service: it keeps the screen views it is sent. */
package stubs;

import java.util.ArrayList;
import java.util.List;

public class Analytics {
	public static final List<String> views = new ArrayList<String>();
}
