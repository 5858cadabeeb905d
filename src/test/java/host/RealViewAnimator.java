package host;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part: a ViewAnimator (TextSwitcher, ViewFlipper) runs its own code, as on a phone. Robolectric's
 * shadow keeps the shown child in a field of its own and shows it with no animation, while the real
 * {@code ViewSwitcher.getNextView} still reads the real one: a TextSwitcher's every new text went to the same
 * child, and every other flip showed the empty one.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
