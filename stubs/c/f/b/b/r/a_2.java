/* Stand-in for the source chooser dialog class: it hands on to android.app.Dialog. */
package c.f.b.b.r;

import android.app.Dialog;
import android.content.Context;

public class a_2 extends Dialog {
    public a_2(Context context) {
        super(context);
    }
}
