// What every ad SDK stand-in view in stubs/ shares: a solid placeholder in the network's colour
// with its name as text, and answers posted to the main looper.
package placeholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlaceholderView extends FrameLayout {
	protected final Handler mainHandler = new Handler(Looper.getMainLooper());

	public PlaceholderView(Context context, String networkName, int color) {
		super(context);
		setBackgroundColor(color);
		TextView name = new TextView(context);
		name.setText(networkName);
		name.setTextColor(Color.WHITE);
		addView(name);
	}
}
