package animators;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The lists' item animator.
 */
public final class RecyclerItemAnimator extends DefaultItemAnimator {
}
