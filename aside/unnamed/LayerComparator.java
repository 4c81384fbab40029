/*
 * Layer comparator that forwards each comparison to a wrapped comparator, plus a shared instance
 * that treats any two layers as equal.
 */
package unnamed;

import java.util.Comparator;

public class LayerComparator implements java.util.Comparator<Layer> {

    public static final LayerComparator NO_OP = new LayerComparator(new Comparator<Layer>() {
        @Override
        public int compare(Layer lhs, Layer rhs) {
            return 0;
        }
    });

    private final Comparator<Layer> delegate;

    public LayerComparator(Comparator<Layer> delegate) {
        this.delegate = delegate;
    }

    /**
     * Objects that are not a LayerList are ignored; a LayerList is handed this comparator to sort
     * with.
     */
    public void sortIfList(Object anyList) {
        if (anyList instanceof LayerList) {
            ((LayerList) anyList).sort(this);
        }
    }

    @Override
    public int compare(Layer lhs, Layer rhs) {
        return delegate.compare(lhs, rhs);
    }
}
